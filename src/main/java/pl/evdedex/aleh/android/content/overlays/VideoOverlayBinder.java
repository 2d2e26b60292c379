/*
 * A static helper that stacks a video and its controls at the same bounds over an article,
 * controls on top. It connects them through the controls' signals: the toggle signal plays or
 * pauses, and the fullscreen signal switches both views between their bounds and the whole frame.
 */
package pl.evdedex.aleh.android.content.overlays;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import pl.evdedex.aleh.android.content.delegates.IPlayable.PlayState;
import pl.evdedex.aleh.android.content.overlays.CustomVideoControls.FullscreenState;
import pl.evdedex.aleh.android.signal.Signal;

/**
 * Places a video overlay with its controls over an article and wires the controls to it.
 */
public final class VideoOverlayBinder
{
	private VideoOverlayBinder()
	{
	}

	/**
	 * @param bounds the overlay's place on the article
	 */
	public static void addVideoOverlay(FrameLayout articleView, final CustomVideoView videoView,
		final FrameLayout.LayoutParams bounds)
	{
		final CustomVideoControls controls = new CustomVideoControls(articleView.getContext(), null);
		controls.setCustomVideoView(videoView);
		articleView.addView(videoView, bounds);
		// Added after the video so the controls draw above it. It gets a copy of the bounds, so
		// later changes to one view's params do not move the other.
		articleView.addView(controls, new FrameLayout.LayoutParams(bounds));

		controls.getTogglePlayClickedSignal().add(new Signal.Handler<PlayState>()
		{
			@Override
			public void onDispatch(PlayState state)
			{
				// The signal carries the state the user asks for: PLAYING plays, and any other
				// value pauses.
				if (state == PlayState.PLAYING)
				{
					videoView.play();
				}
				else
				{
					videoView.pause();
				}
			}
		});
		controls.getFullscreenClickedSignal().add(new Signal.Handler<Void>()
		{
			// The toggle lives in this handler, one per overlay. It starts false, so the first
			// click goes fullscreen and the second returns to the bounds.
			private boolean _fullscreen = false;

			@Override
			public void onDispatch(Void parameter)
			{
				_fullscreen = !_fullscreen;
				// Returning reuses the original bounds object for the video, and the controls
				// again get a copy.
				FrameLayout.LayoutParams params = _fullscreen ? new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT) : bounds;
				videoView.setLayoutParams(params);
				controls.setLayoutParams(new FrameLayout.LayoutParams(params));
				if (_fullscreen)
				{
					// Video first, then controls, so the enlarged pair covers the other children
					// with the controls still above the video.
					videoView.bringToFront();
					controls.bringToFront();
				}
				controls.setFullscreenState(_fullscreen ? FullscreenState.YES : FullscreenState.NO);
			}
		});
		// a tap on the video shows the hidden controls again
		videoView.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View view)
			{
				controls.setVisibility(View.VISIBLE);
				controls.setHideTimerEnabled(true);
			}
		});
	}
}
