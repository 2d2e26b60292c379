package pl.evdedex.aleh.android.model.vo;

/**
 * New values for a folio. A null field leaves the folio's value as it is; an empty string clears it.
 */
public class FolioDescriptor
{
	public String id;
	public String productId;
	public String title;
	public String entitlementType;
	public String subscriberId;
	public String subscriberType;
}
