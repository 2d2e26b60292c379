package pl.evdedex.aleh.android.utils;

import android.net.Uri;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.evdedex.aleh.android.foliomodel.parser.OverlayType;

@Singleton
public class ExternalIntentHandler
{
	@Inject
	public ExternalIntentHandler()
	{
	}

	public boolean canHandleUri(Uri uri)
	{
		throw new UnsupportedOperationException("TODO");
	}

	public boolean handleUriWithAnalytics(Uri uri, String overlayId, OverlayType overlayType)
	{
		throw new UnsupportedOperationException("TODO");
	}
}
