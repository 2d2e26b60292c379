package pl.evdedex.aleh.android.analytics;

import android.app.Activity;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class TrackerServiceUtils
{
	@Inject
	public TrackerServiceUtils()
	{
	}

	public void showEnableUsageTrackerPrompt(Activity activity)
	{
		throw new UnsupportedOperationException("TODO");
	}
}
