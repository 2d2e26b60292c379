/*
 * Kinds of article overlay: a web page or a video.
 */
package pl.evdedex.aleh.android.foliomodel.parser;

public enum OverlayType
{
	WEBVIEW,
	VIDEO
}
