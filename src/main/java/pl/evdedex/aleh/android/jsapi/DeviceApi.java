/*
 * Reports device and network facts to the JavaScript bridge. getInitJson gives a snapshot of
 * device id, OS, device name, purchasing availability and network state. onActivate then
 * subscribes to the network-changed signal, so each later change pushes a fresh isOnline and
 * networkType through sendUpdate.
 */
package pl.evdedex.aleh.android.jsapi;

import android.net.NetworkInfo;
import android.os.Build;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

import pl.evdedex.aleh.android.debug.log.DpsLog;
import pl.evdedex.aleh.android.debug.log.DpsLogCategory;
import pl.evdedex.aleh.android.purchasing.PurchasingServiceFactory;
import pl.evdedex.aleh.android.signal.Signal;
import pl.evdedex.aleh.android.utils.DeviceUtils;
import pl.evdedex.aleh.android.utils.NetworkType;
import pl.evdedex.aleh.android.utils.NetworkUtils;

@Singleton
public class DeviceApi extends JsApiService
{
	DeviceUtils _deviceUtils;
	NetworkUtils _networkUtils;
	PurchasingServiceFactory _purchasingServiceFactory;

	/**
	 * Set by onActivate and kept on the instance after it is added to the signal.
	 */
	private Signal.Handler<NetworkInfo> _networkChangeHandler = null;

	@Inject
	DeviceApi(final DeviceUtils deviceUtils, final NetworkUtils networkUtils, final PurchasingServiceFactory purchasingServiceFactory)
	{
		_deviceUtils = deviceUtils;
		_networkUtils = networkUtils;
		_purchasingServiceFactory = purchasingServiceFactory;
	}

	@Override
	public String getName()
	{
		return "deviceService";
	}

	@Override
	protected JSONObject getInitJson()
	{
		JSONObject initData = null;
		try
		{
			initData = new JSONObject();
			JSONObject update = new JSONObject();

			initData.put("path", getName());
			update.put("deviceId", _deviceUtils.getDeviceId());
			update.put("os", "Android " + Build.VERSION.RELEASE);
			update.put("deviceName", _deviceUtils.getDeviceName());
			// Purchasing counts as enabled whenever the factory returns any service instance.
			update.put("isPurchasingEnabled", _purchasingServiceFactory.getPurchasingService() != null);
			update.put("isOnline", _networkUtils.isOnline());
			update.put("networkType", NetworkType.getNetworkType(_networkUtils.getNetworkInfo()).toString());
			// The device id is sent a second time under this key.
			update.put("omnitureVisitorId", _deviceUtils.getDeviceId());
			initData.put("update", update);
		}
		catch (JSONException je)
		{
			DpsLog.e(DpsLogCategory.JS_BRIDGE, je);
			initData = null;
		}
		return initData;
	}

	@Override
	public JSONObject onActivate()
	{
		_networkChangeHandler = new Signal.Handler<NetworkInfo>()
		{
			@Override
			public void onDispatch( final NetworkInfo networkInfo )
			{
				JSONObject jsonData = new JSONObject();
				JSONObject update = new JSONObject();

				// A null info and a disconnected one both count as offline, and then networkType
				// is UNKNOWN instead of the type of the reported network.
				boolean isOnline = networkInfo != null && networkInfo.isConnected();

				try
				{
					update.put("networkType", isOnline ? NetworkType.getNetworkType(networkInfo).toString() : NetworkType.UNKNOWN.toString());
					update.put("isOnline", isOnline);
					jsonData.put("update", update);
				}
				catch (JSONException je)
				{
					DpsLog.e(DpsLogCategory.JS_BRIDGE, je);
				}

				// The update holds no path key, only the changed fields.
				sendUpdate(jsonData);
			}
		};

		_networkUtils.getNetworkChangedSignal().add(_networkChangeHandler);

		return super.onActivate();
	}
}
