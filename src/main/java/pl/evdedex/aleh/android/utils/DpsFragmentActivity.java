package pl.evdedex.aleh.android.utils;

import android.support.v4.app.FragmentActivity;

import pl.evdedex.aleh.android.MainApplication;

/**
 * Base of the viewer's support-fragment activities: the resumed one is the application's current
 * activity.
 */
public abstract class DpsFragmentActivity extends FragmentActivity
{
	@Override
	protected void onResume()
	{
		super.onResume();
		MainApplication.setCurrentActivity(this);
	}
}
