/*
 * Reads the active network from the ConnectivityManager. From construction on, it passes each
 * system connectivity broadcast to listeners through a signal.
 */
package pl.evdedex.aleh.android.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.evdedex.aleh.android.signal.Signal;
import pl.evdedex.aleh.android.signal.SignalFactory;
import pl.evdedex.aleh.android.signal.SignalFactory.SignalImpl;

/**
 * The device's connectivity, and a signal with the new network whenever it changes.
 */
@Singleton
public class NetworkUtils
{
	private final ConnectivityManager _connectivityManager;
	private final SignalImpl<NetworkInfo> _networkChangedSignal;

	@Inject
	@SuppressWarnings("deprecation")
	public NetworkUtils(Context context, SignalFactory signalFactory)
	{
		_connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		_networkChangedSignal = signalFactory.createSignal();
		// Each broadcast dispatches the network that is active when it arrives, null when none is.
		// Handlers run on the thread that delivers the broadcast, which is the main thread because
		// no handler is given.
		context.registerReceiver(new BroadcastReceiver()
		{
			@Override
			public void onReceive(Context context, Intent intent)
			{
				_networkChangedSignal.dispatch(getNetworkInfo());
			}
		}, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
	}

	public boolean isOnline()
	{
		NetworkInfo networkInfo = getNetworkInfo();
		// A network can be active but not yet connected, for example while it is connecting, so
		// both checks are needed.
		return networkInfo != null && networkInfo.isConnected();
	}

	/**
	 * The active network, null when there is none.
	 */
	@SuppressWarnings("deprecation")
	public NetworkInfo getNetworkInfo()
	{
		return _connectivityManager.getActiveNetworkInfo();
	}

	public Signal<NetworkInfo> getNetworkChangedSignal()
	{
		return _networkChangedSignal;
	}
}
