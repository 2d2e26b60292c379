/*
 * Handles touch gestures on a DpsAbstractWebView shown in the folio view. onDown starts tracking
 * for web overlays and decides whether the gesture is claimed. onSingleTapConfirmed asks a hidden
 * view to load its content and records analytics for HTTP overlay URLs. allowScroll hands every
 * scroll delta back unchanged. TrackerService is injected from the application graph in the
 * constructor.
 */
package pl.evdedex.aleh.android.webview;

import android.view.MotionEvent;
import android.view.View;

import javax.inject.Inject;

import pl.evdedex.aleh.android.MainApplication;
import pl.evdedex.aleh.android.analytics.TrackerService;
import pl.evdedex.aleh.android.analytics.UrlDestination;
import pl.evdedex.aleh.android.content.overlays.web.WebOverlayView;
import pl.evdedex.aleh.android.debug.log.DpsLog;
import pl.evdedex.aleh.android.debug.log.DpsLogCategory;
import pl.evdedex.aleh.android.foliomodel.WebviewOverlay;
import pl.evdedex.aleh.android.foliomodel.parser.OverlayType;
import pl.evdedex.aleh.android.folioview.gesture.OnGestureListener;
import pl.evdedex.aleh.android.utils.UriUtils;

public class DpsWebViewGestureListener extends OnGestureListener.SimpleOnGestureListener {

    @Inject
    TrackerService _trackerService;

    private final DpsAbstractWebView _dpsWebView;

    /**
     * Create with the host view.
     */
    DpsWebViewGestureListener(final DpsAbstractWebView dpsWebView) {
        this._dpsWebView = dpsWebView;
        MainApplication.getApplication().getApplicationGraph().inject(this);
    }

    @Override
    public boolean onDown(final MotionEvent motionEvent) {
        // Only WebOverlayView exposes a tracker, so other DpsAbstractWebView kinds skip the
        // tracking start.
        if (_dpsWebView instanceof WebOverlayView) {
            ((WebOverlayView) _dpsWebView).getTracker().trackStart(false);
        }

        // A view that is not VISIBLE always claims the down event, so a tap on a hidden view can
        // still reach onSingleTapConfirmed. A visible view claims it only when user interaction is
        // enabled.
        return _dpsWebView.getVisibility() != View.VISIBLE ? true : _dpsWebView.isUserInteractionEnabled();
    }

    @Override
    public boolean onSingleTapConfirmed(final MotionEvent motionEvent) {
        // Taps are acted on only while the view is not visible. On a visible view the method
        // returns false and leaves the tap unconsumed.
        if (_dpsWebView.getVisibility() != View.VISIBLE) {

            // track http clicks on web overlays whose content load was started
            if (_dpsWebView.loadContent() && (_dpsWebView instanceof WebOverlayView)) {
                final WebOverlayView webOverlayView = (WebOverlayView) _dpsWebView;
                final WebviewOverlay folioOverlay = webOverlayView.getFolioOverlay();
                if (UriUtils.isHttpUri(folioOverlay.uri)) {
                    _trackerService.trackURLClicks(folioOverlay.uri.toString(), UrlDestination.IN_WEB_VIEWER,
                            folioOverlay.id, OverlayType.WEBVIEW);
                }
            }

            // Every tap on a hidden view is consumed, whether or not content loading started.
            return true;
        }
        return false;
    }

    @Override
    public OnGestureListener.Vector2D allowScroll(final OnGestureListener.Vector2D delta) {

        // Returning the full delta unchanged marks the whole scroll as consumed by the web view,
        // leaving none for the central view.
        DpsLog.d(DpsLogCategory.WEBVIEW, "WebOverlayView allowScroll [%d, %d]", delta.x, delta.y);
        // don't send any events to the 'central' view

        // consuming
        return delta;
    }
}
