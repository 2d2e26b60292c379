package pl.evdedex.aleh.android.utils;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PreferencesService
{
	@Inject
	public PreferencesService()
	{
	}

	public Boolean getBoolean(int keyResourceId)
	{
		throw new UnsupportedOperationException("TODO");
	}

	public void setBoolean(int keyResourceId, boolean value)
	{
		throw new UnsupportedOperationException("TODO");
	}
}
