/*
 * Hosts the web-based library screen. The fragment gets its three services from the application
 * graph when it is constructed, inflates a layout whose root view it loads as a LibraryWebView,
 * and on each resume may ask the user to opt in to analytics.
 */
package pl.evdedex.aleh.android;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

import pl.evdedex.aleh.android.analytics.TrackerServiceUtils;
import pl.evdedex.aleh.android.configuration.SettingsService;
import pl.evdedex.aleh.android.utils.PreferencesService;
import pl.evdedex.aleh.android.webview.LibraryWebView;

public class HtmlLibraryFragment extends Fragment
{
	@Inject PreferencesService _preferencesService;
	@Inject SettingsService _settingsService;
	@Inject TrackerServiceUtils _trackerServiceUtils;

	public HtmlLibraryFragment()
	{
		// Injection happens in the constructor, so the application graph must already exist when
		// the fragment is created.
		MainApplication.getApplication().getApplicationGraph().inject(this);
		setRetainInstance(true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume()
	{
		super.onResume();

		Boolean shouldAskForOptIn = _settingsService.getBoolean("Analytics/ShowOptInDialog");
		// A missing setting (null) counts as false, so the prompt is shown only when the setting
		// is explicitly true.
		if ( shouldAskForOptIn != null && shouldAskForOptIn )
		{
			// No stored analytics preference yet: let the user decide
			Boolean storedPreference = _preferencesService.getBoolean(R.string.analytics_preference_key);
			if ( storedPreference == null )
			{
				_trackerServiceUtils.showEnableUsageTrackerPrompt(getActivity());
			}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.html_library, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		((LibraryWebView) view).loadContent();
	}
}
