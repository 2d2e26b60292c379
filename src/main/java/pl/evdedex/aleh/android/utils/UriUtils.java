package pl.evdedex.aleh.android.utils;

import android.content.ContentResolver;
import android.net.Uri;

public final class UriUtils
{
	private UriUtils()
	{
	}

	public static boolean isHttpUri(Uri uri)
	{
		return uri != null && ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme()));
	}

	public static boolean isFileUri(Uri uri)
	{
		return uri != null && ContentResolver.SCHEME_FILE.equalsIgnoreCase(uri.getScheme());
	}

	/**
	 * A link can be followed unless it needs the network while the device is offline.
	 */
	public static boolean isResolvableUri(Uri uri, NetworkUtils networkUtils)
	{
		return !isHttpUri(uri) || networkUtils.isOnline();
	}
}
