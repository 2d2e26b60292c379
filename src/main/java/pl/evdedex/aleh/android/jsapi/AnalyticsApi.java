/*
 * Takes analytics calls from the JavaScript bridge and forwards them to TrackerService. call reads
 * a method name and an event object from the action data. It maps trackPurchaseStart,
 * trackPurchaseComplete and trackCustomEvent to tracker calls built from the event's variables,
 * and logs any other name as unsupported. getInitJson supplies the path the script side uses to
 * address this service.
 */
package pl.evdedex.aleh.android.jsapi;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

import pl.evdedex.aleh.android.analytics.PurchaseType;
import pl.evdedex.aleh.android.analytics.TrackEventType;
import pl.evdedex.aleh.android.analytics.TrackerService;
import pl.evdedex.aleh.android.debug.log.DpsLog;
import pl.evdedex.aleh.android.debug.log.DpsLogCategory;

@Singleton
public class AnalyticsApi extends JsApiService
{
	/**
	 * Set once by the injecting constructor and used by every tracking branch of call.
	 */
	TrackerService _trackerService;

	@Inject
	AnalyticsApi(final TrackerService trackerService)
	{
		_trackerService = trackerService;
	}

	@Override
	public String getName()
	{
		return "analyticsService";
	}

	@Override
	protected JSONObject getInitJson()
	{
		// Stays null when building fails, so the caller gets null rather than a partly filled
		// object.
		JSONObject initData = null;
		try
		{
			initData = new JSONObject();
			initData.put("path", getName());
		}
		catch (JSONException je)
		{
			DpsLog.e(DpsLogCategory.JS_BRIDGE, je);
			initData = null;
		}
		return initData;
	}

	@Override
	protected void call(JsApiAction action)
	{
		try
		{
			// event and variables are read with the throwing getters before the method is
			// dispatched. A call missing either object therefore ends in the catch below, even for
			// a supported method name. Only the single variables use optString, which gives an
			// empty string when a key is absent.
			String method = action.data.getString("method");

			JSONObject event = action.data.getJSONObject("event");
			JSONObject variables = event.getJSONObject("variables");

			if (method.equals("trackPurchaseStart"))
			{
				// Same call as the complete branch, except that the sixth argument, which that
				// branch fills from purchasePrice, is an empty string here.
				_trackerService.trackFolioPurchaseExtra(
					TrackEventType.FOLIO_PURCHASE_START,
					PurchaseType.fromString(variables.optString("entitlementCategory")),
					variables.optString("productId"),
					"",
					variables.optString("folioManifestId"),
					"",
					null,
					null,
					variables.optString("screenId"),
					variables.optString("stackId"),
					variables.optString("stackTitle"),
					variables.optString("customVariable1"),
					variables.optString("customVariable2"),
					variables.optString("customVariable3"),
					variables.optString("customVariable4"),
					variables.optString("customVariable5"),
					variables.optString("customVariable6"),
					variables.optString("customVariable7"),
					variables.optString("customVariable8"),
					variables.optString("customVariable9"),
					variables.optString("customVariable10"));
			}
			else if (method.equals("trackPurchaseComplete"))
			{
				_trackerService.trackFolioPurchaseExtra(
					TrackEventType.FOLIO_PURCHASE_COMPLETE,
					PurchaseType.fromString(variables.optString("entitlementCategory")),
					variables.optString("productId"),
					"",
					variables.optString("folioManifestId"),
					variables.optString("purchasePrice"),
					null,
					null,
					variables.optString("screenId"),
					variables.optString("stackId"),
					variables.optString("stackTitle"),
					variables.optString("customVariable1"),
					variables.optString("customVariable2"),
					variables.optString("customVariable3"),
					variables.optString("customVariable4"),
					variables.optString("customVariable5"),
					variables.optString("customVariable6"),
					variables.optString("customVariable7"),
					variables.optString("customVariable8"),
					variables.optString("customVariable9"),
					variables.optString("customVariable10"));
			}
			else if (method.equals("trackCustomEvent"))
			{
				// The event name comes from the event object itself, not from variables; for
				// example, analyticsEvent "customEvent4" selects CUSTOM_EVENT4.
				TrackEventType eventType = getCustomEventType(event.optString("analyticsEvent"));

				// An unknown or missing name gives null, and the call is then dropped without any
				// log entry.
				if (eventType != null)
				{
					_trackerService.trackCustom(
						eventType,
						variables.optString("productId"),
						variables.optString("folioManifestId"),
						variables.optString("purchasePrice"),
						variables.optString("screenId"),
						variables.optString("stackId"),
						variables.optString("stackTitle"),
						variables.optString("customVariable1"),
						variables.optString("customVariable2"),
						variables.optString("customVariable3"),
						variables.optString("customVariable4"),
						variables.optString("customVariable5"),
						variables.optString("customVariable6"),
						variables.optString("customVariable7"),
						variables.optString("customVariable8"),
						variables.optString("customVariable9"),
						variables.optString("customVariable10"));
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
	 * Maps the exact names customEvent1 through customEvent10 to the matching constant. Anything
	 * else returns null, including a different case, "customEvent11" or a null name.
	 */
	private TrackEventType getCustomEventType(final String eventName)
	{
		TrackEventType eventType = null;

		if (eventName != null)
		{
			if (eventName.equals("customEvent1"))
			{
				eventType = TrackEventType.CUSTOM_EVENT1;
			}
			else if (eventName.equals("customEvent2"))
			{
				eventType = TrackEventType.CUSTOM_EVENT2;
			}
			else if (eventName.equals("customEvent3"))
			{
				eventType = TrackEventType.CUSTOM_EVENT3;
			}
			else if (eventName.equals("customEvent4"))
			{
				eventType = TrackEventType.CUSTOM_EVENT4;
			}
			else if (eventName.equals("customEvent5"))
			{
				eventType = TrackEventType.CUSTOM_EVENT5;
			}
			else if (eventName.equals("customEvent6"))
			{
				eventType = TrackEventType.CUSTOM_EVENT6;
			}
			else if (eventName.equals("customEvent7"))
			{
				eventType = TrackEventType.CUSTOM_EVENT7;
			}
			else if (eventName.equals("customEvent8"))
			{
				eventType = TrackEventType.CUSTOM_EVENT8;
			}
			else if (eventName.equals("customEvent9"))
			{
				eventType = TrackEventType.CUSTOM_EVENT9;
			}
			else if (eventName.equals("customEvent10"))
			{
				eventType = TrackEventType.CUSTOM_EVENT10;
			}
		}

		return eventType;
	}
}
