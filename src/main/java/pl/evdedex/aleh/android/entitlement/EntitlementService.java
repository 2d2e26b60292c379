/*
 * Every server call goes through one private request routine. It POSTs a JSON body to a path under
 * the configured base address, parses the JSON reply and turns failures into EntitlementException
 * codes. Sign-in stores the user name, then the token. Sign-out tells the server when a token
 * exists, then clears both locally whatever the server answers. The token signal fires on every
 * token write, and the authentication signal only when signed-in state flips. The entitlement list
 * is fetched by device id, not by token. Calls block on network I/O, so they must run off the main
 * thread.
 */
package pl.evdedex.aleh.android.entitlement;

import android.net.Uri;

import com.google.common.io.CharStreams;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.evdedex.aleh.android.ViewerException;
import pl.evdedex.aleh.android.ViewerExceptionCode;
import pl.evdedex.aleh.android.auth.AuthenticationProvider;
import pl.evdedex.aleh.android.configuration.SettingsService;
import pl.evdedex.aleh.android.debug.log.DpsLog;
import pl.evdedex.aleh.android.debug.log.DpsLogCategory;
import pl.evdedex.aleh.android.entitlement.exceptions.EntitlementException;
import pl.evdedex.aleh.android.signal.Signal;
import pl.evdedex.aleh.android.signal.SignalFactory;
import pl.evdedex.aleh.android.signal.SignalFactory.SignalImpl;
import pl.evdedex.aleh.android.utils.DeviceUtils;
import pl.evdedex.aleh.android.utils.PreferencesService;

/**
 * Signs in at the publisher's entitlement server (its address is the setting
 * EntitlementServerUrl) and asks it which products this device may read. Sign-in binds the
 * account's entitlements to the device id; the token and the user name are kept in the
 * preferences.
 */
@Singleton
public class EntitlementService implements AuthenticationProvider
{
	/**
	 * Preference keys. A stored value under TOKEN_KEY is what makes the user count as signed in.
	 */
	static final String TOKEN_KEY = "entitlement_token";
	static final String USER_NAME_KEY = "entitlement_user_name";

	private final SettingsService _settingsService;
	private final PreferencesService _preferencesService;
	private final DeviceUtils _deviceUtils;
	private final SignalImpl<Boolean> _authenticationChangedSignal;
	/**
	 * Fires on every setToken, even when the value is unchanged.
	 */
	private final SignalImpl<String> _tokenChangedSignal;

	@Inject
	public EntitlementService(SettingsService settingsService, PreferencesService preferencesService, DeviceUtils deviceUtils,
		SignalFactory signalFactory)
	{
		_settingsService = settingsService;
		_preferencesService = preferencesService;
		_deviceUtils = deviceUtils;
		_authenticationChangedSignal = signalFactory.createSignal();
		_tokenChangedSignal = signalFactory.createSignal();
	}

	@Override
	public boolean isAuthenticated()
	{
		// Based only on the stored token. No request is made to the server.
		return getToken() != null;
	}

	@Override
	public Signal<Boolean> getAuthenticationChangedSignal()
	{
		return _authenticationChangedSignal;
	}

	public Signal<String> getTokenChangedSignal()
	{
		return _tokenChangedSignal;
	}

	public String getToken()
	{
		return _preferencesService.getString(TOKEN_KEY);
	}

	public String getUserName()
	{
		return _preferencesService.getString(USER_NAME_KEY);
	}

	@Override
	public void login(String username, String password) throws ViewerException
	{
		JSONObject request = new JSONObject();
		try
		{
			request.put("userName", username);
			request.put("password", password);
			// The device id goes with the credentials. getEntitlements later asks by this same id.
			request.put("deviceId", _deviceUtils.getDeviceId());
			// A reply without a token string raises JSONException, reported below as BAD_RESPONSE.
			// Failures thrown by request keep their own codes and pass straight through.
			String token = request("signIn", request).getString("token");
			_preferencesService.setString(USER_NAME_KEY, username);
			// The user name is written before the token, so a handler of the token or
			// authentication signal can already read it.
			setToken(token);
		}
		catch (JSONException e)
		{
			throw new EntitlementException(ViewerExceptionCode.BAD_RESPONSE, "Bad sign-in answer", e);
		}
	}

	@Override
	public void logout()
	{
		String token = getToken();
		if (token == null)
		{
			// Without a token there is nothing to end, and no signal is sent.
			return;
		}
		try
		{
			request("signOut", new JSONObject().put("token", token));
		}
		catch (JSONException | EntitlementException e)
		{
			// Local sign-out goes ahead when the server call fails, so a network error does not
			// keep the user signed in on this device.
			DpsLog.w(DpsLogCategory.AUTHENTICATION, e, "The server did not end the session; it is ended here");
		}
		// Name first, then token, the same order as sign-in.
		_preferencesService.setString(USER_NAME_KEY, null);
		setToken(null);
	}

