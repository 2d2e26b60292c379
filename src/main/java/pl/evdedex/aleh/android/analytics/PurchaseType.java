package pl.evdedex.aleh.android.analytics;

public enum PurchaseType
{
	SINGLE,
	SUBSCRIPTION,
	FREE,
	UNKNOWN;

	/**
	 * The type named by an entitlement category ("single", "subscription", "free"; any case),
	 * UNKNOWN for any other text or null.
	 */
	public static PurchaseType fromString(String text)
	{
		for (PurchaseType type : values())
		{
			if (type.name().equalsIgnoreCase(text))
			{
				return type;
			}
		}
		return UNKNOWN;
	}
}
