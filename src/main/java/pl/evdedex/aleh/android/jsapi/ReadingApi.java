/*
 * Provides "readingService". Its payload names the current folio and, when the folio's focus index
 * falls inside its article list, that article. The first activation subscribes to
 * NavigationController's article-changed signal. From then on, every change pushes a fresh payload
 * to every ready page, while later activations just return the current payload.
 */
package pl.evdedex.aleh.android.jsapi;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

import pl.evdedex.aleh.android.debug.log.DpsLog;
import pl.evdedex.aleh.android.debug.log.DpsLogCategory;
import pl.evdedex.aleh.android.folioview.controller.NavigationController;
import pl.evdedex.aleh.android.folioview.model.FolioViewModel;
import pl.evdedex.aleh.android.model.Article;
import pl.evdedex.aleh.android.model.Folio;
import pl.evdedex.aleh.android.signal.Signal;

/**
 * What is being read: the current folio and its current article, pushed again whenever the
 * article changes.
 */
@Singleton
public class ReadingApi extends JsApiService
{
	private final FolioViewModel _folioViewModel;
	private final NavigationController _navigationController;

	@Inject
	public ReadingApi(FolioViewModel folioViewModel, NavigationController navigationController)
	{
		_folioViewModel = folioViewModel;
		_navigationController = navigationController;
	}

	@Override
	public String getName()
	{
		return "readingService";
	}

	@Override
	public JSONObject onActivate()
	{
		// activate calls onActivate only on the service's first ready, so that path adds a single
		// handler.
		_navigationController.getArticleChangedSignal().add(new Signal.Handler<Article>()
		{
			@Override
			public void onDispatch(Article article)
			{
				// The dispatched article is ignored: the payload is rebuilt from the model, and a
				// null path means the whole service.
				sendUpdate(getInitJson());
			}
		});
		return super.onActivate();
	}

	/**
	 * {"path": name, "update": {folioId, folioTitle, articleIndex, articleId, articleTitle}}; the
	 * article fields only once an article is focused.
	 */
	@Override
	protected JSONObject getInitJson()
	{
		try
		{
			JSONObject update = new JSONObject();
			Folio folio = _folioViewModel.getCurrentFolio();
			if (folio != null)
			{
				update.put("folioId", folio.getId());
				update.put("folioTitle", folio.getTitle());
				int index = folio.getScrollPosition().getFocusIndex();
				List<Article> articles = folio.getArticles();
				// An index outside the list, such as -1, or 5 for a five-article folio (valid 0 to
				// 4), leaves only the folio fields.
				if (index >= 0 && index < articles.size())
				{
					update.put("articleIndex", index);
					update.put("articleId", articles.get(index).getId());
					update.put("articleTitle", articles.get(index).getTitle());
				}
			}
			return new JSONObject().put("path", getName()).put("update", update);
		}
		catch (JSONException je)
		{
			DpsLog.e(DpsLogCategory.JS_BRIDGE, je);
			return null;
		}
	}
}
