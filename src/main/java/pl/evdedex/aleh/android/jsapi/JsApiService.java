package pl.evdedex.aleh.android.jsapi;

import org.json.JSONObject;

public abstract class JsApiService
{
	public abstract String getName();

	protected abstract JSONObject getInitJson();

	public JSONObject onActivate()
	{
		return getInitJson();
	}

	protected void call(JsApiAction action)
	{
		throw new UnsupportedOperationException("TODO");
	}

	protected void sendUpdate(JSONObject json)
	{
		throw new UnsupportedOperationException("TODO");
	}

	protected void sendUpdate(JSONObject json, String path)
	{
		throw new UnsupportedOperationException("TODO");
	}
}
