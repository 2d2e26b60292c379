/*
 * Provides the "dialogService" bridge service. Its init payload carries only its path. A
 * "showAlert" action shows an alert on the current activity, with the action's title and message
 * and one OK button that only dismisses it. Any other method, or a call made while there is no
 * current activity, goes to JsApiService.call, which logs it as unsupported.
 */
package pl.evdedex.aleh.android.jsapi;

import android.app.Activity;
import android.app.AlertDialog;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

import pl.evdedex.aleh.android.MainApplication;
import pl.evdedex.aleh.android.R;
import pl.evdedex.aleh.android.debug.log.DpsLog;
import pl.evdedex.aleh.android.debug.log.DpsLogCategory;

/**
 * Dialogs for the page: "showAlert" {title, message} shows an alert on the current activity.
 */
@Singleton
public class DialogApi extends JsApiService
{
	@Inject
	public DialogApi()
	{
	}

	@Override
	public String getName()
	{
		return "dialogService";
	}

	@Override
	protected JSONObject getInitJson()
	{
		try
		{
			return new JSONObject().put("path", getName());
		}
		catch (JSONException je)
		{
			DpsLog.e(DpsLogCategory.JS_BRIDGE, je);
			return null;
		}
	}

	@Override
	protected void call(JsApiAction action)
	{
		Activity activity = MainApplication.getCurrentActivity();
		// optString gives "" when "method" is missing, so such actions also fall through to the
		// base class.
		if (!"showAlert".equals(action.data.optString("method")) || activity == null)
		{
			super.call(action);
			return;
		}
		new AlertDialog.Builder(activity)
			.setTitle(action.data.optString("title"))
			.setMessage(action.data.optString("message"))
			.setPositiveButton(R.string.ok, null)
			.show();
	}
}
