package pl.evdedex.aleh.android.content.overlays.web;

import android.content.Context;

import javax.inject.Inject;

import pl.evdedex.aleh.android.MainApplication;
import pl.evdedex.aleh.android.analytics.TrackerService;
import pl.evdedex.aleh.android.foliomodel.WebviewOverlay;
import pl.evdedex.aleh.android.foliomodel.parser.OverlayType;
import pl.evdedex.aleh.android.webview.DpsAbstractWebView;

/**
 * A web overlay of an article: hidden until tapped, then loads its page and shows once it is in.
 */
public class WebOverlayView extends DpsAbstractWebView
{
	@Inject TrackerService _trackerService;

	private final WebviewOverlay _overlay;
	private final Tracker _tracker = new Tracker();

	public WebOverlayView(Context context, WebviewOverlay overlay)
	{
		super(context, overlay.id);
		MainApplication.getApplication().getApplicationGraph().inject(this);
		_overlay = overlay;
		setVisibility(INVISIBLE);
	}

	@Override
	public boolean loadContent()
	{
		if (_overlay.uri == null)
		{
			return false;
		}
		loadUrl(_overlay.uri.toString());
		return true;
	}

	public Tracker getTracker()
	{
		return _tracker;
	}

	public WebviewOverlay getFolioOverlay()
	{
		return _overlay;
	}

	public class Tracker
	{
		private boolean _started = false;

		/**
		 * Tracks the overlay's first start; later calls do nothing.
		 */
		public void trackStart(boolean userStarted)
		{
			if (!_started)
			{
				_started = true;
				_trackerService.trackOverlayStart(_overlay.id, OverlayType.WEBVIEW, userStarted);
			}
		}
	}
}
