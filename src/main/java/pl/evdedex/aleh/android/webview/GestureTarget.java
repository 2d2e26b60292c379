package pl.evdedex.aleh.android.webview;

/**
 * Gesture target enum.
 */
public enum GestureTarget {
    WEBVIEW, CENTRAL, UNKNOWN
}
