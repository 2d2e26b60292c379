package pl.evdedex.aleh.android.library.model;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.evdedex.aleh.android.model.Folio;
import pl.evdedex.aleh.android.signal.Signal;

@Singleton
public class LibraryViewModel
{
	@Inject
	public LibraryViewModel()
	{
	}

	public List<Folio> getDisplayableFolios()
	{
		throw new UnsupportedOperationException("TODO");
	}

	public Signal<Void> getChangedSignal()
	{
		throw new UnsupportedOperationException("TODO");
	}

	public void updateDisplayableFolios()
	{
		throw new UnsupportedOperationException("TODO");
	}
}
