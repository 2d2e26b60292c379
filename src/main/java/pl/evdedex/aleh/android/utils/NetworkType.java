package pl.evdedex.aleh.android.utils;

import android.net.NetworkInfo;

public enum NetworkType
{
	WIFI,
	MOBILE,
	UNKNOWN;

	public static NetworkType getNetworkType(NetworkInfo networkInfo)
	{
		throw new UnsupportedOperationException("TODO");
	}
}
