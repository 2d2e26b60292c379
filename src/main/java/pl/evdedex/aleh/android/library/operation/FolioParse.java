/*
 * Parses the manifests of a folio's articles as a background operation, working outward from a
 * focus index so the articles nearest the reader are ready first. setFolio must be called before
 * start, which the factory does. doWork picks the indexes, parse skips the ones it cannot or need
 * not handle, and each parsed article is reported to the view model. The operation is not
 * state-changing, so it never becomes an owner's current operation.
 */
package pl.evdedex.aleh.android.library.operation;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import pl.evdedex.aleh.android.foliomodel.VideoOverlay;
import pl.evdedex.aleh.android.foliomodel.WebviewOverlay;
import pl.evdedex.aleh.android.foliomodel.parser.FolioXmlReader;
import pl.evdedex.aleh.android.folioview.model.FolioViewModel;
import pl.evdedex.aleh.android.model.Article;
import pl.evdedex.aleh.android.model.Folio;

/**
 * Parses the manifests of a folio's articles, nearest to the focus index first. Each parsed article
 * is reported to the viewer's model.
 */
public class FolioParse extends Operation<FolioParse.Progress>
{
	@Inject Context _context;
	@Inject FolioXmlReader _folioXmlReader;
	@Inject FolioViewModel _viewModel;

	private Folio _folio;
	private int _focusIndex;

	@Inject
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
		List<Article> articles = _folio.getArticles();
		// For 5 articles and focus 2 the order is 2, then 3 and 1, then 4 and 0; distances 3 and 4
		// give only indexes outside the list, which parse skips. Bounding by size lets a focus at
		// either end still reach the far end.
		for (int distance = 0; distance < articles.size() && !isCancelled(); distance++)
		{
			parse(articles, _focusIndex + distance);
			// Distance 0 has only one side, so the focus article is visited once.
			if (distance > 0)
			{
				parse(articles, _focusIndex - distance);
			}
		}
	}

	private void parse(List<Article> articles, int index) throws Exception
	{
		// Cancellation is checked again here so a cancel between the two calls of one distance
		// stops before another manifest is read.
		if (index < 0 || index >= articles.size() || isCancelled() || articles.get(index).isParsed())
		{
			return;
		}
		Article article = articles.get(index);
		// An article with no manifest is still marked parsed, with empty overlays, and is reported
		// like the others.
		if (article.getManifestPath() == null)
		{
			article.setOverlays(Collections.<WebviewOverlay>emptyList(), Collections.<VideoOverlay>emptyList());
		}
		else
		{
			// Any failure to open or read propagates out of doWork and becomes the operation's
			// throwable, so the remaining articles are not parsed.
			_folioXmlReader.readArticleXml(_context.getContentResolver().openInputStream(
				_folio.getRootUri().buildUpon().appendEncodedPath(article.getManifestPath()).build()), article);
		}
		_viewModel.articleParsed(article);
	}

	/**
	 * The progress of a parse; each parsed article is signalled by FolioViewModel.
	 */
	public static class Progress
	{
	}
}
