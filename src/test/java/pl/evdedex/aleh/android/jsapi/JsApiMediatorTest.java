/*
 * Robolectric tests of the JavaScript bridge mediators, reading their replies from one WebView.
 * lastEvent takes the last script evaluated there, checks that it dispatches a CustomEvent of the
 * given type, and parses the event's detail as JSON. The tests cover the device data in the
 * reading API's ready event, which canOpenURL requests on the library API get a reply, and custom
 * analytics events being logged only while tracking is on.
 */
package pl.evdedex.aleh.android.jsapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

import pl.evdedex.aleh.android.MainApplication;
import pl.evdedex.aleh.android.analytics.TrackerService;
import pl.evdedex.aleh.android.utils.NetworkType;

@RunWith(RobolectricTestRunner.class)
public class JsApiMediatorTest
{
	/**
	 * JUnit makes a new instance for each test method, so each test gets its own WebView.
	 */
	private final WebView _webView = new WebView(MainApplication.getApplication());

	@Test
	public void readingApiReadyPayloadHoldsTheDevice() throws JSONException
	{
		ReadingApiMediator mediator = new ReadingApiMediator(_webView);
		mediator.ready();

		JSONObject device = lastEvent("ReadingAPIReady").getJSONObject("deviceService").getJSONObject("update");
		// Expected values come from the mediator's own device and network helpers. The test checks
		// that the payload copies them, not particular values.
		assertEquals(mediator._deviceApi._deviceUtils.getDeviceId(), device.getString("deviceId"));
		assertEquals("Android " + Build.VERSION.RELEASE, device.getString("os"));
		assertEquals(NetworkType.getNetworkType(mediator._deviceApi._networkUtils.getNetworkInfo()).toString(), device.getString("networkType"));
	}

	@Test
	public void actionsGoToTheServiceNamedAndCanOpenUrlAnswersOnlyComplete() throws JSONException
	{
		// Registers an activity that handles http VIEW intents, so the package manager can resolve
		// the http URL asked about below.
		ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
		ShadowPackageManager packageManager = shadowOf(MainApplication.getApplication().getPackageManager());
		packageManager.addActivityIfNotPresent(browser);
		IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
		filter.addCategory(Intent.CATEGORY_DEFAULT);
		filter.addDataScheme("http");
		packageManager.addIntentFilterForActivity(browser, filter);

		LibraryApiMediator mediator = new LibraryApiMediator(_webView);
		mediator.ready();
		mediator.action("configurationService", canOpenUrl("http://example.com/", "1"));
		JSONObject event = lastEvent("LibraryAPIActions");
		assertEquals("configurationService", event.getString("service"));
		// The reply echoes the request's callbackId and states whether the URL can be opened.
		assertEquals("1", event.getJSONObject("data").getJSONObject("update").getString("callbackId"));
		assertTrue(event.getJSONObject("data").getJSONObject("update").getBoolean("urlCanBeOpened"));

		// No activity handles this scheme, so the reply says false.
		mediator.action("configurationService", canOpenUrl("nosuchscheme://x", "2"));
		assertFalse(lastEvent("LibraryAPIActions").getJSONObject("data").getJSONObject("update").getBoolean("urlCanBeOpened"));

		// No reply: another service, an unknown one, a missing or empty url or callbackId.
		String before = shadowOf(_webView).getLastEvaluatedJavascript();
		mediator.action("deviceService", canOpenUrl("http://example.com/", "3"));
		mediator.action("noSuchService", canOpenUrl("http://example.com/", "4"));
		mediator.action("configurationService", "{\"method\":\"canOpenURL\",\"callbackId\":\"5\"}");
		mediator.action("configurationService", canOpenUrl("", "6"));
		mediator.action("configurationService", "{\"method\":\"canOpenURL\",\"url\":\"http://example.com/\"}");
		mediator.action("configurationService", canOpenUrl("http://example.com/", ""));
		assertEquals(before, shadowOf(_webView).getLastEvaluatedJavascript());
	}

	@Test
	public void customEventsAreLoggedOnlyWhileTrackingIsOn()
	{
		LibraryApiMediator mediator = new LibraryApiMediator(_webView);
		TrackerService trackerService = mediator._analyticsApi._trackerService;
		// A trackCustomEvent action. The log entry checked below shows its event name in upper
		// case, followed by its variables.
		String customEvent3 = "{\"method\":\"trackCustomEvent\",\"event\":{\"analyticsEvent\":\"customEvent3\",\"variables\":{\"productId\":\"p1\"}}}";

		trackerService.setTrackerEnabled(true);
		mediator.action("analyticsService", customEvent3);
		List<ShadowLog.LogItem> logged = ShadowLog.getLogsForTag("ANALYTICS");
		// Exactly one ANALYTICS entry, logged at INFO level.
		assertEquals(1, logged.size());
		assertEquals(Log.INFO, logged.get(0).type);
		assertTrue(logged.get(0).msg, logged.get(0).msg.startsWith("CUSTOM_EVENT3 [productId=p1"));

		trackerService.setTrackerEnabled(false);
		mediator.action("analyticsService", customEvent3);
		// With tracking off the count stays at 1.
		assertEquals(1, ShadowLog.getLogsForTag("ANALYTICS").size());
	}

	private static String canOpenUrl(String url, String callbackId)
	{
		// Built by concatenation without escaping, so url and callbackId must contain no quotes or
		// backslashes.
		return "{\"method\":\"canOpenURL\",\"url\":\"" + url + "\",\"callbackId\":\"" + callbackId + "\"}";
	}

	/**
	 * The detail of the event that the last script evaluated in the page fired.
	 */
	private JSONObject lastEvent(String type) throws JSONException
	{
		String script = shadowOf(_webView).getLastEvaluatedJavascript();
		String start = "document.dispatchEvent(new CustomEvent(\"" + type + "\", {detail: ";
		assertTrue(script, script.startsWith(start) && script.endsWith("}));"));
		// The four characters dropped are "}));": they close the options object and both calls,
		// leaving only the detail JSON.
		return new JSONObject(script.substring(start.length(), script.length() - 4));
	}
}
