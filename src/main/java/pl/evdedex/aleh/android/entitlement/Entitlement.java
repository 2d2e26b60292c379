package pl.evdedex.aleh.android.entitlement;

/**
 * A product that the signed-in user may read, and how.
 */
public class Entitlement
{
	public String productId;
	public String type;
	public String subscriberId;
	public String subscriberType;
}
