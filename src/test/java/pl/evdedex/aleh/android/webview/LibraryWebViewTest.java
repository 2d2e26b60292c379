/*
 * Tests that the HTML library page, once added as an asset, is shown by LibraryActivity in an
 * HtmlLibraryFragment whose view is a LibraryWebView loading that page. It then drives the page's
 * DpsJsApi mediator by hand: the analytics opt-in answer reaches the ready event, two sign-in
 * requests show only one dialog, and a settings request starts the settings activity. The page
 * asset is written to a zip in a temporary folder and added to the running app by reflection,
 * before the activity is built.
 */
package pl.evdedex.aleh.android.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.content.res.AssetManager;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import pl.evdedex.aleh.android.HtmlLibraryFragment;
import pl.evdedex.aleh.android.LibraryActivity;
import pl.evdedex.aleh.android.MainApplication;
import pl.evdedex.aleh.android.auth.AuthenticationFragment;
import pl.evdedex.aleh.android.jsapi.JsApiMediator;
import pl.evdedex.aleh.android.library.settings.SettingsActivity;
import pl.evdedex.aleh.android.utils.AssetUtils;

@RunWith(RobolectricTestRunner.class)
public class LibraryWebViewTest
{
	/**
	 * Holds the asset zip; JUnit deletes the folder after each test.
	 */
	@Rule public TemporaryFolder _folder = new TemporaryFolder();

	@Test
	public void htmlLibraryPageReachesTheLibraryServices() throws Exception
	{
		// With this page present the activity is expected to host the HTML library fragment.
		addAsset(AssetUtils.HTML_LIBRARY_PAGE, "<html><body>Library</body></html>");

		ActivityController<LibraryActivity> controller = Robolectric.buildActivity(LibraryActivity.class).setup();
		LibraryActivity activity = controller.get();
		Fragment fragment = activity.getFragmentManager().findFragmentByTag("libraryFragmentTag");
		assertTrue(fragment instanceof HtmlLibraryFragment);
		LibraryWebView webView = (LibraryWebView) fragment.getView();
		// The loaded URL is the asset root followed by HTML_LIBRARY_PAGE.
		assertEquals("file:///android_asset/HTMLResources/library/index.html", shadowOf(webView).getLastLoadedUrl());

		// Analytics/ShowOptInDialog is true: the first resume asks; once answered, no resume asks again.
		AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(prompt.isShowing());
		// The positive button accepts the opt-in; idling the main looper lets that answer reach
		// the tracker.
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		// Clears the dialog shadow's record so any dialog shown from now on would be seen as new.
		ShadowAlertDialog.reset();
		controller.pause().resume();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// The base web view creates its mediator too; the test does not rely on that.
		webView.createMediator();
		// The mediator is registered on the web view under the name DpsJsApi.
		JsApiMediator jsApi = (JsApiMediator) shadowOf(webView).getJavascriptInterface("DpsJsApi");
		// ready() makes the view evaluate a script that dispatches the LibraryAPIReady event.
		jsApi.ready();
		String ready = shadowOf(webView).getLastEvaluatedJavascript();
		assertTrue(ready, ready.startsWith("document.dispatchEvent(new CustomEvent(\"LibraryAPIReady\""));
		// The answer reached the tracker: the settings payload tells tracking is on.
		assertTrue(ready, ready.contains("{\"isEnabled\":true,\"isSupported\":true}"));
		jsApi.action("authenticationService", "{\"method\":\"displaySignIn\"}");
		jsApi.action("authenticationService", "{\"method\":\"displaySignIn\"}");
		// Both sign-in requests are posted to the main looper, so it is idled before the fragments
		// are counted.
		shadowOf(Looper.getMainLooper()).idle();
		int signInDialogs = 0;
		for (Fragment shown : activity.getFragmentManager().getFragments())
		{
			signInDialogs += shown instanceof AuthenticationFragment ? 1 : 0;
		}
		// Two requests, but only one AuthenticationFragment may be shown.
		assertEquals(1, signInDialogs);

		jsApi.action("settingsService", "{\"method\":\"displaySettingsDialog\"}");
		// The settings request starts SettingsActivity with no idling needed.
		assertEquals(SettingsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Adds an asset to the running app: a zip holding assets/path, added as an asset path.
	 */
	private void addAsset(String path, String content) throws Exception
	{
		// TemporaryFolder.newFile fails when the file already exists, so this helper can run only
		// once per test.
		File zip = _folder.newFile("page.zip");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip)))
		{
			out.putNextEntry(new ZipEntry("assets/" + path));
			out.write(content.getBytes(StandardCharsets.UTF_8));
			// The entry is closed, and try-with-resources closes the zip, before the archive is
			// added as an asset path.
			out.closeEntry();
		}
		AssetManager assets = MainApplication.getApplication().getAssets();
		AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, zip.getAbsolutePath());
	}
}
