/*
 * Robolectric tests of the folio viewer activity. Most run over folios that writeFolio puts in a
 * temporary folder: three articles, the first pointing at an overlay manifest. start builds the
 * activity from either a directory path or a persisted Folio's id. waitForBackgroundWork waits for
 * the activity's executor and runs main-looper posts; it must come before checks of loaded pages,
 * stored state or toasts that depend on background work. The view helpers find views by position:
 * the drawer layout is the content's first child, the article web view sits inside its first
 * child, and the table of contents is its second child.
 */
package pl.evdedex.aleh.android.folioview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.j256.ormlite.dao.Dao;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import pl.evdedex.aleh.android.InAppBrowserActivity;
import pl.evdedex.aleh.android.LibraryActivity;
import pl.evdedex.aleh.android.MainApplication;
import pl.evdedex.aleh.android.R;
import pl.evdedex.aleh.android.ViewerExceptionCode;
import pl.evdedex.aleh.android.foliomodel.SupportedOrientations;
import pl.evdedex.aleh.android.foliomodel.parser.FolioReaderException;
import pl.evdedex.aleh.android.foliomodel.parser.FolioXmlReader;
import pl.evdedex.aleh.android.folioview.view.ArticleWebView;
import pl.evdedex.aleh.android.folioview.view.FolioDrawerLayout;
import pl.evdedex.aleh.android.jsapi.JsApiMediator;
import pl.evdedex.aleh.android.model.Article;
import pl.evdedex.aleh.android.model.Folio;
import pl.evdedex.aleh.android.persistence.PersistenceManager;
import pl.evdedex.aleh.android.utils.ModificationKey;
import pl.evdedex.aleh.android.utils.StorageUtils;
import pl.evdedex.aleh.android.webview.DpsWebViewClient;

@RunWith(RobolectricTestRunner.class)
public class FolioActivityTest
{
	/**
	 * A fresh folder for each test, deleted afterwards; every writeFolio call makes a new
	 * directory inside it.
	 */
	@Rule public TemporaryFolder _folder = new TemporaryFolder();

