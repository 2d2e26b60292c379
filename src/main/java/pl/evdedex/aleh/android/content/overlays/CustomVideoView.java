/*
 * A VideoView that tracks its own playback state and notifies three listener lists. Ready
 * listeners hear when media is prepared, progress listeners get positions while playing, and
 * play-state listeners hear whenever playback starts or stops. play() starts a self-reposting task
 * that reports the position every quarter second. Pause, completion and error all go through one
 * stop routine that records the new state, cancels that task and reports NO.
 */
package pl.evdedex.aleh.android.content.overlays;

import android.content.Context;
import android.media.MediaPlayer;
import android.widget.VideoView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import pl.evdedex.aleh.android.content.delegates.IPlayable;
import pl.evdedex.aleh.android.debug.log.DpsLog;
import pl.evdedex.aleh.android.debug.log.DpsLogCategory;

public class CustomVideoView extends VideoView implements IPlayable
{
	public enum State
	{
		IDLE,
		PREPARED,
		PLAYING,
		PAUSED,
		COMPLETED,
		ERROR
	}

	public interface OnReadyListener
	{
		void onReady();
	}

	public interface OnProgressListener
	{
		void onProgress(int currentMs);
	}

	public interface OnPlayStateChangeListener
	{
		enum Playing
		{
			YES,
			NO
		}

		void onPlayStateChange(Playing value);
	}

	/**
	 * 250 ms gives four progress callbacks per second while playing.
	 */
	private static final long PROGRESS_INTERVAL_MS = 250;

	/**
	 * Copy-on-write lists let a listener add or remove listeners, itself included, during a
	 * notification without disturbing the loop in progress.
	 */
	private final List<OnReadyListener> _readyListeners = new CopyOnWriteArrayList<OnReadyListener>();
	private final List<OnProgressListener> _progressListeners = new CopyOnWriteArrayList<OnProgressListener>();
	private final List<OnPlayStateChangeListener> _playStateListeners = new CopyOnWriteArrayList<OnPlayStateChangeListener>();
	/**
	 * Starts IDLE. Only the prepared callback moves IDLE to PREPARED; every other change comes
	 * from play or stopPlaying.
	 */
	private State _state = State.IDLE;

	/** While playing, tells the progress listeners the position every PROGRESS_INTERVAL_MS. */
	private final Runnable _progressRunnable = new Runnable()
	{
		@Override
		public void run()
		{
			notifyProgress(getCurrentPosition());
			// Reposts itself, so the loop runs until removeCallbacks cancels it in play or
			// stopPlaying. View.post runs it on the UI thread.
			postDelayed(this, PROGRESS_INTERVAL_MS);
		}
	};

	public CustomVideoView(Context context)
	{
		super(context);
		setOnPreparedListener(new MediaPlayer.OnPreparedListener()
		{
			@Override
			public void onPrepared(MediaPlayer mediaPlayer)
			{
				// A later prepare keeps the current state if it is PLAYING, PAUSED or COMPLETED.
				// Ready listeners are told in every case.
				if (_state == State.IDLE)
				{
					_state = State.PREPARED;
				}
				for (OnReadyListener listener : _readyListeners)
				{
					listener.onReady();
				}
			}
		});
		setOnCompletionListener(new MediaPlayer.OnCompletionListener()
		{
			@Override
			public void onCompletion(MediaPlayer mediaPlayer)
			{
				stopPlaying(State.COMPLETED);
			}
		});
		setOnErrorListener(new MediaPlayer.OnErrorListener()
		{
			@Override
			public boolean onError(MediaPlayer mediaPlayer, int what, int extra)
			{
				DpsLog.e(DpsLogCategory.VIDEO, "Cannot play the video (%d, %d)", what, extra);
				stopPlaying(State.ERROR);
				// Returning true marks the error as handled, so VideoView does not show its own
				// error dialog.
				return true;
			}
		});
	}

	public State getState()
	{
		return _state;
	}

	@Override
	public void play()
	{
		start();
		_state = State.PLAYING;
		// Removing any pending run first stops a second play call from starting a second loop that
		// would report twice as often.
		removeCallbacks(_progressRunnable);
		post(_progressRunnable);
		notifyPlayState(OnPlayStateChangeListener.Playing.YES);
	}

	@Override
	public void pause()
	{
		// The player is paused before listeners hear NO.
		super.pause();
		stopPlaying(State.PAUSED);
	}

	/**
	 * @param fromUser whether the user moved the position (the controls show it already); else the
	 *            progress listeners are told
	 */
	public void seekTo(int positionMs, boolean fromUser)
	{
		seekTo(positionMs);
		// Needed while paused, when no reporting loop runs. seekTo(30000, false) tells the
		// listeners 30000 at once.
		if (!fromUser)
		{
			notifyProgress(positionMs);
		}
	}

	public void addOnReadyListener(OnReadyListener listener)
	{
		_readyListeners.add(listener);
	}

	public void removeOnReadyListener(OnReadyListener listener)
	{
		_readyListeners.remove(listener);
	}

	public void addOnProgressListener(OnProgressListener listener)
	{
		_progressListeners.add(listener);
	}

	public void removeOnProgressListener(OnProgressListener listener)
	{
		_progressListeners.remove(listener);
	}

	public void addOnPlayStateChangeListener(OnPlayStateChangeListener listener)
	{
		_playStateListeners.add(listener);
	}

	public void removeOnPlayStateChangeListener(OnPlayStateChangeListener listener)
	{
		_playStateListeners.remove(listener);
	}

	private void stopPlaying(State state)
	{
		// PAUSED, COMPLETED and ERROR all report NO to play-state listeners. A listener that needs
		// the reason reads getState().
		_state = state;
		removeCallbacks(_progressRunnable);
		notifyPlayState(OnPlayStateChangeListener.Playing.NO);
	}

	private void notifyProgress(int positionMs)
	{
		for (OnProgressListener listener : _progressListeners)
		{
			listener.onProgress(positionMs);
		}
	}

	private void notifyPlayState(OnPlayStateChangeListener.Playing playing)
	{
		for (OnPlayStateChangeListener listener : _playStateListeners)
		{
			listener.onPlayStateChange(playing);
		}
	}
}
