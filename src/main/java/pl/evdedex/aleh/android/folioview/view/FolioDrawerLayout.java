package pl.evdedex.aleh.android.folioview.view;

import android.app.Activity;
import android.content.Context;
import android.support.v4.widget.DrawerLayout;
import android.view.MotionEvent;

/**
 * The folio's root view. Besides its own views (the pages and the drawer), every touch goes to the
 * activity's gesture handling, which hands it on to the web view under the finger or the HUD.
 */
public class FolioDrawerLayout extends DrawerLayout
{
	public FolioDrawerLayout(Context context)
	{
		super(context);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event)
	{
		super.dispatchTouchEvent(event);
		// Consumed here, so the activity does not get the touch a second time.
		((Activity) getContext()).onTouchEvent(event);
		return true;
	}
}
