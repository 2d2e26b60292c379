/*
 * Builds the "folioDataService" payload from whatever folio FolioViewModel holds when a page
 * becomes ready. It lists the folio's id, its title and its articles. This service sends no
 * updates and overrides no actions. A page therefore sees folio changes only in a payload built on
 * a later ready.
 */
package pl.evdedex.aleh.android.jsapi;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.evdedex.aleh.android.debug.log.DpsLog;
import pl.evdedex.aleh.android.debug.log.DpsLogCategory;
import pl.evdedex.aleh.android.folioview.model.FolioViewModel;
import pl.evdedex.aleh.android.model.Article;
import pl.evdedex.aleh.android.model.Folio;

/**
 * The current folio's data: {"path": name, "update": {id, title, articles: [{id, index, title}]}},
 * an empty update when no folio is open.
 */
@Singleton
public class FolioDataApi extends JsApiService
{
	private final FolioViewModel _folioViewModel;

	@Inject
	public FolioDataApi(FolioViewModel folioViewModel)
	{
		_folioViewModel = folioViewModel;
	}

	@Override
	public String getName()
	{
		return "folioDataService";
	}

	@Override
	protected JSONObject getInitJson()
	{
		try
		{
			JSONObject update = new JSONObject();
			Folio folio = _folioViewModel.getCurrentFolio();
			if (folio != null)
			{
				JSONArray articles = new JSONArray();
				for (Article article : folio.getArticles())
				{
					// Each article becomes {id, index, title}, in the folio's own article order.
					articles.put(new JSONObject().put("id", article.getId()).put("index", article.getArticleIndex()).put("title", article.getTitle()));
				}
				update.put("id", folio.getId()).put("title", folio.getTitle()).put("articles", articles);
			}
			return new JSONObject().put("path", getName()).put("update", update);
		}
		catch (JSONException je)
		{
			DpsLog.e(DpsLogCategory.JS_BRIDGE, je);
			// putOpt in the mediator's ready skips a null value, so the page then gets no entry
			// for this service.
			return null;
		}
	}
}
