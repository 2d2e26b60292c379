/*
 * Robolectric test of FolioViewGestureDetector with a FolioViewGestureListener rooted at a layout
 * that holds one 100 by 100 web overlay. send builds touchscreen events with one pointer per
 * coordinate pair, offset by the root's screen position captured after layout. The test checks
 * three things. A pinch followed by a one-finger move does not scroll, and scaling ends 100 ms
 * after the last up. A plain drag then scrolls. Confirmed taps go to the unhandled listener
 * outside the overlay and to the overlay inside it. A scroll is detected from WEBVIEW log
 * messages.
 */
package pl.evdedex.aleh.android.folioview.gesture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.GestureDetector;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import pl.evdedex.aleh.android.content.overlays.web.WebOverlayView;
import pl.evdedex.aleh.android.foliomodel.WebviewOverlay;

@RunWith(RobolectricTestRunner.class)
public class FolioViewGestureDetectorTest
{
	private static final int DOWN = MotionEvent.ACTION_DOWN, MOVE = MotionEvent.ACTION_MOVE, UP = MotionEvent.ACTION_UP;
	private final ShadowLooper _looper = shadowOf(Looper.getMainLooper());
	/**
	 * The root's on-screen position, filled once layout has run; send adds it to every coordinate.
	 */
	private final int[] _origin = new int[2];
	private FolioViewGestureDetector _detector;
	/**
	 * Counts the confirmed taps that reached the unhandled listener.
	 */
	private int _unhandledTaps = 0;

	@Test
	public void pinchDoesNotScrollAndTapsAreRouted()
	{
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FrameLayout root = new FrameLayout(activity);
		WebviewOverlay overlay = new WebviewOverlay();
		overlay.uri = Uri.parse("file:///sdcard/w.html");
		WebOverlayView webView = new WebOverlayView(activity, overlay);
		root.addView(webView, new FrameLayout.LayoutParams(100, 100));
		activity.setContentView(root);
		_looper.idle();
		// Read after the looper idles, so that layout has placed the root.
		root.getLocationOnScreen(_origin);
		// Robolectric's WebView keeps no frame from its layout
		webView.setRight(100);
		webView.setBottom(100);
		FolioViewGestureListener listener = new FolioViewGestureListener();
		listener.setRoot(root);
		listener.setUnhandledOnDoubleTapListener(new GestureDetector.SimpleOnGestureListener()
		{
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e)
			{
				// Counts the tap. The result is always true, since the count is at least one after
				// the increment.
				return ++_unhandledTaps > 0;
			}
		});
		_detector = new FolioViewGestureDetector(activity, listener);

		// a pinch over the web view (0x100: second pointer), then its last finger moving: no scroll
		ShadowLog.clear();
		send(DOWN, 10, 10);
		send(MotionEvent.ACTION_POINTER_DOWN | 0x100, 10, 10, 200, 200);
		for (int i = 1; i <= 10; i++)
		{
			// The second finger moves 20 px per step, from 200 to 400 on both axes, while the
			// first stays at 10,10.
			send(MOVE, 10, 10, 200 + 20 * i, 200 + 20 * i);
		}
		send(MotionEvent.ACTION_POINTER_UP | 0x100, 10, 10, 400, 400);
		// The remaining first finger drags 80 px down. This must not reach the web view as a
		// scroll.
		send(MOVE, 10, 90);
		send(UP, 10, 90);
		assertFalse(scrolled());
		// Scaling is still reported 99 ms after the last up and cleared at 100 ms.
		_looper.idleFor(Duration.ofMillis(99));
		assertTrue(_detector.isScaling());
		_looper.idleFor(Duration.ofMillis(1));
		assertFalse(_detector.isScaling());

		// onUp ended the pinch: a one-finger drag scrolls again
		send(DOWN, 10, 10);
		send(MOVE, 10, 90);
		send(UP, 10, 90);
		assertTrue(scrolled());

		// taps: over no web view to the unhandled listener, over the hidden overlay to it
		tap(250, 250);
		// The point 250,250 lies outside the 100 by 100 web view, so the unhandled listener counts
		// one tap.
		assertEquals(1, _unhandledTaps);
		tap(50, 50);
		// The point 50,50 lies inside the web view: the count stays at 1, and the overlay loads
		// its page instead.
		assertEquals(1, _unhandledTaps);
		assertNotNull(shadowOf(webView).getLastLoadedUrl());
	}

	private void tap(int x, int y)
	{
		send(DOWN, x, y);
		send(UP, x, y);
		// Waits 400 ms so the detector can confirm a single tap before the next events arrive.
		_looper.idleFor(Duration.ofMillis(400));
	}

	private boolean scrolled()
	{
		// The log is cleared only once. The second drag's check is still sound, because the first
		// check proved no allowScroll entry existed before it.
		return ShadowLog.getLogsForTag("WEBVIEW").stream().anyMatch(log -> log.msg.contains("allowScroll"));
	}

	/** Sends an event with one pointer per (x, y) pair, relative to the root. */
	private void send(int action, int... xy)
	{
		// One pointer per pair; with an odd count, integer division drops the last value.
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
		for (int i = 0; i < coords.length; i++)
		{
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = _origin[0] + xy[2 * i];
			coords[i].y = _origin[1] + xy[2 * i + 1];
		}
		long now = SystemClock.uptimeMillis();
		// Pointer ids 0 and 1 cover at most two pointers. Every event gets the same down time and
		// event time, both taken from the current uptime.
		_detector.onTouchEvent(MotionEvent.obtain(now, now, action, coords.length, new int[] { 0, 1 }, coords, 0, 1, 1, 0,
			0, InputDevice.SOURCE_TOUCHSCREEN, 0));
	}
}
