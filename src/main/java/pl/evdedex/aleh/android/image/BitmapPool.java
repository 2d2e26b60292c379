/*
 * An injectable singleton with no state and no methods.
 */
package pl.evdedex.aleh.android.image;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BitmapPool
{
	@Inject
	public BitmapPool()
	{
	}
}
