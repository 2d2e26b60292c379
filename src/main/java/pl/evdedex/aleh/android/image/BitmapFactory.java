package pl.evdedex.aleh.android.image;

import android.graphics.Bitmap;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Decodes image files and keeps what it decoded, by path, until it is released.
 */
@Singleton
public class BitmapFactory
{
	private final Map<String, Bitmap> _bitmaps = new HashMap<String, Bitmap>();
	/** Released bitmaps, reachable only while something else (a view showing one) still holds them. */
	private final Map<String, WeakReference<Bitmap>> _releasedBitmaps = new HashMap<String, WeakReference<Bitmap>>();

	@Inject
	public BitmapFactory()
	{
	}

	/**
	 * The image of the file, decoded once; null when it cannot be decoded.
	 */
	public synchronized Bitmap decodeFile(String path)
	{
		Bitmap bitmap = _bitmaps.get(path);
		if (bitmap == null)
		{
			WeakReference<Bitmap> released = _releasedBitmaps.remove(path);
			bitmap = released == null ? null : released.get();
			if (bitmap == null)
			{
				bitmap = android.graphics.BitmapFactory.decodeFile(path);
			}
			if (bitmap != null)
			{
				_bitmaps.put(path, bitmap);
			}
		}
		return bitmap;
	}

	/**
	 * Forgets the image of the file, so that the next decodeFile reads it again.
	 */
	public synchronized void release(String path)
	{
		_bitmaps.remove(path);
		_releasedBitmaps.remove(path);
	}

	/**
	 * Drops the decoded images: all of them, or (releaseAll false) only those that nothing shows
	 * any more; the others stay at hand while they are shown.
	 */
	public synchronized void releaseResources(boolean releaseAll)
	{
		_releasedBitmaps.clear();
		if (!releaseAll)
		{
			for (Map.Entry<String, Bitmap> entry : _bitmaps.entrySet())
			{
				_releasedBitmaps.put(entry.getKey(), new WeakReference<Bitmap>(entry.getValue()));
			}
		}
		_bitmaps.clear();
	}
}
