package pl.evdedex.aleh.android.analytics;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.evdedex.aleh.android.foliomodel.parser.OverlayType;
import pl.evdedex.aleh.android.signal.Signal;

@Singleton
public class TrackerService
{
	@Inject
	public TrackerService()
	{
	}

	public boolean getTrackerEnabled()
	{
		throw new UnsupportedOperationException("TODO");
	}

	public void setTrackerEnabled(boolean enabled)
	{
		throw new UnsupportedOperationException("TODO");
	}

	public Signal<Boolean> getTrackerEnabledSignal()
	{
		throw new UnsupportedOperationException("TODO");
	}

	public void trackFolioPurchaseExtra(TrackEventType eventType, PurchaseType purchaseType, String productId, String folioId,
		String folioManifestId, String purchasePrice, String subscriptionStart, String subscriptionEnd, String screenId,
		String stackId, String stackTitle, String... customVariables)
	{
		throw new UnsupportedOperationException("TODO");
	}

	public void trackCustom(TrackEventType eventType, String productId, String folioManifestId, String purchasePrice,
		String screenId, String stackId, String stackTitle, String... customVariables)
	{
		throw new UnsupportedOperationException("TODO");
	}

	public void trackURLClicks(String url, UrlDestination destination, String overlayId, OverlayType overlayType)
	{
		throw new UnsupportedOperationException("TODO");
	}
}
