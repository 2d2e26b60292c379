/*
 * A control bar for a CustomVideoView, with play/pause and fullscreen buttons and a seek bar.
 * Button clicks do not drive the video directly; they dispatch on signals that callers reach
 * through package-level getters. Once attached to a video view, the bar listens for its ready,
 * progress and play-state events and shows duration, position and playing state in the seek bar
 * and icons. Dragging the seek bar seeks the video, pausing during the drag and resuming
 * afterwards if it had been playing. Each interaction restarts a four-second timer that hides the
 * bar.
 */
package pl.evdedex.aleh.android.content.overlays;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.SeekBar;

import javax.inject.Inject;

import pl.evdedex.aleh.android.MainApplication;
import pl.evdedex.aleh.android.R;
import pl.evdedex.aleh.android.content.delegates.IPlayable.PlayState;
import pl.evdedex.aleh.android.content.overlays.CustomVideoView.OnPlayStateChangeListener;
import pl.evdedex.aleh.android.content.overlays.CustomVideoView.OnProgressListener;
import pl.evdedex.aleh.android.content.overlays.CustomVideoView.OnReadyListener;
import pl.evdedex.aleh.android.content.overlays.CustomVideoView.State;
import pl.evdedex.aleh.android.signal.Signal;
import pl.evdedex.aleh.android.signal.SignalFactory;
import pl.evdedex.aleh.android.signal.SignalFactory.SignalImpl;

public class CustomVideoControls extends FrameLayout
                                 implements SeekBar.OnSeekBarChangeListener,
                                            OnPlayStateChangeListener,
                                            OnProgressListener,
                                            OnReadyListener {
    public enum FullscreenState {
        YES, NO
    };
    @Inject SignalFactory _signalFactory;

    protected CustomVideoView _videoView;
    /**
     * Kept so that onReady can restore it after setting the seek bar's maximum, and stays 0 until
     * setSeekBarProgress is called.
     */
    private int _seekToWhenReady = 0;
    private final ImageButton _togglePlayButton;
    private final ImageButton _fullscreenButton;
    private final SeekBar _seekBar;
    private final SignalImpl<PlayState> _togglePlayClickedSignal;
    private final SignalImpl<Void> _fullscreenClickedSignal;
    /**
     * Records whether playback was running when a drag began, so that onStopTrackingTouch knows
     * whether to resume; it is cleared after each drag.
     */
    private boolean _wasPlaying;

    /**
     * INVISIBLE hides the bar but keeps its space in the layout.
     */
    private Runnable _hideControlsRunnable = new Runnable() {
        @Override
        public void run() {
            setVisibility(INVISIBLE);
        }
    };

    public CustomVideoControls(Context context,
                               AttributeSet attrs) {
        super(context, attrs);
        ((MainApplication) context.getApplicationContext())
                              .getApplicationGraph().inject(this);
        // The injection call above must come first, because _signalFactory is null until the
        // application graph fills it.
        _togglePlayClickedSignal = _signalFactory.createSignal();
        _fullscreenClickedSignal = _signalFactory.createSignal();
        inflate(getContext(), R.layout.video_player_buttons, this);
        _togglePlayButton = (ImageButton) findViewById(R.id.togglePlayButton);
        _togglePlayButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (_videoView != null) {
                    // Sends the opposite of the current state as a request, and the subscriber
                    // decides whether to act; clicks before a video view is attached are ignored.
                    if (_videoView.isPlaying()) {
                        _togglePlayClickedSignal.dispatch(PlayState.PAUSED);
                    } else {
                        _togglePlayClickedSignal.dispatch(PlayState.PLAYING);
                    }
                    setHideTimerEnabled(true);
                }
            }
        });
        _fullscreenButton = (ImageButton) findViewById(R.id.fullscreenButton);
        _fullscreenButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                _fullscreenClickedSignal.dispatch(null);
                setHideTimerEnabled(true);
            }
        });
        _seekBar = (SeekBar) findViewById(R.id.seekBar);
        _seekBar.setOnSeekBarChangeListener(this);
    }

    /**
     * Unregisters from the previous view before switching, so the old view stops updating these
     * controls; a null argument fails when adding listeners.
     */
    public void setCustomVideoView(CustomVideoView videoView) {
        if (_videoView != null) {
            _videoView.removeOnReadyListener(this);
            _videoView.removeOnProgressListener(this);
            _videoView.removeOnPlayStateChangeListener(this);
        }
        _videoView = videoView;
        _videoView.addOnReadyListener(this);
        _videoView.addOnProgressListener(this);
        _videoView.addOnPlayStateChangeListener(this);
    }

    public int getSeekBarProgress() {
        return _seekBar.getProgress();
    }

    public void setSeekBarProgress(int progress) {
        // Remembered because onReady resets the seek bar, so restoring 30000 before the video is
        // ready still leaves the bar at 30000 afterwards.
        _seekToWhenReady = progress;
        _seekBar.setProgress(progress);
    }

    public void setHideTimerEnabled(boolean state) {
        // While the bar is hidden this does nothing, so it neither schedules a new hide nor
        // cancels a pending one.
        if (getVisibility() == View.VISIBLE) {
            if (state) {
                // Removing the pending hide first makes repeated calls restart the 4000 ms delay
                // instead of stacking several hides.
                removeCallbacks(_hideControlsRunnable);
                postDelayed(_hideControlsRunnable, 4*1000);
            } else {
                removeCallbacks(_hideControlsRunnable);
            }
        }
    }

    void setFullscreenState(FullscreenState state) {
        if (state == null) {
            throw new IllegalArgumentException("State must be non-null!");
        }
        if (state == FullscreenState.YES) {
            _fullscreenButton.setImageDrawable(getResources()
                             .getDrawable(R.drawable.fullscreen_exit));
        } else {
            _fullscreenButton.setImageDrawable(getResources()
                             .getDrawable(R.drawable.fullscreen_enter));
        }
    }

    Signal<PlayState> getTogglePlayClickedSignal() {
        return _togglePlayClickedSignal;
    }

    Signal<Void> getFullscreenClickedSignal() {
        return _fullscreenClickedSignal;
    }

    @Override
    public void onReady() {
        if (_videoView != null) {
            // Uses the video duration as the maximum, so seek bar progress and seek positions
            // share the video's time units.
            _seekBar.setMax(_videoView.getDuration());
            _seekBar.setProgress(_seekToWhenReady);
        }
    }

    @Override
    public void onProgress(int currentMs) {
        _seekBar.setProgress(currentMs);
    }

    @Override
    public void onPlayStateChange(Playing value) {
        Resources resources = getResources();
        if (value == Playing.YES) {
            _togglePlayButton.setImageDrawable(resources
                                     .getDrawable(R.drawable.pause));
        } else {
            _togglePlayButton.setImageDrawable(resources
                                     .getDrawable(R.drawable.play));
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The fromUser check keeps programmatic updates from onProgress and setSeekBarProgress
        // from seeking the video back to where it already is.
        if (_videoView != null && fromUser) {
            _videoView.seekTo(_seekBar.getProgress(), true);
            setHideTimerEnabled(true);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (_videoView != null) {
            // _wasPlaying is only set here and is reset in onStopTrackingTouch, so a drag that
            // starts while paused does not resume playback.
            if (_videoView.getState() == State.PLAYING) {
                _wasPlaying = true;
            }
            _videoView.pause();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (_videoView != null) {
            if (_wasPlaying) {
                _videoView.play();
            }
            _wasPlaying = false;
        }
    }
}
