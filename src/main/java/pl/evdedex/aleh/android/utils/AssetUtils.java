package pl.evdedex.aleh.android.utils;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * What the publisher ships in the app's assets.
 */
@Singleton
public class AssetUtils
{
	/** The publisher's HTML library page. */
	public static final String HTML_LIBRARY_PAGE = "HTMLResources/library/index.html";
	/** The publisher's entitlement banner page. */
	public static final String ENTITLEMENT_BANNER_PAGE = "HTMLResources/banner/index.html";

	private final Context _context;

	@Inject
	public AssetUtils(Context context)
	{
		_context = context;
	}

	public boolean isHtmlLibraryAvailable()
	{
		return assetExists(HTML_LIBRARY_PAGE);
	}

	/**
	 * Whether the publisher configured an entitlement banner.
	 */
	public boolean evaluateBannerAvailability()
	{
		return assetExists(ENTITLEMENT_BANNER_PAGE);
	}

	private boolean assetExists(String path)
	{
		try (InputStream stream = _context.getAssets().open(path))
		{
			return true;
		}
		catch (IOException e)
		{
			return false;
		}
	}
}
