/*
 * Connects the library page's web view to five services: authentication, settings, device,
 * configuration and analytics. It fires "LibraryAPIReady" and "LibraryAPIActions" as its event
 * types.
 */
package pl.evdedex.aleh.android.jsapi;

import android.webkit.WebView;

import javax.inject.Inject;

/**
 * The services that the publisher's HTML library page can call.
 */
public class LibraryApiMediator extends JsApiMediator
{
	@Inject AuthenticationApi _authenticationApi;
	@Inject SettingsApi _settingsApi;
	@Inject DeviceApi _deviceApi;
	@Inject ConfigurationApi _configurationApi;
	@Inject AnalyticsApi _analyticsApi;

	public LibraryApiMediator(WebView webView)
	{
		// The super constructor runs the graph injection, so the fields below are set before they
		// are read. The order of the puts is the order in which ready builds the payloads.
		super(webView);
		_services.put(_authenticationApi.getName(), _authenticationApi);
		_services.put(_settingsApi.getName(), _settingsApi);
		_services.put(_deviceApi.getName(), _deviceApi);
		_services.put(_configurationApi.getName(), _configurationApi);
		_services.put(_analyticsApi.getName(), _analyticsApi);
	}

	@Override
	protected String getJsApiReadyEventType()
	{
		return "LibraryAPIReady";
	}

	@Override
	protected String getJsApiActionsEventType()
	{
		return "LibraryAPIActions";
	}
}
