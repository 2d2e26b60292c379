package pl.evdedex.aleh.android.folioview.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.evdedex.aleh.android.webview.DpsAbstractWebView;
import pl.evdedex.aleh.android.webview.DpsWebViewGestureListener;

/**
 * Routes the folio view's gestures: to the web view under the finger first (its
 * DpsWebViewGestureListener), the taps it leaves to the unhandled listener (the HUD toggle).
 * From a pinch's start to the final lift, nothing scrolls.
 */
@Singleton
public class FolioViewGestureListener implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener,
	ScaleGestureDetector.OnScaleGestureListener
{
	private View _root;
	private GestureDetector.OnDoubleTapListener _unhandledListener;
	/** The gesture listener of the web view under the finger at the last down, null if none. */
	private DpsWebViewGestureListener _target;
	private boolean _scaling = false;
	private final int[] _location = new int[2];

	@Inject
	public FolioViewGestureListener()
	{
	}

	public void setRoot(View root)
	{
		_root = root;
	}

	public void setUnhandledOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener)
	{
		_unhandledListener = listener;
	}

	/**
	 * Called on every final lift: ends a pinch.
	 */
	public boolean onUp(MotionEvent event)
	{
		boolean wasScaling = _scaling;
		_scaling = false;
		return wasScaling;
	}

	@Override
	public boolean onDown(MotionEvent e)
	{
		DpsAbstractWebView webView = _root == null ? null : findWebView(_root, (int) e.getRawX(), (int) e.getRawY());
		_target = webView == null ? null : webView.getGestureListener();
		if (_target != null)
		{
			_target.onDown(e);
		}
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e)
	{
		// no press feedback
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e)
	{
		// taps are handled once confirmed
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
	{
		// a second finger down, even before the pinch is recognised, is no scroll
		if (_scaling || e2.getPointerCount() > 1 || _target == null)
		{
			return false;
		}
		OnGestureListener.Vector2D consumed = _target.allowScroll(
			new OnGestureListener.Vector2D(Math.round(distanceX), Math.round(distanceY)));
		return consumed.x != 0 || consumed.y != 0;
	}

	@Override
	public void onLongPress(MotionEvent e)
	{
		// long press is off (FolioViewGestureDetector)
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{
		// web views fling by themselves
		return false;
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e)
	{
		if (_target != null && _target.onSingleTapConfirmed(e))
		{
			return true;
		}
		return _unhandledListener != null && _unhandledListener.onSingleTapConfirmed(e);
	}

	@Override
	public boolean onDoubleTap(MotionEvent e)
	{
		return _unhandledListener != null && _unhandledListener.onDoubleTap(e);
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e)
	{
		return _unhandledListener != null && _unhandledListener.onDoubleTapEvent(e);
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector)
	{
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector)
	{
		_scaling = true;
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector)
	{
		// scaling lasts until the final lift (onUp)
	}

	/**
	 * The topmost web view (hidden overlays included) whose bounds hold the screen point.
	 */
	private DpsAbstractWebView findWebView(View view, int x, int y)
	{
		if (view.getVisibility() == View.GONE)
		{
			return null;
		}
		if (view instanceof DpsAbstractWebView)
		{
			view.getLocationOnScreen(_location);
			boolean hit = x >= _location[0] && x < _location[0] + view.getWidth()
				&& y >= _location[1] && y < _location[1] + view.getHeight();
			return hit ? (DpsAbstractWebView) view : null;
		}
		if (view instanceof ViewGroup)
		{
			ViewGroup group = (ViewGroup) view;
			for (int i = group.getChildCount() - 1; i >= 0; i--)
			{
				DpsAbstractWebView found = findWebView(group.getChildAt(i), x, y);
				if (found != null)
				{
					return found;
				}
			}
		}
		return null;
	}
}
