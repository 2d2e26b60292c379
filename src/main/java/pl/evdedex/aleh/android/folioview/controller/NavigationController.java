package pl.evdedex.aleh.android.folioview.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.evdedex.aleh.android.InAppBrowserActivity;
import pl.evdedex.aleh.android.LibraryActivity;
import pl.evdedex.aleh.android.MainApplication;
import pl.evdedex.aleh.android.debug.log.DpsLog;
import pl.evdedex.aleh.android.debug.log.DpsLogCategory;
import pl.evdedex.aleh.android.model.Article;
import pl.evdedex.aleh.android.model.Folio;
import pl.evdedex.aleh.android.model.ScrollPosition;
import pl.evdedex.aleh.android.signal.Signal;
import pl.evdedex.aleh.android.signal.SignalFactory;
import pl.evdedex.aleh.android.signal.SignalFactory.SignalImpl;
import pl.evdedex.aleh.android.utils.ExternalIntentHandler;
import pl.evdedex.aleh.android.utils.UriUtils;

/**
 * Where the reader is: the current folio and article (kept as the folio's scroll position), and the
 * reading positions saved before each jump. Signals may fire on any thread.
 */
@Singleton
public class NavigationController
{
	private final Context _context;
	private final ExternalIntentHandler _externalIntentHandler;
	private final SignalImpl<Void> _newPositionSavedSignal;
	private final SignalImpl<Void> _navigatedBackSignal;
	private final SignalImpl<Article> _articleChangedSignal;
	private final Deque<Integer> _savedPositions = new ArrayDeque<Integer>();
	private Folio _folio;
	private int _articleIndex;

	@Inject
	public NavigationController(Context context, ExternalIntentHandler externalIntentHandler, SignalFactory signalFactory)
	{
		_context = context;
		_externalIntentHandler = externalIntentHandler;
		_newPositionSavedSignal = signalFactory.createSignal();
		_navigatedBackSignal = signalFactory.createSignal();
		_articleChangedSignal = signalFactory.createSignal();
	}

	/**
	 * Opens the folio where it was left, or at its first article (its last one when it binds on the
	 * right). The saved positions are kept only when the folio is the one already current.
	 */
	public synchronized void setCurrentFolio(Folio folio)
	{
		if (folio != _folio)
		{
			_savedPositions.clear();
		}
		_folio = folio;
		if (folio.getScrollPosition().equals(ScrollPosition.BEGINNING))
		{
			_articleIndex = folio.isRightBinding() ? folio.getArticles().size() - 1 : 0;
		}
		else
		{
			_articleIndex = folio.getScrollPosition().getFocusIndex();
		}
		folio.setScrollPosition(new ScrollPosition(_articleIndex));
	}

	public synchronized Article getCurrentArticle()
	{
		return _folio.getArticles().get(_articleIndex);
	}

	/**
	 * Fires with the article moved to.
	 */
	public Signal<Article> getArticleChangedSignal()
	{
		return _articleChangedSignal;
	}

	public Signal<Void> getNewPositionSavedSignal()
	{
		return _newPositionSavedSignal;
	}

	public Signal<Void> getNavigatedBackSignal()
	{
		return _navigatedBackSignal;
	}

	public synchronized boolean canGoToPreviousReadingPosition()
	{
		return !_savedPositions.isEmpty();
	}

	/**
	 * Jumps to the article, saving the current reading position first.
	 */
	public void goToArticle(int index)
	{
		synchronized (this)
		{
			if (index == _articleIndex)
			{
				return;
			}
			_savedPositions.push(_articleIndex);
		}
		_newPositionSavedSignal.dispatch(null);
		moveTo(index);
	}

	public void goToLastSavedPosition()
	{
		Integer index;
		synchronized (this)
		{
			index = _savedPositions.poll();
		}
		if (index != null)
		{
			moveTo(index);
			_navigatedBackSignal.dispatch(null);
		}
	}

	public void gotoLibrary()
	{
		startActivity(new Intent(_context, LibraryActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
	}

	/**
	 * navto://articleName
	 */
	public void handleNavToUri(Uri uri)
	{
		goToArticleNamed(uri);
	}

	/**
	 * goto://articleName
	 */
	public void handleGoToUri(Uri uri)
	{
		goToArticleNamed(uri);
	}

	/**
	 * An http(s) link opens in the in-app browser when asked, else in another app; a file of the
	 * folio that is an article's page goes to that article; any other link opens in another app.
	 */
	public void handleUri(Uri uri, boolean openInAppBrowser)
	{
		if (UriUtils.isHttpUri(uri) && openInAppBrowser)
		{
			startActivity(new Intent(_context, InAppBrowserActivity.class).setData(uri));
		}
		else if (UriUtils.isFileUri(uri))
		{
			List<Article> articles = currentFolio().getArticles();
			for (int i = 0; i < articles.size(); i++)
			{
				Uri page = currentFolio().getRootUri().buildUpon().appendEncodedPath(articles.get(i).getPagePath()).build();
				if (page.getPath().equals(uri.getPath()))
				{
					goToArticle(i);
					return;
				}
			}
			DpsLog.w(DpsLogCategory.FOLIO_CONTROLLER, "%s is no article of the folio", uri);
		}
		else if (!_externalIntentHandler.handleUriWithAnalytics(uri, null, null))
		{
			DpsLog.w(DpsLogCategory.FOLIO_CONTROLLER, "No activity opens %s", uri);
		}
	}

	private synchronized Folio currentFolio()
	{
		return _folio;
	}

	private void goToArticleNamed(Uri uri)
	{
		String name = uri.getHost() != null ? uri.getHost() : uri.getSchemeSpecificPart();
		List<Article> articles = currentFolio().getArticles();
		for (int i = 0; i < articles.size(); i++)
		{
			if (articles.get(i).getId().equals(name))
			{
				goToArticle(i);
				return;
			}
		}
		DpsLog.w(DpsLogCategory.FOLIO_CONTROLLER, "No article named by %s", uri);
	}

	private void moveTo(int index)
	{
		Article article;
		synchronized (this)
		{
			_articleIndex = index;
			_folio.setScrollPosition(new ScrollPosition(index));
			article = _folio.getArticles().get(index);
		}
		_articleChangedSignal.dispatch(article);
	}

	private void startActivity(Intent intent)
	{
		Activity activity = MainApplication.getCurrentActivity();
		if (activity != null)
		{
			activity.startActivity(intent);
		}
		else
		{
			_context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
		}
	}
}
