package pl.evdedex.aleh.android.content.overlays.web;

import android.content.Context;

import pl.evdedex.aleh.android.foliomodel.WebviewOverlay;
import pl.evdedex.aleh.android.webview.DpsAbstractWebView;

public class WebOverlayView extends DpsAbstractWebView
{
	public WebOverlayView(Context context, WebviewOverlay overlay)
	{
		super(context, overlay.id);
	}

	@Override
	public boolean loadContent()
	{
		throw new UnsupportedOperationException("TODO");
	}

	public Tracker getTracker()
	{
		throw new UnsupportedOperationException("TODO");
	}

	public WebviewOverlay getFolioOverlay()
	{
		throw new UnsupportedOperationException("TODO");
	}

	public class Tracker
	{
		public void trackStart(boolean userStarted)
		{
			throw new UnsupportedOperationException("TODO");
		}
	}
}
