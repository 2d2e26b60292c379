package pl.evdedex.aleh.android.folioview.gesture;

import android.view.MotionEvent;

/**
 * What a view under the finger is offered by the folio's gesture routing.
 */
public interface OnGestureListener
{
	boolean onDown(MotionEvent motionEvent);

	boolean onSingleTapConfirmed(MotionEvent motionEvent);

	/**
	 * @return the part of the scroll delta that the view consumes
	 */
	Vector2D allowScroll(Vector2D delta);

	class SimpleOnGestureListener implements OnGestureListener
	{
		@Override
		public boolean onDown(MotionEvent motionEvent)
		{
			return false;
		}

		@Override
		public boolean onSingleTapConfirmed(MotionEvent motionEvent)
		{
			return false;
		}

		@Override
		public Vector2D allowScroll(Vector2D delta)
		{
			return new Vector2D(0, 0);
		}
	}

	class Vector2D
	{
		public final int x;
		public final int y;

		public Vector2D(int x, int y)
		{
			this.x = x;
			this.y = y;
		}
	}
}
