package pl.evdedex.aleh.android.folioview.model;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.evdedex.aleh.android.foliomodel.SupportedOrientations;
import pl.evdedex.aleh.android.model.Folio;
import pl.evdedex.aleh.android.model.Orientation;

@Singleton
public class FolioViewModel
{
	@Inject
	public FolioViewModel()
	{
	}

	public Folio getCurrentFolio()
	{
		throw new UnsupportedOperationException("TODO");
	}

	public void setCurrentFolio(Folio folio)
	{
		throw new UnsupportedOperationException("TODO");
	}

	public Orientation getCurrentOrientation()
	{
		throw new UnsupportedOperationException("TODO");
	}

	public void setCurrentOrientation(Orientation orientation)
	{
		throw new UnsupportedOperationException("TODO");
	}

	public SupportedOrientations getOrientationToRequest()
	{
		throw new UnsupportedOperationException("TODO");
	}
}
