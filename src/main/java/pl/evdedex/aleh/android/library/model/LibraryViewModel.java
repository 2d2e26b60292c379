/*
 * Keeps the folios the library shows as an unmodifiable snapshot. The snapshot is rebuilt from
 * LibraryModel when the model reports "folios" or updateDisplayableFolios is called, and then a
 * null change is signalled. When the settings say it runs as the content viewer, only installed
 * folios pass; otherwise all do, in the model's order.
 */
package pl.evdedex.aleh.android.library.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.evdedex.aleh.android.configuration.SettingsService;
import pl.evdedex.aleh.android.model.Folio;
import pl.evdedex.aleh.android.model.PropertyChange;
import pl.evdedex.aleh.android.signal.Signal;
import pl.evdedex.aleh.android.signal.SignalFactory;
import pl.evdedex.aleh.android.signal.SignalFactory.SignalImpl;

/**
 * What the library shows: its folios, for the content viewer only the installed ones.
 */
@Singleton
public class LibraryViewModel
{
	private final LibraryModel _libraryModel;
	private final SettingsService _settingsService;
	private final SignalImpl<Void> _changedSignal;
	private volatile List<Folio> _displayableFolios;

	@Inject
	public LibraryViewModel(LibraryModel libraryModel, SettingsService settingsService, SignalFactory signalFactory)
	{
		_libraryModel = libraryModel;
		_settingsService = settingsService;
		_changedSignal = signalFactory.createSignal();
		// Built before subscribing, so getDisplayableFolios never returns null.
		_displayableFolios = selectDisplayableFolios();
		_libraryModel.getChangedSignal().add(new Signal.Handler<List<PropertyChange<LibraryModel>>>()
		{
			@Override
			public void onDispatch(List<PropertyChange<LibraryModel>> changes)
			{
				for (PropertyChange<LibraryModel> change : changes)
				{
					if (change.getPropertyName().equals("folios"))
					{
						updateDisplayableFolios();
						// One rebuild per batch, even if "folios" appears more than once.
						return;
					}
				}
			}
		});
	}

	public List<Folio> getDisplayableFolios()
	{
		return _displayableFolios;
	}

	public Signal<Void> getChangedSignal()
	{
		return _changedSignal;
	}

	/**
	 * Selects the displayable folios again and signals the change.
	 */
	public void updateDisplayableFolios()
	{
		_displayableFolios = selectDisplayableFolios();
		// The payload is null; listeners read getDisplayableFolios again.
		_changedSignal.dispatch(null);
	}

	private List<Folio> selectDisplayableFolios()
	{
		// Read on every rebuild, so a changed setting takes effect at the next update.
		boolean installedOnly = _settingsService.isAdobeContentViewer();
		List<Folio> folios = new ArrayList<Folio>();
		for (Folio folio : _libraryModel.getFolios().values())
		{
			if (!installedOnly || folio.isInstalled())
			{
				folios.add(folio);
			}
		}
		// Readers get a fixed list; a rebuild replaces the field rather than changing the list.
		return Collections.unmodifiableList(folios);
	}
}
