package pl.evdedex.aleh.android.utils;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.evdedex.aleh.android.signal.Signal;

@Singleton
public class StorageUtils
{
	@Inject
	public StorageUtils()
	{
	}

	public StorageLocation getLocation(String volumeId)
	{
		throw new UnsupportedOperationException("TODO");
	}

	public Signal<Void> getStorageChangedSignal()
	{
		throw new UnsupportedOperationException("TODO");
	}
}
