package pl.evdedex.aleh.android.purchasing;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PurchasingServiceFactory
{
	@Inject
	public PurchasingServiceFactory()
	{
	}

	public Object getPurchasingService()
	{
		throw new UnsupportedOperationException("TODO");
	}
}
