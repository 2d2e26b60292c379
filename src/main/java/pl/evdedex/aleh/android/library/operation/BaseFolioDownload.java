package pl.evdedex.aleh.android.library.operation;

/**
 * Base of the operations that download folio content. They depend on the user's entitlements, so
 * signing out cancels them.
 */
public abstract class BaseFolioDownload extends Operation<Integer>
{
	protected BaseFolioDownload()
	{
		super(true);
	}
}
