/*
 * Answers questions about the device and the installed app: its screen orientation, package id and
 * version name, a per-installation id kept in preferences, and the manufacturer and model. The
 * orientation setters work on a given activity. One copies the orientation that the activity's
 * manifest entry declares, and the other maps a folio's supported orientations to an Android
 * request. The remaining methods read from the application context.
 */
package pl.evdedex.aleh.android.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;

import java.util.UUID;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.evdedex.aleh.android.debug.log.DpsLog;
import pl.evdedex.aleh.android.debug.log.DpsLogCategory;
import pl.evdedex.aleh.android.foliomodel.SupportedOrientations;
import pl.evdedex.aleh.android.model.Orientation;

@Singleton
public class DeviceUtils
{
	private static final String DEVICE_ID_KEY = "device_id";

	private final Context _context;
	private final PreferencesService _preferencesService;

	@Inject
	public DeviceUtils(Context context, PreferencesService preferencesService)
	{
		_context = context;
		_preferencesService = preferencesService;
	}

	/**
	 * Requests the orientation that the manifest gives the activity.
	 */
	public void setOrientationFromManifestLock(Activity activity)
	{
		try
		{
			// Flags of 0 are enough, because screenOrientation is part of the basic ActivityInfo.
			ActivityInfo info = activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0);
			activity.setRequestedOrientation(info.screenOrientation);
		}
		catch (PackageManager.NameNotFoundException e)
		{
			DpsLog.e(DpsLogCategory.ACTIVITY, e, "No manifest entry for %s", activity.getComponentName());
		}
	}

	public Orientation getCurrentOrientation()
	{
		// Any configuration not reported as landscape, including an undefined one, counts as
		// portrait.
		return _context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
			? Orientation.LANDSCAPE
			: Orientation.PORTRAIT;
	}

	/**
	 * Locks the activity to the one orientation a folio supports, or lets it turn when the folio
	 * supports both; with useSensor, both ways up of the allowed orientation.
	 */
	public void setRequestedOrientation(Activity activity, SupportedOrientations orientations, boolean useSensor)
	{
		int requested;
		switch (orientations)
		{
			case PORTRAIT_ONLY:
				requested = useSensor ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
				break;
			case LANDSCAPE_ONLY:
				requested = useSensor ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
				break;
			// Reached when the folio supports both orientations. With useSensor the activity
			// follows all four rotations; otherwise the system picks the orientation.
			default:
				requested = useSensor ? ActivityInfo.SCREEN_ORIENTATION_FULL_SENSOR : ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
				break;
		}
		activity.setRequestedOrientation(requested);
	}

	public String getApplicationId()
	{
		return _context.getPackageName();
	}

	public String getMarketingVersion()
	{
		try
		{
			return _context.getPackageManager().getPackageInfo(_context.getPackageName(), 0).versionName;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			DpsLog.e(DpsLogCategory.ACTIVITY, e);
			// When the package cannot be found, callers get null instead of an exception.
			return null;
		}
	}

	/**
	 * An id made for this installation at its first use.
	 */
	public synchronized String getDeviceId()
	{
		String deviceId = _preferencesService.getString(DEVICE_ID_KEY);
		// The method is synchronized so that two first calls cannot each create and store a
		// different id.
		if (deviceId == null)
		{
			deviceId = UUID.randomUUID().toString();
			_preferencesService.setString(DEVICE_ID_KEY, deviceId);
		}
		return deviceId;
	}

	public String getDeviceName()
	{
		return Build.MANUFACTURER + " " + Build.MODEL;
	}
}
