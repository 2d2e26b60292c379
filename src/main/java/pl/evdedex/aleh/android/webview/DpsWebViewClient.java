/*
 * Decides which URLs a WebView may load and injects bridge scripts into each page.
 * shouldOverrideUrlLoading blocks URIs that UriUtils reports as not resolvable, sends navto and
 * goto URIs to the NavigationController, and lets the WebView load everything else. On page start
 * and finish it reads JavaScript files from the app assets and runs them in the page, skipping
 * about:blank. After the finishing scripts it notifies the hosting DpsAbstractWebView.
 * Dependencies are injected from the application graph in the constructor, so the application must
 * be set up before a client is created.
 */
package pl.evdedex.aleh.android.webview;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.common.base.Charsets;
import com.google.common.io.CharStreams;
import com.google.common.io.Closer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.inject.Inject;

import pl.evdedex.aleh.android.MainApplication;
import pl.evdedex.aleh.android.debug.log.DpsLog;
import pl.evdedex.aleh.android.debug.log.DpsLogCategory;
import pl.evdedex.aleh.android.folioview.controller.NavigationController;
import pl.evdedex.aleh.android.utils.NetworkUtils;
import pl.evdedex.aleh.android.utils.UriUtils;

/**
 * Web view client.
 */
public class DpsWebViewClient extends WebViewClient {

    @Inject
    NavigationController _navigationController;

    @Inject
    NetworkUtils _networkUtils;

    /**
     * Injection happens inside the constructor, so instances created with plain new still receive
     * both fields.
     */
    public DpsWebViewClient() {
        ((MainApplication) MainApplication.getAppContext()).getApplicationGraph().inject(this);
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, final String urlString) {
        final Uri uri = Uri.parse(urlString);
        // Returning true cancels the load, so an unresolvable URI does nothing beyond a debug log.
        if (!UriUtils.isResolvableUri(uri, _networkUtils)) {
            DpsLog.d(DpsLogCategory.WEBVIEW, "shouldOverrideUrlLoading TRUE for: %s", urlString);
            return true;
        }
        // Scheme matching ignores case, so NAVTO and navto behave the same. Handled custom schemes
        // also return true, so the WebView never tries to load them itself.
        if ("navto".equalsIgnoreCase(uri.getScheme())) {
            _navigationController.handleNavToUri(uri);
        } else if ("goto".equalsIgnoreCase(uri.getScheme())) {
            _navigationController.handleGoToUri(uri);
        } else {
            DpsLog.d(DpsLogCategory.WEBVIEW, "shouldOverrideUrlLoading FALSE for: %s", urlString);
            return false;
        }
        return true;
    }

    @Override
    public void onReceivedError(final WebView view, final int errorCode, final String description,
        final String failingUrl) {
        DpsLog.e(DpsLogCategory.WEBVIEW, "Received Error [\"%d: %s\"] for url: %s", errorCode, description, failingUrl);
        super.onReceivedError(view, errorCode, description, failingUrl);
    }

    @Override
    public void onPageStarted(final WebView view, final String url, final Bitmap favicon) {
        // about:blank is skipped, so blank placeholder loads receive no scripts.
        if (!url.equals("about:blank")) {
            DpsLog.d(DpsLogCategory.WEBVIEW, "onPageStarted for url: %s", url);
            // The early bridge is injected at page start, ahead of the full bridge and helper
            // scripts that onPageFinished adds.
            injectJavascript(view, readFile(view, "webview/adobe_event_bridge_early.js"));
        }
    }

    @Override
    public void onPageFinished(final WebView view, final String url) {
        DpsLog.d(DpsLogCategory.WEBVIEW, "onPageFinished for url: %s", url);

        if (!url.equals("about:blank")) {
            String eventBridgeJs = readFile(view, "webview/adobe_event_bridge.js");
            // The placeholder token in the asset becomes a literal true or false. For example, on
            // API 15 SDK_INT is 15, so the script gets true; on API 16 or later it gets false.
            eventBridgeJs = eventBridgeJs.replace("VALUE_FROM_JAVA__IS_API_15",
                    Boolean.toString(Build.VERSION.SDK_INT < 16));
            // Scripts run in this order: bridge, DOM walker and new-window handler. Only after all
            // three is the host view told that the page has finished.
            injectJavascript(view, eventBridgeJs);
            injectJavascript(view, readFile(view, "webview/adobedps_walk_dom_elements.js"));

            // inject new windows script
            injectJavascript(view, readFile(view, "webview/adobedps_new_windows.js"));

            ((DpsAbstractWebView) view).onPageFinished();
        }
    }

    @SuppressLint("NewApi")
    private void injectJavascript(final WebView view, final String code) {
        // Before KitKat there is no evaluateJavascript, so the code is run through a javascript:
        // URL. From KitKat on, evaluateJavascript runs it directly, and the null callback discards
        // the result.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            view.loadUrl("javascript:" + code);
        } else {
            view.evaluateJavascript(code, null);
        }
    }

    private String readFile(final WebView view, final String filePath) {
        // Closer closes the registered asset stream in finally, whether reading succeeds or fails;
        // errors while closing are ignored.
        final Closer closer = Closer.create();
        try {
            final InputStream inputStream = closer.register(view.getContext().getAssets().open(filePath));
            return CharStreams.toString(new InputStreamReader(inputStream, Charsets.UTF_8));
        } catch (IOException io) {
            DpsLog.e(DpsLogCategory.WEBVIEW, io, "Cannot read %s", filePath);
        } finally {
            try {
                closer.close();
            } catch (IOException ignored) {
            }
        }
        // Reached only when opening or reading the asset throws, so callers get null in that case.
        return null;
    }

}
