/*
 * Screen orientations a folio allows; FolioXmlReader never yields NONE.
 */
package pl.evdedex.aleh.android.foliomodel;

public enum SupportedOrientations
{
	PORTRAIT_ONLY,
	LANDSCAPE_ONLY,
	BOTH,
	NONE
}