	@Test
	public void viewerShowsArticlesTocAndGoesBack() throws Exception
	{
		// The web overlay URI is absolute and the video URI relative. The checks below expect the
		// relative one to be resolved against the folio directory.
		File dir = writeFolio("left", "<overlays><webOverlay id='w' uri='http://example.com/w' x='1' y='2' width='3' height='4'/>"
			+ "<videoOverlay id='v' uri='v.mp4' x='0' y='0' width='5' height='5'/></overlays>");
		ActivityController<FolioActivity> controller = start(dir.getPath()).setup();
		FolioActivity activity = controller.get();
		waitForBackgroundWork(activity);
		assertEquals("file://" + dir + "/a1.html", shownPage(activity));
		Article first = activity._navigationController.getCurrentArticle();
		assertEquals(Uri.parse("http://example.com/w"), first.getWebviewOverlays().get(0).uri);
		assertEquals(Uri.parse("file://" + dir + "/v.mp4"), first.getVideoOverlays().get(0).uri);

		// The action bar starts hidden. A tap, down then up at the same point 50 ms apart, shows
		// it once 400 ms have passed on the main looper.
		assertFalse(activity.getActionBar().isShowing());
		long time = SystemClock.uptimeMillis();
		activity.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, 300, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 100, 300, 0));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertTrue(activity.getActionBar().isShowing());

		FolioDrawerLayout layout = layout(activity);
		ListView toc = (ListView) layout.getChildAt(1);
		// One entry per article written by writeFolio; item 2 is the third title.
		assertEquals(3, toc.getAdapter().getCount());
		assertEquals("Title 3", toc.getAdapter().getItem(2));

		RoboMenu menu = new RoboMenu(activity);
		activity.onCreateOptionsMenu(menu);
		MenuItem back = menu.findItem(R.id.back);
		// Back stays hidden until a jump away from the first article; jumping to a3 shows it, and
		// using it returns to a1 and hides it again.
		assertFalse(back.isVisible());

		shadowOf(toc).performItemClick(2);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("file://" + dir + "/a3.html", shownPage(activity));
		assertTrue(back.isVisible());

		shadowOf(activity).clickMenuItem(R.id.back);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("file://" + dir + "/a1.html", shownPage(activity));
		assertFalse(back.isVisible());

		activity.onOptionsItemSelected(new RoboMenuItem(R.id.about));
		// The About menu item opens a dialog whose message starts with the folio ID label.
		assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Folio ID: "));

		// Each press of the menu key toggles the left drawer: the first opens it, the second
		// closes it.
		pressMenuKey(activity);
		assertTrue(layout.isDrawerOpen(Gravity.LEFT));
		pressMenuKey(activity);
		assertFalse(layout.isDrawerOpen(Gravity.LEFT));

		// Kept before teardown, because after destroy the view can no longer be reached through
		// the layout. After the final drain it must have been destroyed.
		WebView articleView = shownArticleView(activity);
		activity.finish();
		controller.pause().stop().destroy();
		waitForBackgroundWork(activity);
		assertTrue(shadowOf(articleView).wasDestroyCalled());
	}

	@Test
	public void brokenFolioOrArticleManifestFinishesTheViewer() throws Exception
	{
		File dir = writeFolio("left", "<overlays/>");
		// Folio.xml is overwritten with an unterminated element, so the activity finishes during
		// create itself.
		write(new File(dir, "Folio.xml"), "<folio id='f' version='1.7'");
		assertTrue(start(dir.getPath()).create().get().isFinishing());

		// Folio.xml is valid, but the manifest has a non-numeric x. The folio opens, then the
		// background load fails: the cannot-be-opened toast is shown and the activity finishes.
		dir = writeFolio("left", "<overlays><webOverlay id='w' uri='w.html' x='left' y='0' width='1' height='1'/></overlays>");
		FolioActivity activity = start(dir.getPath()).setup().get();
		waitForBackgroundWork(activity);
		assertEquals(activity.getString(R.string.folio_cannot_be_opened), ShadowToast.getTextOfLatestToast());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void libraryFolioOpensByIdKeepsItsPositionAndClosesWithItsStorage() throws Exception
	{
		File dir = writeFolio("left", "<overlays/>");
		ModificationKey key = new ModificationKey();
		Folio folio = new Folio(key, "lib");
		// A persisted two-article folio, so that start(folio) can load it by id. Its external
		// volume lets the media-removal check below apply to it.
		folio.setLayout(key, Uri.fromFile(dir), "1.7", SupportedOrientations.BOTH, false);
		for (int i = 0; i < 2; i++)
		{
			folio.addPart(key, new Article(key, "a" + (i + 1), folio, i, "T", "a" + (i + 1) + ".html", null));
		}
		folio.setViewable(key, true);
		folio.setVolumeId(key, StorageUtils.EXTERNAL);
		folio.persist();

		ActivityController<FolioActivity> controller = start(folio).setup();
		FolioActivity activity = controller.get();
		assertEquals("lib", activity._viewModel.getCurrentFolio().getId());
		assertEquals(Uri.fromFile(dir) + "/a1.html", shownPage(activity));
		// Moving to the second article and pausing stores focus index 1. The store is background
		// work, hence the wait before the database query.
		activity._navigationController.goToArticle(1);
		controller.pause();
		waitForBackgroundWork(activity);
		Dao<Folio, String> folios = MainApplication.getApplication().getApplicationGraph().get(PersistenceManager.class).getDao(Folio.class);
		Folio stored = folios.queryForId(folio.getLocalStorageId());
		assertEquals(1, stored.getScrollPosition().getFocusIndex());

		controller.resume();
		assertFalse(activity.isFinishing());
		// The storage state is set before the broadcast, so the activity finds the volume gone
		// when it handles the intent.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_REMOVED, Uri.parse("file:///sdcard")));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void folioXmlRules() throws Exception
	{
		FolioXmlReader reader = new FolioXmlReader();
		// Four inputs: version 1.6.9, an article without a title, an unterminated folio element
		// and a different root element. Only the first yields the unsupported-version code; the
		// rest yield PARSE_ERROR.
		String[] bad = { "<folio id='f' title='F' version='1.6.9' orientation='both' binding='left'><article id='a' title='A' page='a.html'/></folio>",
			"<folio id='f' title='F' version='1.7' orientation='both' binding='left'><article id='a' page='a.html'/></folio>",
			"<folio id='f' title='F' version='1.7' orientation='both'", "<magazine/>" };
		for (int i = 0; i < bad.length; i++)
		{
			try
			{
				reader.readTopLevelFolioXml(new ByteArrayInputStream(bad[i].getBytes("UTF-8")), Uri.parse("file:///f"));
				fail(bad[i]);
			}
			catch (FolioReaderException e)
			{
				assertEquals(i == 0 ? ViewerExceptionCode.FOLIO_FORMAT_VERSION_NOT_SUPPORTED : ViewerExceptionCode.PARSE_ERROR, e.getErrorCode());
			}
		}

		// A right-bound folio opens at its last article, a3.
		File dir = writeFolio("right", "<overlays/>");
		assertEquals("file://" + dir + "/a3.html", shownPage(start(dir.getPath()).setup().get()));
	}

	@Test
	public void linksOpenTheInAppBrowserAndArticles() throws Exception
	{
		File dir = writeFolio("left", "<overlays/>");
		FolioActivity activity = start(dir.getPath()).setup().get();
		Uri link = Uri.parse("https://example.com/page");
		// An external https link starts InAppBrowserActivity. Building that activity from the same
		// intent shows its browser fragment's web view loading the link.
		activity._navigationController.handleUri(link, true);
		Intent browserIntent = shadowOf(activity).getNextStartedActivity();
		assertEquals(InAppBrowserActivity.class.getName(), browserIntent.getComponent().getClassName());
		InAppBrowserActivity browser = Robolectric.buildActivity(InAppBrowserActivity.class, browserIntent).setup().get();
		WebView browserView = (WebView) ((ViewGroup) browser.getSupportFragmentManager().findFragmentByTag("browser_fragment").getView()).getChildAt(0);
		assertEquals(link.toString(), shadowOf(browserView).getLastLoadedUrl());

		// The navto scheme names an article id: the client reports the URL as handled, and after
		// the posts run, a2 is shown.
		assertTrue(new DpsWebViewClient().shouldOverrideUrlLoading(shownArticleView(activity), "navto://a2"));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("file://" + dir + "/a2.html", shownPage(activity));

		// A file URI of an article inside the folio navigates to that article.
		activity._navigationController.handleUri(Uri.parse("file://" + dir + "/a3.html"), true);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("file://" + dir + "/a3.html", shownPage(activity));

		// Home leaves the viewer for the library activity.
		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertEquals(LibraryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	/** Robolectric draws no frames: the drawer's slide is run to its end (two frames) by hand. */
	private static void pressMenuKey(FolioActivity activity)
	{
		activity.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		layout(activity).computeScroll();
		layout(activity).computeScroll();
		// Runs what the finished slide posted, so that isDrawerOpen reports the end state.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void eachLivePageGetsOneReadingUpdatePerArticleChange() throws Exception
	{
		// An empty manifest: this test needs only the articles.
		FolioActivity activity = start(writeFolio("left", "").getPath()).setup().get();
		waitForBackgroundWork(activity);
		List<List<String>> scripts = new ArrayList<List<String>>();
		List<ArticleWebView> pages = new ArrayList<ArticleWebView>();
		// Three stand-alone pages whose evaluateJavascript records each script instead of running
		// it.
		for (int i = 0; i < 3; i++)
		{
			final List<String> pageScripts = new ArrayList<String>();
			scripts.add(pageScripts);
			pages.add(new ArticleWebView(activity, null)
			{
				@Override
				public void evaluateJavascript(String script, ValueCallback<String> callback)
				{
					pageScripts.add(script);
				}
			});
		}
		// Page 0 reports ready twice, pages 1 and 2 once each, and page 2 is then destroyed. The
		// check below expects one update for pages 0 and 1 and none for page 2.
		for (int page : new int[] { 0, 0, 1, 2 })
		{
			((JsApiMediator) shadowOf(pages.get(page)).getJavascriptInterface("DpsJsApi")).ready();
		}
		pages.get(2).destroy();

		activity._navigationController.goToArticle(1);
		for (int page = 0; page < 3; page++)
		{
			int updates = 0;
			for (String script : scripts.get(page))
			{
				// A script counts as a reading update only if it names both the ReadingAPIActions
				// event and the readingService service.
				updates += script.contains("\"ReadingAPIActions\"") && script.contains("\"service\":\"readingService\"") ? 1 : 0;
			}
			assertEquals(page < 2 ? 1 : 0, updates);
		}
	}

	private ActivityController<FolioActivity> start(Object folioDir)
	{
		Intent intent = new Intent(MainApplication.getAppContext(), FolioActivity.class);
		// A String is treated as a directory path; any other argument is cast to Folio, so other
		// types throw ClassCastException.
		if (folioDir instanceof String)
		{
			intent.putExtra("folio_dir", (String) folioDir);
		}
		else
		{
			intent.putExtra("folioId", ((Folio) folioDir).getId());
		}
		return Robolectric.buildActivity(FolioActivity.class, intent);
	}

	private static void waitForBackgroundWork(FolioActivity activity) throws InterruptedException
	{
		CountDownLatch latch = new CountDownLatch(1);
		// Queued behind the activity's earlier background work. The await fails the test after
		// five seconds instead of hanging.
		activity._executor.execute(latch::countDown);
		assertTrue(latch.await(5, TimeUnit.SECONDS));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static FolioDrawerLayout layout(FolioActivity activity)
	{
		return (FolioDrawerLayout) ((FrameLayout) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	private static WebView shownArticleView(FolioActivity activity)
	{
		// The web view is the first child of the drawer layout's first child. The page assertions
		// read its last loaded URL.
		return (WebView) ((FrameLayout) layout(activity).getChildAt(0)).getChildAt(0);
	}

	private static String shownPage(FolioActivity activity)
	{
		return shadowOf(shownArticleView(activity)).getLastLoadedUrl();
	}

	private File writeFolio(String binding, String manifest) throws IOException
	{
		File dir = _folder.newFolder();
		StringBuilder xml = new StringBuilder("<folio id='f' title='F' version='1.7' orientation='both' binding='" + binding + "'>");
		for (int i = 1; i <= 3; i++)
		{
			// Only a1 gets the manifest attribute, so the manifest argument affects the first
			// article only.
			xml.append("<article id='a" + i + "' title='Title " + i + "' page='a" + i + ".html'" + (i == 1 ? " manifest='m.xml'" : "") + "/>");
			write(new File(dir, "a" + i + ".html"), "<html><body>" + i + "</body></html>");
		}
		write(new File(dir, "Folio.xml"), xml + "</folio>");
		write(new File(dir, "m.xml"), manifest);
		return dir;
	}

	private static void write(File file, String text) throws IOException
	{
		// try-with-resources closes the writer even when write throws.
		try (FileWriter writer = new FileWriter(file))
		{
			writer.write(text);
		}
	}
}
