package pl.evdedex.aleh.android.jsapi;

import org.json.JSONObject;

/**
 * An action that a page sends to one of the services: the service's name and the action's data
 * (its "method" and arguments).
 */
public class JsApiAction
{
	public final String service;
	public final JSONObject data;

	public JsApiAction(String service, JSONObject data)
	{
		this.service = service;
		this.data = data;
	}
}
