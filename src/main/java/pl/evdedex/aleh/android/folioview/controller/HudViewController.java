package pl.evdedex.aleh.android.folioview.controller;

import android.app.ActionBar;
import android.app.Activity;

import pl.evdedex.aleh.android.model.Folio;
import pl.evdedex.aleh.android.utils.concurrent.ThreadUtils;

/**
 * The viewer's heads-up display: the activity's action bar, titled with the folio, with home to the
 * library.
 */
public class HudViewController
{
	private static final long HUD_TIMEOUT_MS = 3000;

	private final ActionBar _actionBar;
	private final ThreadUtils _threadUtils;
	private final Runnable _hideHudRunnable = new Runnable()
	{
		@Override
		public void run()
		{
			hideHud();
		}
	};

	HudViewController(Activity activity, Folio folio, ThreadUtils threadUtils)
	{
		_actionBar = activity.getActionBar();
		_actionBar.setTitle(folio.getTitle());
		_actionBar.setDisplayHomeAsUpEnabled(true);
		_threadUtils = threadUtils;
	}

	public void showHud()
	{
		_actionBar.show();
	}

	public void hideHud()
	{
		_actionBar.hide();
	}

	public boolean hudIsVisible()
	{
		return _actionBar.isShowing();
	}

	/**
	 * Hides the HUD after a while; a later call starts the wait again.
	 */
	public void startHudTimer()
	{
		_threadUtils.postOnUiThread(_hideHudRunnable, HUD_TIMEOUT_MS, true);
	}
}
