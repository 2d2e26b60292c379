/*
 * Provides "transactionService". The init payload says whether PurchasingServiceFactory returns a
 * purchasing service. Every action, whatever its method, is logged and answered with a failure
 * update that echoes the action's callbackId.
 */
package pl.evdedex.aleh.android.jsapi;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

import pl.evdedex.aleh.android.debug.log.DpsLog;
import pl.evdedex.aleh.android.debug.log.DpsLogCategory;
import pl.evdedex.aleh.android.purchasing.PurchasingServiceFactory;

/**
 * Purchases. No store can be reached, so every request (a purchase, a restore, a check) is
 * answered {callbackId, isPurchasingEnabled: false, error}: nothing passes as paid.
 */
@Singleton
public class TransactionApi extends JsApiService
{
	private final PurchasingServiceFactory _purchasingServiceFactory;

	@Inject
	public TransactionApi(PurchasingServiceFactory purchasingServiceFactory)
	{
		_purchasingServiceFactory = purchasingServiceFactory;
	}

	@Override
	public String getName()
	{
		return "transactionService";
	}

	@Override
	protected JSONObject getInitJson()
	{
		try
		{
			// The flag here comes from the factory, while the answers to actions always carry
			// false.
			JSONObject update = new JSONObject().put("isPurchasingEnabled", _purchasingServiceFactory.getPurchasingService() != null);
			return new JSONObject().put("path", getName()).put("update", update);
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
		DpsLog.w(DpsLogCategory.JS_BRIDGE, "Purchasing is unavailable: %s", action.data.optString("method"));
		try
		{
			JSONObject update = new JSONObject()
				.put("callbackId", action.data.opt("callbackId"))
				.put("isPurchasingEnabled", false)
				.put("error", "Purchasing is unavailable");
			// sendUpdate goes to every ready page, not only the caller, so the echoed callbackId
			// lets a page match the reply. When the action has no callbackId, opt yields null and
			// put leaves the key out.
			sendUpdate(new JSONObject().put("update", update));
		}
		catch (JSONException je)
		{
			DpsLog.e(DpsLogCategory.JS_BRIDGE, je);
		}
	}
}
