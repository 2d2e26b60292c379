package pl.evdedex.aleh.android.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.ArrayList;
import java.util.List;

import pl.evdedex.aleh.android.foliomodel.VideoOverlay;
import pl.evdedex.aleh.android.foliomodel.WebviewOverlay;
import pl.evdedex.aleh.android.utils.ModificationKey;

/**
 * One article of a folio: an HTML page, with the overlays that its own manifest lists. The overlays
 * are read lazily (FolioParse) and not stored.
 */
@DatabaseTable(tableName = "article")
public class Article extends ContentImpl
{
	@DatabaseField(foreign = true, index = true)
	private Folio folio;

	@DatabaseField
	private int articleIndex;

	@DatabaseField
	private String title;

	/** The article's HTML page, relative to the folio's root. */
	@DatabaseField
	private String pagePath;

	/** The article's own manifest, relative to the folio's root; null when it has none. */
	@DatabaseField
	private String manifestPath;

	private volatile boolean _parsed = false;
	private final List<WebviewOverlay> _webviewOverlays = new ArrayList<WebviewOverlay>();
	private final List<VideoOverlay> _videoOverlays = new ArrayList<VideoOverlay>();

	Article()
	{
	}

	public Article(ModificationKey key, String id, Folio folio, int articleIndex, String title, String pagePath, String manifestPath)
	{
		super(key, id);
		this.folio = folio;
		this.articleIndex = articleIndex;
		this.title = title;
		this.pagePath = pagePath;
		this.manifestPath = manifestPath;
	}

	public Folio getFolio()
	{
		return folio;
	}

	void setFolio(Folio folio)
	{
		this.folio = folio;
	}

	public int getArticleIndex()
	{
		return articleIndex;
	}

	public String getTitle()
	{
		return title;
	}

	public String getPagePath()
	{
		return pagePath;
	}

	public String getManifestPath()
	{
		return manifestPath;
	}

	public boolean isParsed()
	{
		return _parsed;
	}

	/**
	 * Stores what the article's manifest lists and marks the article parsed.
	 */
	public synchronized void setOverlays(List<WebviewOverlay> webviewOverlays, List<VideoOverlay> videoOverlays)
	{
		_webviewOverlays.clear();
		_webviewOverlays.addAll(webviewOverlays);
		_videoOverlays.clear();
		_videoOverlays.addAll(videoOverlays);
		_parsed = true;
	}

	public synchronized List<WebviewOverlay> getWebviewOverlays()
	{
		return new ArrayList<WebviewOverlay>(_webviewOverlays);
	}

	public synchronized List<VideoOverlay> getVideoOverlays()
	{
		return new ArrayList<VideoOverlay>(_videoOverlays);
	}
}
