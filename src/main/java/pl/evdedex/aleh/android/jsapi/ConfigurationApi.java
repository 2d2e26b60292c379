/*
 * Answers configuration queries from the JavaScript bridge. getInitJson reports the application
 * id, the marketing version and the viewer version. call handles canOpenURL by replying through
 * sendUpdate with the given callbackId and whether ExternalIntentHandler can handle the parsed
 * URI.
 */
package pl.evdedex.aleh.android.jsapi;

import android.net.Uri;

import com.google.common.base.Strings;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import pl.evdedex.aleh.android.MainApplication;
import pl.evdedex.aleh.android.debug.log.DpsLog;
import pl.evdedex.aleh.android.debug.log.DpsLogCategory;
import pl.evdedex.aleh.android.utils.DeviceUtils;
import pl.evdedex.aleh.android.utils.ExternalIntentHandler;

public class ConfigurationApi extends JsApiService
{
	private DeviceUtils _deviceUtils;
	private ExternalIntentHandler _externalIntentHandler;

	@Inject
	public ConfigurationApi(DeviceUtils deviceUtils, ExternalIntentHandler externalIntentHandler)
	{
		_deviceUtils = deviceUtils;
		_externalIntentHandler = externalIntentHandler;
	}

	@Override
	public String getName()
	{
		return "configurationService";
	}

	@Override
	protected JSONObject getInitJson()
	{
		JSONObject initData = null;
		try
		{
			initData = new JSONObject();
			JSONObject update = new JSONObject();

			initData.put("path", getName());
			update.put("applicationID", _deviceUtils.getApplicationId());
			update.put("applicationVersion", _deviceUtils.getMarketingVersion());
			update.put("adobeApplicationVersion", MainApplication.VIEWER_VERSION.toString());
			initData.put("update", update);
		}
		catch (JSONException je)
		{
			DpsLog.e(DpsLogCategory.JS_BRIDGE, je);
			// On failure the caller gets null rather than a partly filled object.
			initData = null;
		}
		return initData;
	}

	@Override
	protected void call(JsApiAction action)
	{
		try
		{
			String method = action.data.getString("method");

			if (method.equals("canOpenURL"))
			{
				// Both keys are read with getString, so a missing key goes to the catch. An empty
				// value gets past that, but the check below skips it and no reply is sent.
				final String url = action.data.getString("url");
				final String callbackId = action.data.getString("callbackId");

				if (!Strings.isNullOrEmpty(url) && !Strings.isNullOrEmpty(callbackId))
				{
					JSONObject jsonData = new JSONObject();
					JSONObject update = new JSONObject();
					// The reply has no path, only the callbackId that lets the script match it to
					// its request.
					update.put("callbackId", callbackId);
					update.put("urlCanBeOpened", canUrlBeOpened(url));
					jsonData.put("update", update);
					sendUpdate(jsonData);
				}
			}
			else
			{
				DpsLog.w(DpsLogCategory.JS_BRIDGE, "Warning: the method received from javascript is not supported by native viewer");
			}
		}
		catch (JSONException je)
		{
			DpsLog.w(DpsLogCategory.JS_BRIDGE, je, "Method not found on call action");
		}
	}

	/**
	 * Any exception from parsing or from the handler counts as false, so the reply always holds a
	 * boolean.
	 */
	private boolean canUrlBeOpened(String url)
	{
		boolean result = false;
		try
		{
			Uri uri = Uri.parse(url);
			if (_externalIntentHandler.canHandleUri(uri))
			{
				result = true;
			}
		}
		catch (Exception e)
		{
		}
		return result;
	}
}
