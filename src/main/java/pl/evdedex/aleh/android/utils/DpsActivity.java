package pl.evdedex.aleh.android.utils;

import android.app.Activity;

import pl.evdedex.aleh.android.MainApplication;

/**
 * Base of the viewer's activities: the resumed one is the application's current activity.
 */
public abstract class DpsActivity extends Activity
{
	@Override
	protected void onResume()
	{
		super.onResume();
		MainApplication.setCurrentActivity(this);
	}
}
