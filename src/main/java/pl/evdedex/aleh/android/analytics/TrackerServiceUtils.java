package pl.evdedex.aleh.android.analytics;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.evdedex.aleh.android.R;

@Singleton
public class TrackerServiceUtils
{
	private final TrackerService _trackerService;

	@Inject
	public TrackerServiceUtils(TrackerService trackerService)
	{
		_trackerService = trackerService;
	}

	/**
	 * Asks the user whether usage may be tracked; the answer is stored, so the prompt is not asked
	 * again. It cannot be dismissed without an answer.
	 */
	public void showEnableUsageTrackerPrompt(Activity activity)
	{
		new AlertDialog.Builder(activity)
			.setMessage(R.string.analytics_opt_in_message)
			.setCancelable(false)
			.setPositiveButton(R.string.analytics_opt_in_allow, answer(true))
			.setNegativeButton(R.string.analytics_opt_in_deny, answer(false))
			.show();
	}

	private DialogInterface.OnClickListener answer(final boolean enabled)
	{
		return new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				_trackerService.setTrackerEnabled(enabled);
			}
		};
	}
}
