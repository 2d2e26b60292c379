package pl.evdedex.aleh.android.foliomodel;

import android.net.Uri;

/**
 * A video overlay of an article: its video file and where it sits on the article, in pixels.
 */
public class VideoOverlay
{
	public String id;
	public Uri uri;
	public int x;
	public int y;
	public int width;
	public int height;
}
