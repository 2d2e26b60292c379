/*
 * Maps an Android NetworkInfo to the four kinds of connection the viewer tells apart.
 */
package pl.evdedex.aleh.android.utils;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public enum NetworkType
{
	WIFI,
	MOBILE,
	ETHERNET,
	UNKNOWN;

	@SuppressWarnings("deprecation")
	public static NetworkType getNetworkType(NetworkInfo networkInfo)
	{
		// No active network and any other type, such as Bluetooth, both give UNKNOWN.
		if (networkInfo == null)
		{
			return UNKNOWN;
		}
		switch (networkInfo.getType())
		{
			case ConnectivityManager.TYPE_WIFI:
				return WIFI;
			case ConnectivityManager.TYPE_MOBILE:
				return MOBILE;
			case ConnectivityManager.TYPE_ETHERNET:
				return ETHERNET;
			default:
				return UNKNOWN;
		}
	}
}
