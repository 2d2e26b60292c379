package pl.evdedex.aleh.android.library;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.widget.FrameLayout;

import pl.evdedex.aleh.android.utils.AssetUtils;
import pl.evdedex.aleh.android.webview.LibraryWebView;

/**
 * The publisher's entitlement banner: its page from the assets, shown in a web view that serves it
 * the library services.
 */
public class EntitlementBannerView extends FrameLayout
{
	public EntitlementBannerView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		WebView webView = new LibraryWebView(context, null);
		addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		webView.loadUrl("file:///android_asset/" + AssetUtils.ENTITLEMENT_BANNER_PAGE);
	}
}
