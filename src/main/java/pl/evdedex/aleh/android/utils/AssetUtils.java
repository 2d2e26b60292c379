package pl.evdedex.aleh.android.utils;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AssetUtils
{
	@Inject
	public AssetUtils()
	{
	}

	public boolean isHtmlLibraryAvailable()
	{
		throw new UnsupportedOperationException("TODO");
	}

	public boolean evaluateBannerAvailability()
	{
		throw new UnsupportedOperationException("TODO");
	}
}
