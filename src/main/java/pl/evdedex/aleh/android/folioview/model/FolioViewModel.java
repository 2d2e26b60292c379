package pl.evdedex.aleh.android.folioview.model;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.evdedex.aleh.android.foliomodel.SupportedOrientations;
import pl.evdedex.aleh.android.model.Article;
import pl.evdedex.aleh.android.model.Folio;
import pl.evdedex.aleh.android.model.Orientation;
import pl.evdedex.aleh.android.signal.Signal;
import pl.evdedex.aleh.android.signal.SignalFactory;
import pl.evdedex.aleh.android.signal.SignalFactory.SignalImpl;

/**
 * The viewer's state: the folio shown, the orientation its layout was made for, and the articles
 * whose manifests have been read (signalled on the parsing thread).
 */
@Singleton
public class FolioViewModel
{
	private final SignalImpl<Article> _articleParsedSignal;
	private volatile Folio _currentFolio;
	private volatile Orientation _currentOrientation;

	@Inject
	public FolioViewModel(SignalFactory signalFactory)
	{
		_articleParsedSignal = signalFactory.createSignal();
	}

	public Folio getCurrentFolio()
	{
		return _currentFolio;
	}

	public void setCurrentFolio(Folio folio)
	{
		_currentFolio = folio;
	}

	public Orientation getCurrentOrientation()
	{
		return _currentOrientation;
	}

	public void setCurrentOrientation(Orientation orientation)
	{
		_currentOrientation = orientation;
	}

	/**
	 * The orientations the current folio is laid out for; NONE when there is no folio or it names
	 * none.
	 */
	public SupportedOrientations getOrientationToRequest()
	{
		Folio folio = _currentFolio;
		if (folio == null || folio.getSupportedOrientations() == null)
		{
			return SupportedOrientations.NONE;
		}
		return folio.getSupportedOrientations();
	}

	public Signal<Article> getArticleParsedSignal()
	{
		return _articleParsedSignal;
	}

	public void articleParsed(Article article)
	{
		_articleParsedSignal.dispatch(article);
	}
}
