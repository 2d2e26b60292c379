package pl.evdedex.aleh.android.webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Client which knows how to handle loading data inside WebView for InAppBrowser.
 */
public class InAppBrowserClient extends WebViewClient {

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		
		view.loadUrl(url);
		
		return true;
	}
	

}
