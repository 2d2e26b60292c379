/*
 * Routes web page console output into the app log, mapping each console severity to a matching log
 * level, and controls whether JavaScript alerts reach the user. Every alert message is logged
 * under the JS bridge category. The _jsAlertsEnabled flag, set through setJsAlertsEnabled, then
 * decides whether the web view shows the alert or it is confirmed silently. Web database quota
 * requests are granted by raising the quota to twice the estimated size.
 */
package pl.evdedex.aleh.android.web;

import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

import pl.evdedex.aleh.android.debug.log.DpsLog;
import pl.evdedex.aleh.android.debug.log.DpsLogCategory;

public class DpsWebChromeClient extends WebChromeClient {

    /** If True javascript alerts are enabled. */
    private boolean _jsAlertsEnabled = false;

    @Override
    public boolean onConsoleMessage(final ConsoleMessage consoleMessage) {
        final ConsoleMessage.MessageLevel logLevel = consoleMessage.messageLevel();
        // ERROR, LOG and WARNING map to error, info and warn. Any other level, such as DEBUG or
        // TIP, falls through to the debug branch.
        if (ConsoleMessage.MessageLevel.ERROR.equals(logLevel)) {
            DpsLog.e(DpsLogCategory.WEBVIEW, "%s\n    at %s:%s", consoleMessage.message(),
                    consoleMessage.sourceId(), consoleMessage.lineNumber());
        } else if (ConsoleMessage.MessageLevel.LOG.equals(logLevel)) {
            DpsLog.i(DpsLogCategory.WEBVIEW, "%s\n    at %s:%s", consoleMessage.message(),
                    consoleMessage.sourceId(), consoleMessage.lineNumber());
        } else if (ConsoleMessage.MessageLevel.WARNING.equals(logLevel)) {
            DpsLog.w(DpsLogCategory.WEBVIEW, "%s\n    at %s:%s", consoleMessage.message(),
                    consoleMessage.sourceId(), consoleMessage.lineNumber());
        } else {
            DpsLog.d(DpsLogCategory.WEBVIEW, "%s\n    at %s:%s", consoleMessage.message(),
                    consoleMessage.sourceId(), consoleMessage.lineNumber());
        }
        // Returning true marks the message as handled, so the WebView does not also write it to
        // its own console log.
        return true;
    }

    @Override
    public boolean onJsAlert(final WebView view, final String url, final String message, final JsResult result) {
        DpsLog.i(DpsLogCategory.JS_BRIDGE, "Message from JS: \"%s\"", message);
        // When the client returns true, it must complete the JsResult itself; confirming here
        // unblocks the page's alert() call without showing anything.
        if (!_jsAlertsEnabled) {
            // alerts disabled, just confirm it
            result.confirm();
            return true;
        } else {
            // let the web view show the alert
            return false;
        }
    }

    @Override
    public void onExceededDatabaseQuota(final String url, final String databaseIdentifier, final long quota,
            final long estimatedDatabaseSize, final long totalQuota, final WebStorage.QuotaUpdater quotaUpdater) {
        // Example: an estimated size of 5,000,000 bytes yields a new quota of 10,000,000 bytes.
        // The offered quota and totalQuota are not consulted.
        quotaUpdater.updateQuota(estimatedDatabaseSize * 2);
    }

    public void setJsAlertsEnabled(final boolean jsAlertsEnabled) {
        this._jsAlertsEnabled = jsAlertsEnabled;
    }

}
