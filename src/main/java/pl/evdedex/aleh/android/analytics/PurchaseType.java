package pl.evdedex.aleh.android.analytics;

public enum PurchaseType
{
	SINGLE,
	SUBSCRIPTION,
	FREE,
	UNKNOWN;

	public static PurchaseType fromString(String text)
	{
		throw new UnsupportedOperationException("TODO");
	}
}
