package pl.evdedex.aleh.android.jsapi;

import android.webkit.WebView;

import java.util.LinkedHashMap;
import java.util.Map;

import pl.evdedex.aleh.android.MainApplication;

public abstract class JsApiMediator
{
	protected final Map<String, JsApiService> _services = new LinkedHashMap<String, JsApiService>();
	protected final WebView _webView;

	public JsApiMediator(WebView webView)
	{
		_webView = webView;
		MainApplication.getApplication().getApplicationGraph().inject(this);
	}

	protected abstract String getJsApiReadyEventType();

	protected abstract String getJsApiActionsEventType();
}