	/**
	 * The entitlements the server holds for this device.
	 */
	public List<Entitlement> getEntitlements() throws EntitlementException
	{
		try
		{
			// A missing entitlements array or a non-object element throws JSONException, reported
			// as BAD_RESPONSE. An empty array gives an empty list.
			JSONArray array = request("entitlements", new JSONObject().put("deviceId", _deviceUtils.getDeviceId()))
				.getJSONArray("entitlements");
			List<Entitlement> entitlements = new ArrayList<Entitlement>();
			for (int i = 0; i < array.length(); i++)
			{
				JSONObject item = array.getJSONObject(i);
				Entitlement entitlement = new Entitlement();
				// With a null fallback, an absent field stays null rather than becoming an empty
				// string.
				entitlement.productId = item.optString("productId", null);
				entitlement.type = item.optString("type", null);
				entitlement.subscriberId = item.optString("subscriberId", null);
				entitlement.subscriberType = item.optString("subscriberType", null);
				entitlements.add(entitlement);
			}
			return entitlements;
		}
		catch (JSONException e)
		{
			throw new EntitlementException(ViewerExceptionCode.BAD_RESPONSE, "Bad entitlements answer", e);
		}
	}

	private void setToken(String token)
	{
		// The state before the write tells whether signed-in state flips. Null to a token fires
		// true, a token to null fires false, and one token replacing another fires only the token
		// signal.
		boolean wasAuthenticated = isAuthenticated();
		_preferencesService.setString(TOKEN_KEY, token);
		_tokenChangedSignal.dispatch(token);
		if (wasAuthenticated != isAuthenticated())
		{
			_authenticationChangedSignal.dispatch(isAuthenticated());
		}
	}

	/**
	 * POSTs the JSON body to the server's path and answers its JSON; a refusal (401) is
	 * INVALID_CREDENTIALS, any other failure SERVICE_UNAVAILABLE.
	 */
	private JSONObject request(String path, JSONObject body) throws EntitlementException
	{
		// Read on every call, so a missing setting fails each request with
		// PUBLICATION_CONFIGURATION before any network access.
		String serverUrl = _settingsService.getString("EntitlementServerUrl");
		if (serverUrl == null)
		{
			throw new EntitlementException(ViewerExceptionCode.PUBLICATION_CONFIGURATION, "No EntitlementServerUrl setting");
		}
		HttpURLConnection connection = null;
		try
		{
			// withAppendedPath joins the base and the path with a slash, so a base ending in /api
			// with path signIn ends in /api/signIn.
			connection = (HttpURLConnection) new URL(Uri.withAppendedPath(Uri.parse(serverUrl), path).toString()).openConnection();
			// Ten seconds each for connecting and for reading. A silent server then fails with a
			// timeout, an IOException reported as SERVICE_UNAVAILABLE, instead of blocking
			// indefinitely.
			connection.setConnectTimeout(10000);
			connection.setReadTimeout(10000);
			// Enabling output makes HttpURLConnection send the request as a POST.
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json");
			try (OutputStream output = connection.getOutputStream())
			{
				output.write(body.toString().getBytes(StandardCharsets.UTF_8));
			}
			int status = connection.getResponseCode();
			// 401 means the credentials were refused. Any other status but 200, for example 500,
			// is SERVICE_UNAVAILABLE with the status in the message.
			if (status == HttpURLConnection.HTTP_UNAUTHORIZED)
			{
				throw new EntitlementException(ViewerExceptionCode.INVALID_CREDENTIALS, "The server refused the credentials");
			}
			if (status != HttpURLConnection.HTTP_OK)
			{
				throw new EntitlementException(ViewerExceptionCode.SERVICE_UNAVAILABLE, "The server answered " + status);
			}
			try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))
			{
				return new JSONObject(CharStreams.toString(reader));
			}
		}
		catch (IOException | JSONException e)
		{
			// Connection errors, timeouts and a reply that is not a JSON object all become
			// SERVICE_UNAVAILABLE, with the cause kept.
			throw new EntitlementException(ViewerExceptionCode.SERVICE_UNAVAILABLE, "Cannot reach the entitlement server", e);
		}
		finally
		{
			if (connection != null)
			{
				// Runs on success and on every failure once the connection was opened, releasing
				// it.
				connection.disconnect();
			}
		}
	}
}
