package pl.evdedex.aleh.android.folioview.gesture;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class FolioViewGestureListener implements GestureDetector.OnGestureListener, GestureDetector.OnDoubleTapListener,
	ScaleGestureDetector.OnScaleGestureListener
{
	@Inject
	public FolioViewGestureListener()
	{
	}

	public void setRoot(View root)
	{
		throw new UnsupportedOperationException("TODO");
	}

	public void setUnhandledOnDoubleTapListener(GestureDetector.OnDoubleTapListener listener)
	{
		throw new UnsupportedOperationException("TODO");
	}

	public boolean onUp(MotionEvent event)
	{
		throw new UnsupportedOperationException("TODO");
	}

	@Override
	public boolean onDown(MotionEvent e)
	{
		throw new UnsupportedOperationException("TODO");
	}

	@Override
	public void onShowPress(MotionEvent e)
	{
		throw new UnsupportedOperationException("TODO");
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e)
	{
		throw new UnsupportedOperationException("TODO");
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY)
	{
		throw new UnsupportedOperationException("TODO");
	}

	@Override
	public void onLongPress(MotionEvent e)
	{
		throw new UnsupportedOperationException("TODO");
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{
		throw new UnsupportedOperationException("TODO");
	}

	@Override
	public boolean onSingleTapConfirmed(MotionEvent e)
	{
		throw new UnsupportedOperationException("TODO");
	}

	@Override
	public boolean onDoubleTap(MotionEvent e)
	{
		throw new UnsupportedOperationException("TODO");
	}

	@Override
	public boolean onDoubleTapEvent(MotionEvent e)
	{
		throw new UnsupportedOperationException("TODO");
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector)
	{
		throw new UnsupportedOperationException("TODO");
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector)
	{
		throw new UnsupportedOperationException("TODO");
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector)
	{
		throw new UnsupportedOperationException("TODO");
	}
}
