package pl.evdedex.aleh.android.content.overlays;

import android.content.Context;
import android.widget.VideoView;

import pl.evdedex.aleh.android.content.delegates.IPlayable;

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

	public CustomVideoView(Context context)
	{
		super(context);
	}

	public State getState()
	{
		throw new UnsupportedOperationException("TODO");
	}

	@Override
	public void play()
	{
		throw new UnsupportedOperationException("TODO");
	}

	@Override
	public void pause()
	{
		throw new UnsupportedOperationException("TODO");
	}

	public void seekTo(int positionMs, boolean fromUser)
	{
		throw new UnsupportedOperationException("TODO");
	}

	public void addOnReadyListener(OnReadyListener listener)
	{
		throw new UnsupportedOperationException("TODO");
	}

	public void removeOnReadyListener(OnReadyListener listener)
	{
		throw new UnsupportedOperationException("TODO");
	}

	public void addOnProgressListener(OnProgressListener listener)
	{
		throw new UnsupportedOperationException("TODO");
	}

	public void removeOnProgressListener(OnProgressListener listener)
	{
		throw new UnsupportedOperationException("TODO");
	}

	public void addOnPlayStateChangeListener(OnPlayStateChangeListener listener)
	{
		throw new UnsupportedOperationException("TODO");
	}

	public void removeOnPlayStateChangeListener(OnPlayStateChangeListener listener)
	{
		throw new UnsupportedOperationException("TODO");
	}
}
