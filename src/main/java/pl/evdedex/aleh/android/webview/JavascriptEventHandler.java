package pl.evdedex.aleh.android.webview;

/**
 * Takes the touch events that a page reports through DpsWebViewJavascriptInterface.
 */
public interface JavascriptEventHandler
{
	void onJSEvent(String eventString, int x, int y, int xDelta, int yDelta, boolean consumed);

	boolean canScroll(int x, int y, int dx, int dy);
}
