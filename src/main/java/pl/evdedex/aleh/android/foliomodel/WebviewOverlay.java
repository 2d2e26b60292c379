package pl.evdedex.aleh.android.foliomodel;

import android.net.Uri;

/**
 * A web overlay of an article: the page it shows and where it sits on the article, in pixels.
 */
public class WebviewOverlay
{
	public String id;
	public Uri uri;
	public int x;
	public int y;
	public int width;
	public int height;
}
