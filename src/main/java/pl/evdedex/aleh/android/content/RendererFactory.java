package pl.evdedex.aleh.android.content;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.evdedex.aleh.android.folioview.view.ArticleWebView;
import pl.evdedex.aleh.android.model.Article;

/**
 * Creates the viewer's article views and destroys them when they are released. UI thread only.
 */
@Singleton
public class RendererFactory
{
	private final List<ArticleWebView> _articleViews = new ArrayList<ArticleWebView>();

	@Inject
	public RendererFactory()
	{
	}

	public ArticleWebView createArticleView(Context context, Article article)
	{
		ArticleWebView view = new ArticleWebView(context, article);
		_articleViews.add(view);
		return view;
	}

	public void releaseView(ArticleWebView view)
	{
		if (_articleViews.remove(view))
		{
			view.destroy();
		}
	}

	/**
	 * Destroys every article view created and not released yet.
	 */
	public void releaseResources()
	{
		for (ArticleWebView view : _articleViews)
		{
			view.destroy();
		}
		_articleViews.clear();
	}
}
