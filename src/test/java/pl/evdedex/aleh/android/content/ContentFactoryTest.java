/*
 * Robolectric test of the overlays ContentFactory adds over an article view: one web overlay, one
 * video view and its controls, which end up as the layout's first three children. The web overlay
 * starts invisible, and on a confirmed tap it loads its URL and logs an analytics click. The play
 * and fullscreen buttons change the video's state and their own icons, a seek resumes playback
 * only if it was playing, and the controls hide four seconds after the last touch. icon()
 * identifies a button's icon by the resource its drawable was created from.
 */
package pl.evdedex.aleh.android.content;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;

import java.time.Duration;
import java.util.Arrays;

import dagger.ObjectGraph;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import pl.evdedex.aleh.android.MainApplication;
import pl.evdedex.aleh.android.R;
import pl.evdedex.aleh.android.analytics.TrackerService;
import pl.evdedex.aleh.android.content.overlays.CustomVideoControls;
import pl.evdedex.aleh.android.content.overlays.CustomVideoView;
import pl.evdedex.aleh.android.content.overlays.web.WebOverlayView;
import pl.evdedex.aleh.android.foliomodel.SupportedOrientations;
import pl.evdedex.aleh.android.foliomodel.VideoOverlay;
import pl.evdedex.aleh.android.foliomodel.WebviewOverlay;
import pl.evdedex.aleh.android.model.Article;
import pl.evdedex.aleh.android.model.Folio;
import pl.evdedex.aleh.android.utils.ModificationKey;

@RunWith(RobolectricTestRunner.class)
public class ContentFactoryTest
{
	@Test
	public void webAndVideoOverlaysOverAnArticle()
	{
		ObjectGraph graph = MainApplication.getApplication().getApplicationGraph();
		// Tracking is turned on so that the tap on the web overlay writes its URL_CLICK entry to
		// the ANALYTICS log.
		graph.get(TrackerService.class).setTrackerEnabled(true);
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout articleView = new FrameLayout(activity);
		activity.setContentView(articleView);

		ModificationKey key = new ModificationKey();
		Folio folio = new Folio(key, "folio");
		folio.setLayout(key, Uri.parse("file:///sdcard/folio"), "2.0", SupportedOrientations.BOTH, false);
		WebviewOverlay web = new WebviewOverlay();
		web.uri = Uri.parse("http://example.com/quiz.html");
		VideoOverlay video = new VideoOverlay();
		video.uri = Uri.parse("file:///sdcard/folio/a1/m.mp4");
		// 200 by 200. The fullscreen check below expects the width to return to this 200 on exit.
		video.width = video.height = 200;
		Article article = new Article(key, "a1", folio, 0, "A1", "a1/index.html", null);
		article.setOverlays(Arrays.asList(web), Arrays.asList(video));
		graph.get(ContentFactory.class).addOverlays(articleView, article);
		var looper = shadowOf(Looper.getMainLooper());
		// Runs messages posted while the overlays were added, before the children are inspected.
		looper.idle();

		// Child order relied on below: the web overlay at index 0, the video view at 1 and its
		// controls at 2.
		WebOverlayView webView = (WebOverlayView) articleView.getChildAt(0);
		assertEquals(View.INVISIBLE, webView.getVisibility());
		// Cleared so that entry 0 of the ANALYTICS log is the click entry.
		ShadowLog.clear();
		assertTrue(webView.getGestureListener().onSingleTapConfirmed(null));
		assertEquals("http://example.com/quiz.html", shadowOf(webView).getLastLoadedUrl());
		assertTrue(ShadowLog.getLogsForTag("ANALYTICS").get(0).msg.startsWith("URL_CLICK [url=http://example.com/quiz"));

		CustomVideoView videoView = (CustomVideoView) articleView.getChildAt(1);
		assertEquals("file:///sdcard/folio/a1/m.mp4", shadowOf(videoView).getVideoURIString());
		CustomVideoControls controls = (CustomVideoControls) articleView.getChildAt(2);
		ImageButton play = (ImageButton) controls.findViewById(R.id.togglePlayButton);
		play.performClick();
		assertTrue(videoView.isPlaying());
		assertEquals(R.drawable.pause, icon(play));

		ImageButton fullscreen = (ImageButton) controls.findViewById(R.id.fullscreenButton);
		fullscreen.performClick();
		assertEquals(R.drawable.fullscreen_exit, icon(fullscreen));
		// Fullscreen stretches the video's width to MATCH_PARENT. Leaving it restores the
		// overlay's 200.
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, videoView.getLayoutParams().width);
		fullscreen.performClick();
		assertEquals(R.drawable.fullscreen_enter, icon(fullscreen));
		assertEquals(200, videoView.getLayoutParams().width);

		// a seek resumes only what was playing
		SeekBar seekBar = (SeekBar) controls.findViewById(R.id.seekBar);
		controls.onStartTrackingTouch(seekBar);
		assertFalse(videoView.isPlaying());
		controls.onStopTrackingTouch(seekBar);
		assertTrue(videoView.isPlaying());
		// Paused first, so the second seek starts and ends with the video stopped and must leave
		// it stopped.
		play.performClick();
		assertEquals(R.drawable.play, icon(play));
		controls.onStartTrackingTouch(seekBar);
		controls.onStopTrackingTouch(seekBar);
		assertFalse(videoView.isPlaying());

		// hidden 4 s after the last touch, shown again by a tap on the video
		looper.idleFor(Duration.ofSeconds(3));
		play.performClick();
		looper.idleFor(Duration.ofMillis(3999));
		assertEquals(View.VISIBLE, controls.getVisibility());
		looper.idleFor(Duration.ofMillis(1));
		assertEquals(View.INVISIBLE, controls.getVisibility());
		// A click on the video shows the hidden controls again.
		videoView.performClick();
		assertEquals(View.VISIBLE, controls.getVisibility());
	}

	private static int icon(ImageButton button)
	{
		// Compares the resource id the current drawable was created from, so the test sees which
		// icon the last click set.
		return shadowOf(button.getDrawable()).getCreatedFromResId();
	}
}
