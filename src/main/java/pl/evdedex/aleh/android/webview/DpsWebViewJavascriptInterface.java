package pl.evdedex.aleh.android.webview;

import android.net.Uri;
import android.webkit.JavascriptInterface;

import com.google.common.base.Strings;

import javax.inject.Inject;

import pl.evdedex.aleh.android.MainApplication;
import pl.evdedex.aleh.android.debug.log.DpsLog;
import pl.evdedex.aleh.android.debug.log.DpsLogCategory;
import pl.evdedex.aleh.android.foliomodel.parser.OverlayType;
import pl.evdedex.aleh.android.folioview.controller.NavigationController;
import pl.evdedex.aleh.android.utils.ExternalIntentHandler;
import pl.evdedex.aleh.android.utils.UriUtils;
import pl.evdedex.aleh.android.utils.concurrent.ThreadUtils;

/**
 * JavaScript/Java interface.
 */
public class DpsWebViewJavascriptInterface {

    @Inject
    ExternalIntentHandler _externalIntentHandler;

    @Inject
    NavigationController _navigationController;

    @Inject
    ThreadUtils _threadUtils;

    private JavascriptEventHandler _handler;
    private String _webOverlayId;

    /**
     * Constructor.
     *
     * @param handler
     *            the hander, must be not null
     * @param webOverlayId
     *            the overlay id of the source object which wraps {@code WebView}
     */
    public DpsWebViewJavascriptInterface(final JavascriptEventHandler handler, final String webOverlayId) {
        MainApplication.getApplication().getApplicationGraph().inject(this);
        if (handler == null) {
            throw new IllegalArgumentException("Handler cannot be null.");
        }
        _handler = handler;
        _webOverlayId = webOverlayId;
    }

    /**
     * Opens the given url, routing it by its scheme.
     * 
     * @param url
     *            the url to open
     */
    @JavascriptInterface
    public void openInNewWindow(final String url) {
        if (!Strings.isNullOrEmpty(url)) {
            DpsLog.d(DpsLogCategory.WEBVIEW, "Attempt open in new window: %s", url);
            final Uri uri = Uri.parse(url);

            if ("navto".equalsIgnoreCase(uri.getScheme())) {
                _threadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        _navigationController.handleNavToUri(uri);
                    }
                });
                return;
            } else if ("goto".equalsIgnoreCase(uri.getScheme())) {
                _threadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        _navigationController.handleGoToUri(uri);
                    }
                });

            } else if (UriUtils.isFileUri(uri) || UriUtils.isHttpUri(uri)) {
                _navigationController.handleUri(uri, true);
                return;
            } else {
                final boolean intentHandled =
                    _externalIntentHandler.handleUriWithAnalytics(uri, _webOverlayId, OverlayType.WEBVIEW);
                if (!intentHandled) {
                    DpsLog.e(DpsLogCategory.WEBVIEW, "No available activity for %s", url);
                }
            }

        }
    }

    /**
     * Called from web page.
     *
     * @param eventString
     *            the event string
     * @param x
     *            normalized x
     * @param y
     *            normalized y
     * @param xD
     *            x delta
     * @param yD
     *            y delta
     * @param consumed
     *            true if event was consumed
     */
    @JavascriptInterface
    public void jsEvent(final String eventString, final int x, final int y, final int xD, final int yD,
            final boolean consumed) {
        DpsLog.d(DpsLogCategory.JS_BRIDGE, "received event! Type: [%s], Position: [%d, %d], consumed: %s", eventString, x, y, consumed);
        _handler.onJSEvent(eventString, x, y, xD, yD, consumed);
    }

    /**
     * Asks the handler whether scroll is possible.
     *
     * @return {@code true} if can scroll
     */
    @JavascriptInterface
    public boolean api15CanScroll(final int x, final int y, final int dx, final int dy) {
        return _handler.canScroll(x, y, dx, dy);
    }

}
