/*
 * Exposes sign-in state to the JavaScript bridge. onActivate subscribes to the provider's
 * authentication signal and, when the provider is an EntitlementService, to its token signal too.
 * Each dispatch pushes a JSON update through sendUpdate. getInitJson sends the current state, and
 * call handles only displaySignIn, which opens the sign-in screen when the user is signed out.
 */
package pl.evdedex.aleh.android.jsapi;

import android.app.Activity;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

import pl.evdedex.aleh.android.LibraryActivity;
import pl.evdedex.aleh.android.MainApplication;
import pl.evdedex.aleh.android.auth.AuthenticationProvider;
import pl.evdedex.aleh.android.debug.log.DpsLog;
import pl.evdedex.aleh.android.debug.log.DpsLogCategory;
import pl.evdedex.aleh.android.entitlement.EntitlementService;
import pl.evdedex.aleh.android.signal.Signal;

@Singleton
public class AuthenticationApi extends JsApiService
{
	private AuthenticationProvider _authenticationProvider;

	/**
	 * Kept on the instance once onActivate creates them.
	 */
	private Signal.Handler<Boolean> _authenticationChangedHandler = null;
	private Signal.Handler<String> _tokenChangedHandler = null;

	@Inject
	AuthenticationApi(final AuthenticationProvider authenticationProvider)
	{
		_authenticationProvider = authenticationProvider;
	}

	@Override
	public String getName()
	{
		return "authenticationService";
	}

	@Override
	public JSONObject onActivate()
	{
		_authenticationChangedHandler = new Signal.Handler<Boolean>()
		{
			@Override
			public void onDispatch( final Boolean isAuthenticated )
			{
				try
				{
					// Signal updates pass a null path; only the init JSON carries the service
					// name.
					JSONObject json = getUpdateJson(null, isAuthenticated);
					sendUpdate(json);
				}
				catch (JSONException je)
				{
					DpsLog.e(DpsLogCategory.JS_BRIDGE, je);
				}
			}
		};

		_authenticationProvider.getAuthenticationChangedSignal().add(_authenticationChangedHandler);

		// Token and user name come only from an EntitlementService, so other providers get no
		// token handler.
		if (_authenticationProvider instanceof EntitlementService)
		{
			_tokenChangedHandler = new Signal.Handler<String>()
			{
				@Override
				public void onDispatch( final String token )
				{
					try
					{
						// Token updates pass a null flag to getUpdateJson, so they carry only the
						// token.
						JSONObject json = getTokenUpdateJson(null);
						sendUpdate(json);
					}
					catch (JSONException je)
					{
						DpsLog.e(DpsLogCategory.JS_BRIDGE, je);
					}
				}
			};

			((EntitlementService)_authenticationProvider).getTokenChangedSignal().add(_tokenChangedHandler);
		}

		return super.onActivate();
	}

	@Override
	protected JSONObject getInitJson()
	{
		JSONObject initData = null;
		try
		{
			initData = getUpdateJson(getName(), _authenticationProvider.isAuthenticated());
		}
		catch (JSONException je)
		{
			DpsLog.e(DpsLogCategory.JS_BRIDGE, je);
		}
		return initData;
	}

	@Override
	protected void call(JsApiAction action)
	{
		try
		{
			String method = action.data.getString("method");

			if (method.equals("displaySignIn"))
			{
				if (!_authenticationProvider.isAuthenticated())
				{
					// Nothing happens when the user is already signed in or when some other kind
					// of activity is in front.
					final Activity currentActivity = MainApplication.getCurrentActivity();

					if (currentActivity instanceof LibraryActivity)
					{
						currentActivity.runOnUiThread(
							new Runnable()
							{
								@Override
								public void run()
								{
									((LibraryActivity)currentActivity).showAuthentication();
								}
							});
					}
				}
			}
		}
		catch (JSONException je)
		{
			DpsLog.w(DpsLogCategory.JS_BRIDGE, je, "Method not found on call action");
		}
	}

	private JSONObject getTokenUpdateJson(String path)
		throws JSONException
	{
		return getUpdateJson(path, null);
	}

	/**
	 * Builds {"path": path, "update": {...}}. A non-null flag adds isUserAuthenticated and
	 * userName, and token is always present. Empty strings replace a null name or token; for
	 * example, a token update from a provider that is not an EntitlementService gives update
	 * {"token": ""}. A null path leaves the key out, since org.json put with a null value removes
	 * the entry.
	 */
	private JSONObject getUpdateJson(String path, Boolean isAuthenticated)
		throws JSONException
	{
		String token = null;
		String userName = null;

		JSONObject json = new JSONObject();
		JSONObject update = new JSONObject();

		if (_authenticationProvider instanceof EntitlementService)
		{
			EntitlementService entitlementService = (EntitlementService)_authenticationProvider;
			token = entitlementService.getToken();
			userName = entitlementService.getUserName();
		}

		json.put("path", path);

		if (isAuthenticated != null)
		{
			update.put("isUserAuthenticated", isAuthenticated);
			update.put("userName", userName == null ? "" : userName);
		}

		update.put("token", token == null ? "" : token);

		json.put("update", update);

		return json;
	}
}
