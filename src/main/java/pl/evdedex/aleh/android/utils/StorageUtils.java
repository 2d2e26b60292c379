/*
 * Resolves a volume name to the folder where folios are kept, and signals media changes. The
 * receiver registered in the constructor forwards every mount, unmount, removal or eject broadcast
 * to the signal with no parameter. Listeners therefore learn only that something changed and must
 * call getLocation again to see which volumes are usable.
 */
package pl.evdedex.aleh.android.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;

import java.io.File;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.evdedex.aleh.android.signal.Signal;
import pl.evdedex.aleh.android.signal.SignalFactory;
import pl.evdedex.aleh.android.signal.SignalFactory.SignalImpl;

/**
 * Where folios are stored: the app's internal folder ("internal") and, while mounted, its folder on
 * external storage ("external"). The storage-changed signal fires when media are mounted or
 * removed.
 */
@Singleton
public class StorageUtils
{
	public static final String INTERNAL = "internal";
	public static final String EXTERNAL = "external";

	private final Context _context;
	private final SignalImpl<Void> _storageChangedSignal;

	@Inject
	public StorageUtils(Context context, SignalFactory signalFactory)
	{
		_context = context;
		_storageChangedSignal = signalFactory.createSignal();
		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
		filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
		filter.addAction(Intent.ACTION_MEDIA_REMOVED);
		filter.addAction(Intent.ACTION_MEDIA_EJECT);
		// Media broadcasts carry the volume as a file URI, and a filter with no data scheme would
		// match none of them.
		filter.addDataScheme("file");
		context.registerReceiver(new BroadcastReceiver()
		{
			@Override
			public void onReceive(Context context, Intent intent)
			{
				_storageChangedSignal.dispatch(null);
			}
		}, filter);
	}

	/**
	 * Null when the volume is unknown or not mounted.
	 */
	public StorageLocation getLocation(String volumeId)
	{
		if (INTERNAL.equals(volumeId))
		{
			// getDir creates the folder when it is absent, and each call returns a new
			// StorageLocation over it.
			return new StorageLocation(_context.getDir("folios", Context.MODE_PRIVATE));
		}
		if (EXTERNAL.equals(volumeId) && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
		{
			File root = _context.getExternalFilesDir("folios");
			// getExternalFilesDir can still return null when shared storage is unavailable, even
			// after the mounted check.
			return root == null ? null : new StorageLocation(root);
		}
		return null;
	}

	public Signal<Void> getStorageChangedSignal()
	{
		return _storageChangedSignal;
	}
}
