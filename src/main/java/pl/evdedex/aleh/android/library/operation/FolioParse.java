package pl.evdedex.aleh.android.library.operation;

import pl.evdedex.aleh.android.model.Folio;

/**
 * Parses the manifests of a folio's articles, nearest to the focus index first.
 */
public class FolioParse extends Operation<FolioParse.Progress>
{
	private Folio _folio;
	private int _focusIndex;

	FolioParse()
	{
		super(false);
	}

	void setFolio(Folio folio, int focusIndex)
	{
		_folio = folio;
		_focusIndex = focusIndex;
	}

	public String getFolioId()
	{
		return _folio.getId();
	}

	@Override
	protected void doWork() throws Throwable
	{
		throw new UnsupportedOperationException("TODO");
	}

	public static class Progress
	{
	}
}
