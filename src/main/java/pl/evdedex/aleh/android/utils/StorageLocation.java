package pl.evdedex.aleh.android.utils;

import java.io.File;

public class StorageLocation
{
	public File getRoot()
	{
		throw new UnsupportedOperationException("TODO");
	}

	public boolean canWrite()
	{
		throw new UnsupportedOperationException("TODO");
	}
}
