package pl.evdedex.aleh.android.webview;

import android.content.Context;
import android.webkit.WebView;

import pl.evdedex.aleh.android.MainApplication;
import pl.evdedex.aleh.android.debug.log.DpsLog;
import pl.evdedex.aleh.android.debug.log.DpsLogCategory;
import pl.evdedex.aleh.android.jsapi.JsApiMediator;
import pl.evdedex.aleh.android.jsapi.ReadingApiMediator;
import pl.evdedex.aleh.android.web.DpsWebChromeClient;
import pl.evdedex.aleh.android.web.WebViewUtils;

public abstract class DpsAbstractWebView extends WebView implements JavascriptEventHandler
{
	private final JsApiMediator _mediator;
	private final DpsWebViewGestureListener _gestureListener;
	/** Whether the page consumed the touch it last reported. */
	private volatile boolean _pageConsumesTouch = false;

	/**
	 * @param webOverlayId the id of the overlay this view shows, null for an article
	 */
	protected DpsAbstractWebView(Context context, String webOverlayId)
	{
		super(context);
		MainApplication.getApplication().getApplicationGraph().get(WebViewUtils.class).applyViewerConfig(this);
		setWebViewClient(new DpsWebViewClient());
		setWebChromeClient(new DpsWebChromeClient());
		addJavascriptInterface(new DpsWebViewJavascriptInterface(this, webOverlayId), "DpsNative");
		_mediator = createMediator();
		_gestureListener = new DpsWebViewGestureListener(this);
	}

	/**
	 * The services this view's page may call: the reading API, unless a subclass serves others.
	 */
	protected JsApiMediator createMediator()
	{
		return new ReadingApiMediator(this);
	}

	/**
	 * Called by DpsWebViewClient once a page and the bridge scripts are in: shows the view.
	 */
	public void onPageFinished()
	{
		DpsLog.d(DpsLogCategory.WEBVIEW, "Page in: %s", getUrl());
		setVisibility(VISIBLE);
	}

	@Override
	public void destroy()
	{
		_mediator.release();
		super.destroy();
	}

	public boolean isUserInteractionEnabled()
	{
		return isEnabled();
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
		return _gestureListener;
	}

	/**
	 * Called (on the JavaScript thread) with each touch event the page sees.
	 */
	@Override
	public void onJSEvent(String eventString, int x, int y, int xDelta, int yDelta, boolean consumed)
	{
		_pageConsumesTouch = consumed;
	}

	/**
	 * @return whether the page takes the scroll itself, from the touch it last reported
	 */
	@Override
	public boolean canScroll(int x, int y, int dx, int dy)
	{
		return _pageConsumesTouch;
	}
}
