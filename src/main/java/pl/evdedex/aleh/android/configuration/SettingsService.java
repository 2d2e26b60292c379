package pl.evdedex.aleh.android.configuration;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SettingsService
{
	@Inject
	public SettingsService()
	{
	}

	public Boolean getBoolean(String key)
	{
		throw new UnsupportedOperationException("TODO");
	}

	public String getString(String key)
	{
		throw new UnsupportedOperationException("TODO");
	}

	public boolean isAdobeContentViewer()
	{
		throw new UnsupportedOperationException("TODO");
	}
}
