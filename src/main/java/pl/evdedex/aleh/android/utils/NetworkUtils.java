package pl.evdedex.aleh.android.utils;

import android.net.NetworkInfo;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.evdedex.aleh.android.signal.Signal;

@Singleton
public class NetworkUtils
{
	@Inject
	public NetworkUtils()
	{
	}

	public boolean isOnline()
	{
		throw new UnsupportedOperationException("TODO");
	}

	public NetworkInfo getNetworkInfo()
	{
		throw new UnsupportedOperationException("TODO");
	}

	public Signal<NetworkInfo> getNetworkChangedSignal()
	{
		throw new UnsupportedOperationException("TODO");
	}
}
