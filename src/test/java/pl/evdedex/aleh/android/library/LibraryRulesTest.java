/*
 * Checks three library rules under Robolectric: when the entitlement banner is shown, that the
 * banner page can open sign-in, and what content-viewer mode shows. Each test first adds asset
 * files to the running app with addAsset, then builds a fresh LibraryActivity so the activity
 * reads them while it is created. Asset changes stay in the app for the rest of a test, so an
 * activity built after them sees them and one built before does not. Sign-out runs partly on the
 * BackgroundExecutor, so the banner test waits on a marker task there and then idles the main
 * looper before it checks the result.
 */
package pl.evdedex.aleh.android.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pl.evdedex.aleh.android.LibraryActivity;
import pl.evdedex.aleh.android.MainApplication;
import pl.evdedex.aleh.android.R;
import pl.evdedex.aleh.android.jsapi.JsApiMediator;
import pl.evdedex.aleh.android.model.Folio;
import pl.evdedex.aleh.android.model.vo.FolioDescriptor;
import pl.evdedex.aleh.android.utils.AssetUtils;
import pl.evdedex.aleh.android.utils.ModificationKey;
import pl.evdedex.aleh.android.utils.concurrent.BackgroundExecutor;

@RunWith(RobolectricTestRunner.class)
public class LibraryRulesTest
{
	@Test
	public void bannerShownWhenConfiguredAndSignedOutOnly() throws Exception
	{
		LibraryActivity plain = Robolectric.buildActivity(LibraryActivity.class).setup().get();
		// Without the banner page asset no banner view is created at all, so the lookup gives null
		// rather than a hidden view.
		assertNull(plain.findViewById(R.id.banner));

		// From here on the banner page exists, so every activity built later in this test gets a
		// banner.
		addAsset(AssetUtils.ENTITLEMENT_BANNER_PAGE, "<html><body>Subscribe</body></html>");
		LibraryActivity signedOut = Robolectric.buildActivity(LibraryActivity.class).setup().get();
		View banner = signedOut.findViewById(R.id.banner);
		assertEquals(View.VISIBLE, banner.getVisibility());
		// The banner is a view group whose first child is the web view, and that web view loaded
		// the asset page.
		WebView page = (WebView) ((ViewGroup) banner).getChildAt(0);
		assertEquals("file:///android_asset/" + AssetUtils.ENTITLEMENT_BANNER_PAGE, shadowOf(page).getLastLoadedUrl());

		// A stored session, with AutoHideEntitlementBanner true in the settings: hidden; shown
		// again once the user signs out.
		MainApplication.getApplication().getSharedPreferences("viewer_preferences", Context.MODE_PRIVATE).edit()
			.putString("entitlement_token", "token").commit();
		LibraryActivity signedIn = Robolectric.buildActivity(LibraryActivity.class).setup().get();
		View hidden = signedIn.findViewById(R.id.banner);
		assertEquals(View.GONE, hidden.getVisibility());
		((CoverGridView) signedIn.findViewById(R.id.coverGrid))._libraryModel.signOut();
		// Queues a marker task on the background executor and waits up to ten seconds for it to
		// run; the check below relies on the sign-out work queued before it having run by then.
		CountDownLatch done = new CountDownLatch(1);
		MainApplication.getApplication().getApplicationGraph().get(BackgroundExecutor.class).execute(done::countDown);
		assertTrue(done.await(10, TimeUnit.SECONDS));
		// Idles the main looper so that work posted back from the background thread runs before
		// the visibility is read.
		shadowOf(Looper.getMainLooper()).idle();
		// The same view object is checked, so the banner is shown again in place without the
		// activity being rebuilt.
		assertEquals(View.VISIBLE, hidden.getVisibility());
	}

	@Test
	public void bannerPageOpensSignIn() throws Exception
	{
		addAsset(AssetUtils.ENTITLEMENT_BANNER_PAGE, "<html><body>Subscribe</body></html>");
		LibraryActivity activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();
		WebView page = (WebView) ((ViewGroup) activity.findViewById(R.id.banner)).getChildAt(0);
		((JsApiMediator) shadowOf(page).getJavascriptInterface("DpsJsApi")).action("authenticationService", "{\"method\":\"displaySignIn\"}");
		// Idles the main looper so the work that the displaySignIn action posted runs before the
		// fragment is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(activity.getFragmentManager().findFragmentByTag("authDialog"));
	}

	@Test
	public void contentViewerShowsOnlyInstalledFoliosAndNoBanner() throws Exception
	{
		addAsset("settings.json", "{\"ContentViewer\": true}");
		addAsset(AssetUtils.ENTITLEMENT_BANNER_PAGE, "<html></html>");
		// A single key is used to make and update both folios.
		ModificationKey key = new ModificationKey();
		for (String title : new String[] { "Installed", "Not installed" })
		{
			Folio folio = new Folio(key, title);
			FolioDescriptor descriptor = new FolioDescriptor();
			descriptor.title = title;
			folio.updateWith(key, descriptor);
			// Only the folio titled "Installed" is marked installed, so the grid must leave out
			// the other one.
			folio.setInstalled(key, title.equals("Installed"));
			folio.persist();
		}

		LibraryActivity activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();
		// Reuses the layout helpers of NativeLibraryTest; only visible cover slots are counted.
		List<CoverView> covers = NativeLibraryTest.shownCovers(NativeLibraryTest.layOutRows(activity));
		assertEquals(1, covers.size());
		assertEquals("Installed", NativeLibraryTest.child(covers.get(0), TextView.class).getText().toString());
		// The banner page asset exists here, yet content-viewer mode creates no banner view.
		assertNull(activity.findViewById(R.id.banner));
	}

	/** Adds an asset to the running app, over one of the same name. */
	private static void addAsset(String path, String content) throws Exception
	{
		// The zip is a temporary file that is deleted when the JVM exits.
		File apk = File.createTempFile("assets", ".zip");
		apk.deleteOnExit();
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk)))
		{
			// The entry sits under "assets/", which is where the asset manager looks inside an
			// added archive.
			zip.putNextEntry(new ZipEntry("assets/" + path));
			zip.write(content.getBytes(StandardCharsets.UTF_8));
		}
		// try-with-resources has closed the zip by this point, so the archive is complete before
		// it is registered.
		AssetManager assets = MainApplication.getApplication().getAssets();
		// addAssetPath is not public API, so it is reached by reflection; the new archive can hide
		// an asset of the same name.
		AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, apk.getPath());
	}
}
