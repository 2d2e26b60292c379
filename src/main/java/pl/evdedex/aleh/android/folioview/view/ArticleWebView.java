/*
 * Shows one article's HTML page in a web view. loadContent resolves the page path against the
 * folio's root URI, loads that URL and always reports true.
 */
package pl.evdedex.aleh.android.folioview.view;

import android.content.Context;

import pl.evdedex.aleh.android.model.Article;
import pl.evdedex.aleh.android.webview.DpsAbstractWebView;

/**
 * An article's HTML page.
 */
public class ArticleWebView extends DpsAbstractWebView
{
	private final Article _article;

	public ArticleWebView(Context context, Article article)
	{
		// The view is built in code, so no attribute set is passed.
		super(context, null);
		_article = article;
	}

	/**
	 * Loads the article's page from the folio's root.
	 */
	@Override
	public boolean loadContent()
	{
		loadUrl(_article.getFolio().getRootUri().buildUpon().appendEncodedPath(_article.getPagePath()).build().toString());
		return true;
	}
}
