/*
 * Settings screen. The analytics switch writes straight to the tracker service. The sign-out
 * button asks the library model to sign out and shows a busy toast when that returns null. The
 * button is visible only while the user is signed in. A handler on the library's changed signal,
 * added in onCreate and removed in onDestroy, refreshes the button on the UI thread whenever the
 * model reports changes.
 */
package pl.evdedex.aleh.android.library.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.Switch;

import java.util.List;

import javax.inject.Inject;

import pl.evdedex.aleh.android.MainApplication;
import pl.evdedex.aleh.android.R;
import pl.evdedex.aleh.android.analytics.TrackerService;
import pl.evdedex.aleh.android.debug.log.DpsLog;
import pl.evdedex.aleh.android.debug.log.DpsLogCategory;
import pl.evdedex.aleh.android.library.model.LibraryModel;
import pl.evdedex.aleh.android.model.PropertyChange;
import pl.evdedex.aleh.android.signal.Signal;
import pl.evdedex.aleh.android.utils.DpsActivity;
import pl.evdedex.aleh.android.utils.concurrent.ThreadUtils;

/**
 * The settings screen: the analytics switch and, while the user is signed in, sign-out.
 */
public class SettingsActivity extends DpsActivity
{
	@Inject TrackerService _trackerService;
	@Inject LibraryModel _libraryModel;
	@Inject ThreadUtils _threadUtils;

	private Button _signOutButton;

	/**
	 * Views are changed only on the UI thread, so the update is posted there whatever thread
	 * dispatches the signal.
	 */
	private final Signal.Handler<List<PropertyChange<LibraryModel>>> _libraryChangedHandler = new Signal.Handler<List<PropertyChange<LibraryModel>>>()
	{
		@Override
		public void onDispatch(List<PropertyChange<LibraryModel>> changes)
		{
			_threadUtils.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					updateSignOutButton();
				}
			});
		}
	};

	public SettingsActivity()
	{
		// Injecting in the constructor sets the fields before onCreate uses them.
		MainApplication.getApplication().getApplicationGraph().inject(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);

		Switch analyticsSwitch = (Switch) findViewById(R.id.settings_analytics);
		// The initial state is set before the listener is attached, so this setChecked does not
		// call setTrackerEnabled.
		analyticsSwitch.setChecked(_trackerService.getTrackerEnabled());
		analyticsSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
		{
			@Override
			public void onCheckedChanged(CompoundButton button, boolean isChecked)
			{
				_trackerService.setTrackerEnabled(isChecked);
			}
		});

		_signOutButton = (Button) findViewById(R.id.settings_sign_out);
		_signOutButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View button)
			{
				// A null result means no sign-out was started; the library is taken to be busy.
				if (_libraryModel.signOut() == null)
				{
					DpsLog.toast(DpsLogCategory.SETTINGS, getString(R.string.settings_busy));
				}
			}
		});
		_libraryModel.getChangedSignal().add(_libraryChangedHandler);
		// Run once after the handler is added, so the button matches the current state even if no
		// change ever arrives.
		updateSignOutButton();
	}

	@Override
	protected void onDestroy()
	{
		// Removing the handler stops change callbacks from reaching this activity after it is
		// destroyed.
		_libraryModel.getChangedSignal().remove(_libraryChangedHandler);
		super.onDestroy();
	}

	private void updateSignOutButton()
	{
		_signOutButton.setVisibility(_libraryModel.isSignedIn() ? View.VISIBLE : View.GONE);
	}
}
