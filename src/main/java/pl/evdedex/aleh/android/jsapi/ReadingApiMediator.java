/*
 * Exposes seven injected services to a web view's script, each under the name it reports, and
 * names the two event types the reading bridge uses.
 */
package pl.evdedex.aleh.android.jsapi;

import android.webkit.WebView;

import javax.inject.Inject;

public class ReadingApiMediator extends JsApiMediator {
  @Inject ReadingApi _readingApi;
  @Inject TransactionApi _transactionApi;
  @Inject DialogApi _dialogApi;
  @Inject DeviceApi _deviceApi;
  @Inject ConfigurationApi _configurationApi;
  @Inject AnalyticsApi _analyticsApi;
  @Inject FolioDataApi _folioDataApi;

  public ReadingApiMediator(WebView webView) {
    super(webView);
    
    // Each field must already be set when super(webView) returns, because getName() is called on
    // it here to form the map key.
    _services.put(_readingApi.getName(), _readingApi);
    _services.put(_transactionApi.getName(), _transactionApi);
    _services.put(_dialogApi.getName(), _dialogApi);
    _services.put(_deviceApi.getName(), _deviceApi);
    _services.put(_configurationApi.getName(), _configurationApi);
    _services.put(_analyticsApi.getName(), _analyticsApi);
    _services.put(_folioDataApi.getName(), _folioDataApi);
    
  }
  
  @Override
  protected String getJsApiReadyEventType() {
    return "ReadingAPIReady";
  }
  
  @Override
  protected String getJsApiActionsEventType() {
    return "ReadingAPIActions";
  }
  
}
