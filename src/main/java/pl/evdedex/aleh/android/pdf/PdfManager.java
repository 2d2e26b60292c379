/*
 * An injectable singleton that holds no state and does nothing yet.
 */
package pl.evdedex.aleh.android.pdf;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class PdfManager
{
	@Inject
	public PdfManager()
	{
	}
}
