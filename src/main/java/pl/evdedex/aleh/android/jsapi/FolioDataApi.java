package pl.evdedex.aleh.android.jsapi;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONObject;

@Singleton
public class FolioDataApi extends JsApiService
{
	@Inject
	public FolioDataApi()
	{
	}

	@Override
	public String getName()
	{
		return "folioDataService";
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
