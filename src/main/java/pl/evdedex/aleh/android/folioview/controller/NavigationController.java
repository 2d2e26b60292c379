package pl.evdedex.aleh.android.folioview.controller;

import android.net.Uri;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.evdedex.aleh.android.model.Folio;
import pl.evdedex.aleh.android.signal.Signal;

@Singleton
public class NavigationController
{
	@Inject
	public NavigationController()
	{
	}

	public void setCurrentFolio(Folio folio)
	{
		throw new UnsupportedOperationException("TODO");
	}

	public Signal<Void> getNewPositionSavedSignal()
	{
		throw new UnsupportedOperationException("TODO");
	}

	public Signal<Void> getNavigatedBackSignal()
	{
		throw new UnsupportedOperationException("TODO");
	}

	public boolean canGoToPreviousReadingPosition()
	{
		throw new UnsupportedOperationException("TODO");
	}

	public void goToLastSavedPosition()
	{
		throw new UnsupportedOperationException("TODO");
	}

	public void gotoLibrary()
	{
		throw new UnsupportedOperationException("TODO");
	}

	public void handleNavToUri(Uri uri)
	{
		throw new UnsupportedOperationException("TODO");
	}

	public void handleGoToUri(Uri uri)
	{
		throw new UnsupportedOperationException("TODO");
	}

	public void handleUri(Uri uri, boolean openInAppBrowser)
	{
		throw new UnsupportedOperationException("TODO");
	}
}
