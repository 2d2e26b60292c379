package pl.evdedex.aleh.android.utils;

import android.app.Activity;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.evdedex.aleh.android.foliomodel.SupportedOrientations;
import pl.evdedex.aleh.android.model.Orientation;

@Singleton
public class DeviceUtils
{
	@Inject
	public DeviceUtils()
	{
	}

	public void setOrientationFromManifestLock(Activity activity)
	{
		throw new UnsupportedOperationException("TODO");
	}

	public Orientation getCurrentOrientation()
	{
		throw new UnsupportedOperationException("TODO");
	}

	public void setRequestedOrientation(Activity activity, SupportedOrientations orientations, boolean lock)
	{
		throw new UnsupportedOperationException("TODO");
	}

	public String getApplicationId()
	{
		throw new UnsupportedOperationException("TODO");
	}

	public String getMarketingVersion()
	{
		throw new UnsupportedOperationException("TODO");
	}

	public String getDeviceId()
	{
		throw new UnsupportedOperationException("TODO");
	}

	public String getDeviceName()
	{
		throw new UnsupportedOperationException("TODO");
	}
}
