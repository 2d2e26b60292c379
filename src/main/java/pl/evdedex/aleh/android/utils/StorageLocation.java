package pl.evdedex.aleh.android.utils;

import java.io.File;

/**
 * A volume on which folios are stored.
 */
public class StorageLocation
{
	private final File _root;

	public StorageLocation(File root)
	{
		_root = root;
	}

	public boolean canWrite()
	{
		return _root.isDirectory() && _root.canWrite();
	}
}
