/*
 * Extends the platform gesture detector so that two-finger pinches go to a scale detector and
 * other touches go to the normal gesture callbacks, with one listener serving both. Each event is
 * fed to the scale detector first. Two flags track the down/up/cancel lifecycle. A main-looper
 * handler clears the scaling flag 100 ms after the finger lifts, so callers can still see that the
 * finished gesture was a scale.
 */
package pl.evdedex.aleh.android.folioview.gesture;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FolioViewGestureDetector extends GestureDetector {

    private FolioViewGestureListener _gestureListener;
    private FolioViewScaleGestureDetector _scaleGestureDetector;
    /**
     * Set on ACTION_DOWN and cleared on ACTION_UP or ACTION_CANCEL; callers can also overwrite it
     * through the setter.
     */
    private boolean _dpsHandlingPointer = false;
    private boolean _isScaling = false;
    // Shared so that a pending reset posted on ACTION_UP can be cancelled on the next ACTION_DOWN.
    private final Handler _handler = new Handler(Looper.getMainLooper());

    @Inject
    public FolioViewGestureDetector(Context context, FolioViewGestureListener listener) {
        super(context, listener);

        if (listener == null) {
            throw new IllegalArgumentException("Listener must not be null.");
        }

        // Turning off long press keeps a held finger from firing onLongPress on the shared
        // listener.
        setIsLongpressEnabled(false);
        _gestureListener = listener;
        _scaleGestureDetector = new FolioViewScaleGestureDetector(context, _gestureListener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean consumed = false;

        _scaleGestureDetector.onTouchEvent(ev);
        // The base detector is skipped only while a scale is in progress with exactly two
        // pointers. With three pointers, an in-progress scale still falls through to super.
        if (_scaleGestureDetector.isInProgress() && ev.getPointerCount() == 2) {
            _isScaling = true;
            consumed = true;
        } else {
            consumed = super.onTouchEvent(ev) | consumed;
        }

        final int eventAction = ev.getActionMasked();

        switch (eventAction) {
            case MotionEvent.ACTION_DOWN:
                _dpsHandlingPointer = true;
                _isScaling = false;
                _handler.removeCallbacks(_resetIsScaling);
                break;
            case MotionEvent.ACTION_UP:
                // onUp runs on every ACTION_UP, even when the base detector consumed nothing, and
                // its result is OR'd into the return value.
                consumed = _gestureListener.onUp(ev) | consumed;
                _dpsHandlingPointer = false;
                // Clearing the flag later instead of now lets handlers that run right after the
                // lift still see a finished pinch as scaling.
                _handler.postDelayed(_resetIsScaling, 100);
                break;
            case MotionEvent.ACTION_CANCEL:
                _dpsHandlingPointer = false;
                break;
        }

        return consumed;
    }

    public boolean isDpsHandlingPointer() {
        return _dpsHandlingPointer;
    }

    public void setDpsHandlingPointer(boolean dpsHandlingPointer) {
        this._dpsHandlingPointer = dpsHandlingPointer;
    }

    public boolean isScaling() {
        return _isScaling;
    }

    private Runnable _resetIsScaling = new Runnable() {
        @Override
        public void run() {
            _isScaling = false;
        }
    };
}
