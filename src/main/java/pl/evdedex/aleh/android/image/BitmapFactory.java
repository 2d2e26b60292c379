package pl.evdedex.aleh.android.image;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class BitmapFactory
{
	@Inject
	public BitmapFactory()
	{
	}

	public void releaseResources(boolean releaseAll)
	{
		throw new UnsupportedOperationException("TODO");
	}
}
