/*
 * A ScaleGestureDetector that accepts only a FolioViewGestureListener, which stops scrolling while
 * a pinch lasts.
 */
package pl.evdedex.aleh.android.folioview.gesture;

import android.content.Context;
import android.view.ScaleGestureDetector;

public class FolioViewScaleGestureDetector extends ScaleGestureDetector
{
	public FolioViewScaleGestureDetector(Context context, FolioViewGestureListener listener)
	{
		super(context, listener);
	}
}
