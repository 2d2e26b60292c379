package pl.evdedex.aleh.android.webview;

import android.content.Context;
import android.webkit.WebView;

import pl.evdedex.aleh.android.jsapi.JsApiMediator;
import pl.evdedex.aleh.android.jsapi.ReadingApiMediator;

public abstract class DpsAbstractWebView extends WebView implements JavascriptEventHandler
{
	/**
	 * @param webOverlayId the id of the overlay this view shows, null for an article
	 */
	protected DpsAbstractWebView(Context context, String webOverlayId)
	{
		super(context);
	}

	/**
	 * The services this view's page may call: the reading API, unless a subclass serves others.
	 */
	protected JsApiMediator createMediator()
	{
		return new ReadingApiMediator(this);
	}

	/**
	 * Called by DpsWebViewClient once a page and the bridge scripts are in.
	 */
	public void onPageFinished()
	{
		throw new UnsupportedOperationException("TODO");
	}

	public boolean isUserInteractionEnabled()
	{
		throw new UnsupportedOperationException("TODO");
	}

	/**
	 * @return whether loading was started
	 */
	public abstract boolean loadContent();

	/**
	 * What the folio's gesture routing hands the gestures over this view to.
	 */
	public DpsWebViewGestureListener getGestureListener()
	{
		throw new UnsupportedOperationException("TODO");
	}

	@Override
	public void onJSEvent(String eventString, int x, int y, int xDelta, int yDelta, boolean consumed)
	{
		throw new UnsupportedOperationException("TODO");
	}

	@Override
	public boolean canScroll(int x, int y, int dx, int dy)
	{
		throw new UnsupportedOperationException("TODO");
	}
}
