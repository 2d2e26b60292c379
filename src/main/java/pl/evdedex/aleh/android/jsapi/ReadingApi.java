package pl.evdedex.aleh.android.jsapi;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONObject;

@Singleton
public class ReadingApi extends JsApiService
{
	@Inject
	public ReadingApi()
	{
	}

	@Override
	public String getName()
	{
		return "readingService";
	}

	@Override
	protected JSONObject getInitJson()
	{
		throw new UnsupportedOperationException("TODO");
	}

	@Override
	protected void call(JsApiAction action)
	{
		throw new UnsupportedOperationException("TODO");
	}
}
