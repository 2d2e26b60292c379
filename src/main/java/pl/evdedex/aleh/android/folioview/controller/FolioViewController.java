/*
 * Builds the folio screen in code: a drawer layout whose content is a frame holding the current
 * article's view, and whose left drawer lists the article titles. It follows the navigation
 * controller's article-changed signal and the view model's article-parsed signal, moving to the UI
 * thread through ThreadUtils before it swaps the article view or adds overlays. _article,
 * _overlaidArticle and _destroyed ensure overlays are added at most once per shown article, and
 * only to the article still shown. onDestroy is the only place the two handlers are removed.
 */
package pl.evdedex.aleh.android.folioview.controller;

import android.app.Activity;
import android.graphics.Color;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import pl.evdedex.aleh.android.content.ContentFactory;
import pl.evdedex.aleh.android.content.RendererFactory;
import pl.evdedex.aleh.android.folioview.model.FolioViewModel;
import pl.evdedex.aleh.android.folioview.view.ArticleWebView;
import pl.evdedex.aleh.android.folioview.view.FolioDrawerLayout;
import pl.evdedex.aleh.android.model.Article;
import pl.evdedex.aleh.android.model.Folio;
import pl.evdedex.aleh.android.signal.Signal;
import pl.evdedex.aleh.android.utils.concurrent.ThreadUtils;

/**
 * The folio's view: the current article's page, with its overlays once it is parsed, under a
 * table-of-contents drawer that lists the articles.
 */
public class FolioViewController
{
	/**
	 * Drawer width in density-independent pixels, converted to pixels with the screen density when
	 * the list is added.
	 */
	private static final int TOC_WIDTH_DP = 280;

	private final Activity _activity;
	private final NavigationController _navigationController;
	private final RendererFactory _rendererFactory;
	private final ContentFactory _contentFactory;
	private final FolioViewModel _viewModel;
	private final ThreadUtils _threadUtils;
	private final FolioDrawerLayout _drawerLayout;
	private final FrameLayout _articleFrame;
	private ArticleWebView _articleView;
	private Article _article;
	/**
	 * The article whose overlays are in the frame; it is reset to null on each switch so the new
	 * article can get its own.
	 */
	private Article _overlaidArticle;
	/**
	 * Set by onDestroy so that runnables already posted to the UI thread do nothing afterwards.
	 */
	private boolean _destroyed = false;

	private final Signal.Handler<Article> _articleChangedHandler = new Signal.Handler<Article>()
	{
		@Override
		public void onDispatch(final Article article)
		{
			// Signals may fire on any thread, so the view change is posted through ThreadUtils to
			// the UI thread.
			_threadUtils.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					showArticle(article);
				}
			});
		}
	};

	private final Signal.Handler<Article> _articleParsedHandler = new Signal.Handler<Article>()
	{
		@Override
		public void onDispatch(final Article article)
		{
			_threadUtils.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					addOverlays(article);
				}
			});
		}
	};

	FolioViewController(Activity activity, Folio folio, NavigationController navigationController, RendererFactory rendererFactory,
		ContentFactory contentFactory, FolioViewModel viewModel, ThreadUtils threadUtils)
	{
		_activity = activity;
		_navigationController = navigationController;
		_rendererFactory = rendererFactory;
		_contentFactory = contentFactory;
		_viewModel = viewModel;
		_threadUtils = threadUtils;

		_drawerLayout = new FolioDrawerLayout(activity);
		_articleFrame = new FrameLayout(activity);
		// Added first and without gravity, the frame is the drawer layout's content; the list
		// added later with Gravity.LEFT becomes the drawer.
		_drawerLayout.addView(_articleFrame, new DrawerLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		List<String> titles = new ArrayList<String>();
		// Titles follow the order of getArticles, so a clicked row's position is that article's
		// index.
		for (Article article : folio.getArticles())
		{
			titles.add(article.getTitle());
		}
		ListView toc = new ListView(activity);
		toc.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, titles));
		toc.setBackgroundColor(Color.WHITE);
		toc.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				_drawerLayout.closeDrawer(Gravity.LEFT);
				// Clicking the article already shown only closes the drawer, because goToArticle
				// returns early for the same index.
				_navigationController.goToArticle(position);
			}
		});
		// For example, 280 dp at density 2.0 gives 560 px; the cast drops any fraction.
		int tocWidth = (int) (TOC_WIDTH_DP * activity.getResources().getDisplayMetrics().density);
		_drawerLayout.addView(toc, new DrawerLayout.LayoutParams(tocWidth, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.LEFT));

		// Subscribing before the first showArticle means an article parsed from now on still
		// reaches addOverlays; one parsed earlier is caught by the isParsed check.
		_navigationController.getArticleChangedSignal().add(_articleChangedHandler);
		_viewModel.getArticleParsedSignal().add(_articleParsedHandler);
		showArticle(_navigationController.getCurrentArticle());
	}

	public View getView()
	{
		return _drawerLayout;
	}

	public void onDestroy()
	{
		_destroyed = true;
		_navigationController.getArticleChangedSignal().remove(_articleChangedHandler);
		_viewModel.getArticleParsedSignal().remove(_articleParsedHandler);
		_articleFrame.removeAllViews();
		_articleView = null;
		_article = null;
	}

	private void showArticle(Article article)
	{
		// The same article again, such as from a repeated signal, keeps the current view and its
		// overlays.
		if (_destroyed || article == _article)
		{
			return;
		}
		// Clearing the frame removes the old page and its overlays before the old view is handed
		// back to the renderer factory.
		_articleFrame.removeAllViews();
		if (_articleView != null)
		{
			_rendererFactory.releaseView(_articleView);
		}
		_article = article;
		_overlaidArticle = null;
		_articleView = _rendererFactory.createArticleView(_activity, article);
		_articleFrame.addView(_articleView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		_articleView.loadContent();
		// Overlays come either from this check or later from the parsed signal; addOverlays lets
		// only the first of the two through.
		if (article.isParsed())
		{
			addOverlays(article);
		}
	}

	private void addOverlays(Article article)
	{
		// Skips a destroyed controller, a parsed signal for an article no longer shown, and a
		// second add for the article already overlaid.
		if (!_destroyed && article == _article && article != _overlaidArticle)
		{
			_overlaidArticle = article;
			_contentFactory.addOverlays(_articleFrame, article);
		}
	}
}
