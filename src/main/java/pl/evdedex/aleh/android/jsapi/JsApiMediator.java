package pl.evdedex.aleh.android.jsapi;

import android.annotation.SuppressLint;
import android.os.Build;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import pl.evdedex.aleh.android.MainApplication;
import pl.evdedex.aleh.android.debug.log.DpsLog;
import pl.evdedex.aleh.android.debug.log.DpsLogCategory;
import pl.evdedex.aleh.android.utils.concurrent.ThreadUtils;

/**
 * Joins a page to the services: the page calls the JS interface "DpsJsApi" (ready, action); the
 * answers reach the page as DOM events on its document, the ready event type carrying every
 * service's payload by service name, the actions event type carrying each update as
 * {service, path, data}.
 */
public abstract class JsApiMediator
{
	protected final Map<String, JsApiService> _services = new LinkedHashMap<String, JsApiService>();
	protected final WebView _webView;

	@Inject ThreadUtils _threadUtils;

	@SuppressLint({"JavascriptInterface", "AddJavascriptInterface"})
	public JsApiMediator(WebView webView)
	{
		_webView = webView;
		MainApplication.getApplication().getApplicationGraph().inject(this);
		_webView.addJavascriptInterface(this, "DpsJsApi");
	}

	protected abstract String getJsApiReadyEventType();

	protected abstract String getJsApiActionsEventType();

	/**
	 * The page is ready: adds it to every service, activated once, and answers their payloads.
	 */
	@JavascriptInterface
	public void ready()
	{
		_threadUtils.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				JSONObject payloads = new JSONObject();
				for (JsApiService service : _services.values())
				{
					try
					{
						payloads.putOpt(service.getName(), service.activate(JsApiMediator.this));
					}
					catch (JSONException e)
					{
						DpsLog.e(DpsLogCategory.JS_BRIDGE, e, "No payload from %s", service.getName());
					}
				}
				fireEvent(getJsApiReadyEventType(), payloads);
			}
		});
	}

	/**
	 * An action from the page for the service named serviceName; data is a JSON object with its
	 * "method" and arguments.
	 */
	@JavascriptInterface
	public void action(final String serviceName, final String data)
	{
		_threadUtils.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				JsApiService service = _services.get(serviceName);
				if (service == null || data == null)
				{
					DpsLog.w(DpsLogCategory.JS_BRIDGE, "No service %s for action %s", serviceName, data);
					return;
				}
				try
				{
					service.call(new JsApiAction(serviceName, new JSONObject(data)));
				}
				catch (JSONException je)
				{
					DpsLog.w(DpsLogCategory.JS_BRIDGE, je, "Malformed action for %s", serviceName);
				}
			}
		});
	}

	/**
	 * The page is gone: it gets no more updates.
	 */
	public void release()
	{
		for (JsApiService service : _services.values())
		{
			service.removeMediator(this);
		}
	}

	void sendUpdate(String serviceName, JSONObject json, String path)
	{
		try
		{
			fireEvent(getJsApiActionsEventType(), new JSONObject().put("service", serviceName).put("path", path).put("data", json));
		}
		catch (JSONException je)
		{
			DpsLog.e(DpsLogCategory.JS_BRIDGE, je);
		}
	}

	@SuppressLint("NewApi")
	private void fireEvent(String type, JSONObject detail)
	{
		final String script = "document.dispatchEvent(new CustomEvent(" + JSONObject.quote(type) + ", {detail: " + detail + "}));";
		_threadUtils.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
				{
					_webView.loadUrl("javascript:" + script);
				}
				else
				{
					_webView.evaluateJavascript(script, null);
				}
			}
		});
	}
}
