package pl.evdedex.aleh.android.purchasing;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Gives the store's billing service. No store billing can be reached from this app, so there is
 * none: purchasing stays disabled and nothing counts as paid.
 */
@Singleton
public class PurchasingServiceFactory
{
	@Inject
	public PurchasingServiceFactory()
	{
	}

	/**
	 * The billing service; null, as no store is available.
	 */
	public Object getPurchasingService()
	{
		return null;
	}
}
