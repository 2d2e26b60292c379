package pl.evdedex.aleh.android.webview;

import android.content.Context;
import android.webkit.WebView;

public abstract class DpsAbstractWebView extends WebView implements JavascriptEventHandler
{
	public DpsAbstractWebView(Context context)
	{
		super(context);
	}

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
	public boolean loadContent()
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
