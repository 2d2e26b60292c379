package pl.evdedex.aleh.android.folioview.controller;

import android.app.Activity;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.evdedex.aleh.android.model.Folio;

@Singleton
public class ViewControllerFactory
{
	@Inject
	public ViewControllerFactory()
	{
	}

	public HudViewController createHudViewController(Activity activity, Folio folio)
	{
		throw new UnsupportedOperationException("TODO");
	}

	public FolioViewController createFolioController(Folio folio, Activity activity)
	{
		throw new UnsupportedOperationException("TODO");
	}
}
