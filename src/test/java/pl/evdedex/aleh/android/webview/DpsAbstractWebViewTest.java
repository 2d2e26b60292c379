/*
 * Tests behaviour that the app's web views share, using a WebOverlayView and an ArticleWebView
 * built directly on the test application under Robolectric. It covers how the DpsNative page
 * interface opens a mailto link in another app, how the web view client blocks http URLs while
 * offline, how bridge scripts are injected while a page loads and the view is shown once the page
 * has finished, and how the chrome client answers alerts and database quota requests. The client
 * objects are taken from the Robolectric shadow of each view, and their callbacks are called by
 * hand.
 */
package pl.evdedex.aleh.android.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pl.evdedex.aleh.android.MainApplication;
import pl.evdedex.aleh.android.content.overlays.web.WebOverlayView;
import pl.evdedex.aleh.android.foliomodel.WebviewOverlay;
import pl.evdedex.aleh.android.folioview.view.ArticleWebView;
import pl.evdedex.aleh.android.web.DpsWebChromeClient;

@RunWith(RobolectricTestRunner.class)
public class DpsAbstractWebViewTest
{
	private final Application _app = RuntimeEnvironment.getApplication();

	private WebOverlayView createView()
	{
		// An overlay view built from a default WebviewOverlay is enough to get the shared clients
		// and interfaces.
		return new WebOverlayView(_app, new WebviewOverlay());
	}

	@Test
	public void mailtoLinkStartsAnExternalActivity()
	{
		// Registers an activity for the mailto intent so the package manager can resolve it.
		Intent mail = new Intent(Intent.ACTION_VIEW, Uri.parse("mailto:reader@example.com"));
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "mail";
		info.activityInfo.name = "mail.Compose";
		shadowOf(_app.getPackageManager()).addResolveInfoForIntent(mail, info);

		DpsWebViewJavascriptInterface page = (DpsWebViewJavascriptInterface) shadowOf(createView()).getJavascriptInterface("DpsNative");
		Activity reader = Robolectric.buildActivity(Activity.class).setup().get();
		// The link is opened from the current activity, so one must be set before the call.
		MainApplication.setCurrentActivity(reader);
		page.openInNewWindow("mailto:reader@example.com");
		// filterEquals compares the action, data, type, class and categories of the two intents,
		// not their extras.
		assertTrue(mail.filterEquals(shadowOf(reader).getNextStartedActivity()));
	}

	@Test
	public void httpLinkBlockedWhileOffline()
	{
		WebOverlayView view = createView();
		DpsWebViewClient client = (DpsWebViewClient) shadowOf(view).getWebViewClient();
		// false means the web view itself loads the URL; while online, http URLs load.
		assertFalse(client.shouldOverrideUrlLoading(view, "http://example.com/"));
		// Removing the active network is what makes the app see itself as offline.
		shadowOf((ConnectivityManager) _app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertTrue(client.shouldOverrideUrlLoading(view, "http://example.com/"));
		// Local file URLs still load while offline.
		assertFalse(client.shouldOverrideUrlLoading(view, "file:///sdcard/page.html"));
	}

	@Test
	public void bridgeScriptsInjectedAndViewShownOncePageIsIn()
	{
		final List<String> scripts = new ArrayList<String>();
		// The subclass records every script it is given instead of running it.
		ArticleWebView view = new ArticleWebView(_app, null)
		{
			@Override
			public void evaluateJavascript(String script, ValueCallback<String> callback)
			{
				scripts.add(script);
			}
		};
		DpsWebViewClient client = (DpsWebViewClient) shadowOf(view).getWebViewClient();
		client.onPageStarted(view, "about:blank", null);
		client.onPageFinished(view, "about:blank");
		// about:blank gets no scripts, neither when it starts nor when it finishes.
		assertTrue(scripts.isEmpty());

		// The view is hidden first so the test can see that finishing the page shows it again.
		view.setVisibility(View.INVISIBLE);
		client.onPageStarted(view, "file:///sdcard/page.html", null);
		// Starting a real page injects one script and leaves the view hidden.
		assertEquals(1, scripts.size());
		assertEquals(View.INVISIBLE, view.getVisibility());
		client.onPageFinished(view, "file:///sdcard/page.html");
		// Finishing the page injects three more scripts, four in all.
		assertEquals(4, scripts.size());
		assertTrue(scripts.get(1).contains("bridge.isApi15 = false;"));
		assertTrue(scripts.get(2).contains("DpsNative.jsEvent"));
		assertTrue(scripts.get(3).contains("DpsNative.openInNewWindow"));
		assertEquals(View.VISIBLE, view.getVisibility());
	}

	@Test
	public void chromeClientConfirmsAlertsUnlessEnabledAndDoublesQuota()
	{
		WebOverlayView view = createView();
		DpsWebChromeClient chrome = (DpsWebChromeClient) shadowOf(view).getWebChromeClient();
		final boolean[] confirmed = { false };
		// While alerts are not enabled, onJsAlert returns true and confirms the result; the
		// receiver stores the value it gets.
		assertTrue(chrome.onJsAlert(view, null, "hi", new JsResult(result -> confirmed[0] = result.getResult())));
		assertTrue(confirmed[0]);
		chrome.setJsAlertsEnabled(true);
		// Once alerts are enabled the handler returns false and leaves the alert to the default
		// handling.
		assertFalse(chrome.onJsAlert(view, null, "hi", null));

		final long[] quota = { 0 };
		// The quota request passes a current quota of 100, an estimated size of 300 and a total
		// used quota of 1000.
		chrome.onExceededDatabaseQuota(null, null, 100, 300, 1000, newQuota -> quota[0] = newQuota);
		// The new quota is 600, twice the estimated size of 300.
		assertEquals(600, quota[0]);
	}
}
