/*
 * Every public track method pairs each field name with its value and passes them to one private
 * routine. That routine checks the enabled state, drops null and empty values and writes a single
 * ANALYTICS log entry. The enabled state is read fresh on each event, from the stored user choice
 * when there is one and otherwise from the publisher setting. Changing it stores the choice first
 * and then dispatches it to signal subscribers.
 */
package pl.evdedex.aleh.android.analytics;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.evdedex.aleh.android.R;
import pl.evdedex.aleh.android.configuration.SettingsService;
import pl.evdedex.aleh.android.debug.log.DpsLog;
import pl.evdedex.aleh.android.debug.log.DpsLogCategory;
import pl.evdedex.aleh.android.foliomodel.parser.OverlayType;
import pl.evdedex.aleh.android.signal.Signal;
import pl.evdedex.aleh.android.signal.SignalFactory;
import pl.evdedex.aleh.android.signal.SignalFactory.SignalImpl;
import pl.evdedex.aleh.android.utils.PreferencesService;

/**
 * Usage tracking. No analytics backend is configured, so each event is delivered to the log
 * (category ANALYTICS), and only while the user has tracking enabled. Until the user decides,
 * tracking is on unless the publisher asks users to opt in (Analytics/ShowOptInDialog).
 */
@Singleton
public class TrackerService
{
	private final PreferencesService _preferencesService;
	private final SettingsService _settingsService;
	private final SignalImpl<Boolean> _trackerEnabledSignal;

	@Inject
	public TrackerService(PreferencesService preferencesService, SettingsService settingsService, SignalFactory signalFactory)
	{
		_preferencesService = preferencesService;
		_settingsService = settingsService;
		_trackerEnabledSignal = signalFactory.createSignal();
	}

	/**
	 * A stored answer always wins. Only when nothing is stored does the setting decide:
	 * ShowOptInDialog true means disabled, while false, absent or non-boolean means enabled.
	 */
	public boolean getTrackerEnabled()
	{
		Boolean stored = _preferencesService.getBoolean(R.string.analytics_preference_key);
		if (stored != null)
		{
			return stored;
		}
		return !Boolean.TRUE.equals(_settingsService.getBoolean("Analytics/ShowOptInDialog"));
	}

	/**
	 * Stores the user's choice and signals it.
	 */
	public void setTrackerEnabled(boolean enabled)
	{
		// The choice is stored before dispatching, so a handler that calls getTrackerEnabled
		// already reads the new value.
		_preferencesService.setBoolean(R.string.analytics_preference_key, enabled);
		_trackerEnabledSignal.dispatch(enabled);
	}

	public Signal<Boolean> getTrackerEnabledSignal()
	{
		return _trackerEnabledSignal;
	}

	/**
	 * Every argument except eventType and the custom variables is sent under its own parameter
	 * name. Null or empty strings are left out.
	 */
	public void trackFolioPurchaseExtra(TrackEventType eventType, PurchaseType purchaseType, String productId, String folioId,
		String folioManifestId, String purchasePrice, String subscriptionStart, String subscriptionEnd, String screenId,
		String stackId, String stackTitle, String... customVariables)
	{
		track(eventType, customVariables, "purchaseType", purchaseType, "productId", productId, "folioId", folioId,
			"folioManifestId", folioManifestId, "purchasePrice", purchasePrice, "subscriptionStart", subscriptionStart,
			"subscriptionEnd", subscriptionEnd, "screenId", screenId, "stackId", stackId, "stackTitle", stackTitle);
	}

	public void trackCustom(TrackEventType eventType, String productId, String folioManifestId, String purchasePrice,
		String screenId, String stackId, String stackTitle, String... customVariables)
	{
		track(eventType, customVariables, "productId", productId, "folioManifestId", folioManifestId,
			"purchasePrice", purchasePrice, "screenId", screenId, "stackId", stackId, "stackTitle", stackTitle);
	}

	/**
	 * Takes no custom variables. destination is written by its constant name, for example
	 * destination=EXTERNAL.
	 */
	public void trackURLClicks(String url, UrlDestination destination, String overlayId, OverlayType overlayType)
	{
		track(TrackEventType.URL_CLICK, new String[0], "url", url, "destination", destination, "overlayId", overlayId,
			"overlayType", overlayType);
	}

	/**
	 * userStarted is a Boolean, never null or empty, so it is always logged as true or false.
	 */
	public void trackOverlayStart(String overlayId, OverlayType overlayType, boolean userStarted)
	{
		track(TrackEventType.OVERLAY_START, new String[0], "overlayId", overlayId, "overlayType", overlayType,
			"userStarted", userStarted);
	}

	/**
	 * Delivers one event: its type, then each named value that is set, then the custom variables
	 * that are set, as customVariableN.
	 */
	private void track(TrackEventType eventType, String[] customVariables, Object... namesAndValues)
	{
		// Checked for each event, so a choice made mid-session applies to the very next event.
		if (!getTrackerEnabled())
		{
			return;
		}
		List<String> values = new ArrayList<String>();
		// Walks name/value pairs. With an odd count the last, unpaired name is skipped: for three
		// elements only i = 0 runs.
		for (int i = 0; i + 1 < namesAndValues.length; i += 2)
		{
			addValue(values, String.valueOf(namesAndValues[i]), namesAndValues[i + 1]);
		}
		// Numbered from 1 by position. Custom variables {"a", "", "c"} give customVariable1=a and
		// customVariable3=c; the empty one is skipped without renumbering.
		for (int i = 0; customVariables != null && i < customVariables.length; i++)
		{
			addValue(values, "customVariable" + (i + 1), customVariables[i]);
		}
		// The list prints in brackets, comma separated, for example [productId=p1, screenId=s2].
		// If every value was dropped it prints [].
		DpsLog.i(DpsLogCategory.ANALYTICS, "%s %s", eventType, values);
	}

	private static void addValue(List<String> values, String name, Object value)
	{
		// Only null or a String equal to "" is dropped. An enum or Boolean value is always kept.
		if (value != null && !"".equals(value))
		{
			values.add(name + "=" + value);
		}
	}
}
