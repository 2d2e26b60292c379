package pl.evdedex.aleh.android.jsapi;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONObject;

@Singleton
public class TransactionApi extends JsApiService
{
	@Inject
	public TransactionApi()
	{
	}

	@Override
	public String getName()
	{
		return "transactionService";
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
