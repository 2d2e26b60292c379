package pl.evdedex.aleh.android.webview;

import android.content.Context;
import android.util.AttributeSet;

import pl.evdedex.aleh.android.jsapi.JsApiMediator;
import pl.evdedex.aleh.android.jsapi.LibraryApiMediator;
import pl.evdedex.aleh.android.utils.AssetUtils;

/**
 * The web view of the publisher's HTML library page, serving it the library services.
 */
public class LibraryWebView extends DpsAbstractWebView
{
	public LibraryWebView(Context context, AttributeSet attrs)
	{
		super(context, null);
	}

	@Override
	protected JsApiMediator createMediator()
	{
		return new LibraryApiMediator(this);
	}

	@Override
	public boolean loadContent()
	{
		loadUrl("file:///android_asset/" + AssetUtils.HTML_LIBRARY_PAGE);
		return true;
	}
}
