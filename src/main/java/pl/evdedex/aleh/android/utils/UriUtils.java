package pl.evdedex.aleh.android.utils;

import android.net.Uri;

public final class UriUtils
{
	private UriUtils()
	{
	}

	public static boolean isHttpUri(Uri uri)
	{
		throw new UnsupportedOperationException("TODO");
	}

	public static boolean isFileUri(Uri uri)
	{
		throw new UnsupportedOperationException("TODO");
	}

	public static boolean isResolvableUri(Uri uri, NetworkUtils networkUtils)
	{
		throw new UnsupportedOperationException("TODO");
	}
}
