package pl.evdedex.aleh.android.jsapi;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONObject;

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
		throw new UnsupportedOperationException("TODO");
	}

	@Override
	protected void call(JsApiAction action)
	{
		throw new UnsupportedOperationException("TODO");
	}
}
