/*
 * Where a clicked URL is opened, as logged with URL click events: in the viewer's web view or
 * externally.
 */
package pl.evdedex.aleh.android.analytics;

public enum UrlDestination
{
	IN_WEB_VIEWER,
	EXTERNAL
}
