/*
 * Holds a folio's stored properties and its in-memory parts: articles in a list kept in insertion
 * order, and all parts in a map by id. The setters other than setScrollPosition check the owner's
 * modification key first, so only the key holder changes that state. setModificationKey, persist
 * and unpersist all pass down to every part. loadParts rebuilds the parts of a folio loaded from
 * the database. The list and the map are guarded by the folio's monitor, and their getters return
 * copies.
 */
package pl.evdedex.aleh.android.model;

import android.net.Uri;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.stmt.SelectArg;
import com.j256.ormlite.table.DatabaseTable;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import pl.evdedex.aleh.android.foliomodel.SupportedOrientations;
import pl.evdedex.aleh.android.library.operation.Operation;
import pl.evdedex.aleh.android.model.vo.FolioDescriptor;
import pl.evdedex.aleh.android.utils.ModificationKey;

/**
 * A folio (one issue of a publication) with its articles and other parts.
 */
@DatabaseTable(tableName = "folio")
public class Folio extends ContentImpl
{
	@DatabaseField
	private String productId;

	@DatabaseField
	private String title;

	@DatabaseField
	private String entitlementType;

	@DatabaseField
	private String subscriberId;

	@DatabaseField
	private String subscriberType;

	@DatabaseField
	private boolean downloading;

	@DatabaseField
	private boolean free;

	@DatabaseField
	private String volumeId;

	@DatabaseField
	private boolean rightBinding;

	/**
	 * -1 is the stored form of ScrollPosition.BEGINNING, a folio not read yet.
	 */
	@DatabaseField
	private int scrollFocusIndex = -1;

	@DatabaseField
	private SupportedOrientations supportedOrientations = SupportedOrientations.BOTH;

	@DatabaseField
	private String formatVersion;

	/** Where the folio's files are: Folio.xml, the article pages and their assets. */
	@DatabaseField
	private String rootUri;

	/**
	 * Articles are also in the parts map; this list keeps them in order for access by index.
	 */
	private final List<Article> _articles = new ArrayList<Article>();
	private final Map<String, ContentImpl> _partsMap = new LinkedHashMap<String, ContentImpl>();
	/**
	 * Not a database field, so it is not stored and a loaded folio starts with none.
	 */
	private Operation<?> _currentStateChangingOperation = null;

	Folio()
	{
	}

	public Folio(ModificationKey key, String id)
	{
		super(key, id);
	}

	/**
	 * Takes the descriptor's non-null values.
	 *
	 * @return whether any value changed
	 */
	public boolean updateWith(ModificationKey key, FolioDescriptor descriptor)
	{
		checkKey(key);
		// A null descriptor id is accepted; only a different non-null id is rejected.
		if (descriptor.id != null && !descriptor.id.equals(getId()))
		{
			throw new IllegalArgumentException("Descriptor of " + descriptor.id + " given to folio " + getId());
		}
		boolean changed = false;
		// Every field below follows the same rule. A null value keeps the current one, so a
		// descriptor cannot clear a field. changed is set only when a value differs, so sending
		// the same title again returns false.
		if (descriptor.productId != null && !descriptor.productId.equals(productId))
		{
			productId = descriptor.productId;
			changed = true;
		}
		if (descriptor.title != null && !descriptor.title.equals(title))
		{
			title = descriptor.title;
			changed = true;
		}
		if (descriptor.entitlementType != null && !descriptor.entitlementType.equals(entitlementType))
		{
			entitlementType = descriptor.entitlementType;
			changed = true;
		}
		if (descriptor.subscriberId != null && !descriptor.subscriberId.equals(subscriberId))
		{
			subscriberId = descriptor.subscriberId;
			changed = true;
		}
		if (descriptor.subscriberType != null && !descriptor.subscriberType.equals(subscriberType))
		{
			subscriberType = descriptor.subscriberType;
			changed = true;
		}
		return changed;
	}

	public String getProductId()
	{
		return productId;
	}

	public String getTitle()
	{
		return title;
	}

	public String getEntitlementType()
	{
		return entitlementType;
	}

	public String getSubscriberId()
	{
		return subscriberId;
	}

	public boolean isDownloading()
	{
		return downloading;
	}

	public boolean isFree()
	{
		return free;
	}

	public String getVolumeId()
	{
		return volumeId;
	}

	public void setVolumeId(ModificationKey key, String volumeId)
	{
		checkKey(key);
		this.volumeId = volumeId;
	}

	public boolean isRightBinding()
	{
		return rightBinding;
	}

	public SupportedOrientations getSupportedOrientations()
	{
		return supportedOrientations;
	}

	public Uri getRootUri()
	{
		// Stored as a string and parsed again on each call.
		return rootUri == null ? null : Uri.parse(rootUri);
	}

	/**
	 * What the folio's manifest says of its layout.
	 */
	public void setLayout(ModificationKey key, Uri rootUri, String formatVersion, SupportedOrientations supportedOrientations, boolean rightBinding)
	{
		checkKey(key);
		this.rootUri = rootUri == null ? null : rootUri.toString();
		this.formatVersion = formatVersion;
		this.supportedOrientations = supportedOrientations;
		this.rightBinding = rightBinding;
	}

	public ScrollPosition getScrollPosition()
	{
		// Any negative stored index reads as BEGINNING; a stored 3 gives focus index 3.
		return scrollFocusIndex < 0 ? ScrollPosition.BEGINNING : new ScrollPosition(scrollFocusIndex);
	}

	public void setScrollPosition(ScrollPosition position)
	{
		scrollFocusIndex = position.toStoredIndex();
	}

	public synchronized List<Article> getArticles()
	{
		// Returns a read-only copy, so callers can iterate while parts are added.
		return Collections.unmodifiableList(new ArrayList<Article>(_articles));
	}

	/**
	 * All parts (articles, sections, other parts) by id.
	 */
	public synchronized Map<String, ContentImpl> getPartsMap()
	{
		return Collections.unmodifiableMap(new LinkedHashMap<String, ContentImpl>(_partsMap));
	}

	/**
	 * Adds a part; articles keep the order in which they are added.
	 */
	public synchronized void addPart(ModificationKey key, ContentImpl part)
	{
		checkKey(key);
		// The article is pointed back at this folio and appended to the list. An id already
		// present replaces its map entry, while the list gains another entry.
		if (part instanceof Article)
		{
			((Article) part).setFolio(this);
			_articles.add((Article) part);
		}
		_partsMap.put(part.getId(), part);
	}

	public Operation<?> getCurrentStateChangingOperation()
	{
		return _currentStateChangingOperation;
	}

	public void setCurrentStateChangingOperation(ModificationKey key, Operation<?> operation)
	{
		// The key check means only the owner records which operation is in progress.
		checkKey(key);
		_currentStateChangingOperation = operation;
	}

	@Override
	public void setModificationKey(ModificationKey key)
	{
		// The super call throws if the folio already has a different key, before any part is
		// touched. Each part may then throw the same way.
		super.setModificationKey(key);
		// Iterates over the copy, so the folio's lock is not held while the parts are updated.
		for (ContentImpl part : getPartsMap().values())
		{
			part.setModificationKey(key);
		}
	}

	/**
	 * Stores the folio and its parts.
	 */
	@Override
	public void persist() throws SQLException
	{
		// The folio row is written before its parts. An exception stops the loop and leaves the
		// remaining parts unwritten.
		super.persist();
		for (ContentImpl part : getPartsMap().values())
		{
			part.persist();
		}
	}

	/**
	 * Deletes the folio and its parts.
	 */
	@Override
	public void unpersist() throws SQLException
	{
		// Parts are deleted before the folio row, the reverse of persist.
		for (ContentImpl part : getPartsMap().values())
		{
			part.unpersist();
		}
		super.unpersist();
	}

	/**
	 * Loads the stored parts of this folio, articles in their order.
	 */
	@SuppressWarnings("unchecked")
	public synchronized void loadParts(ModificationKey key) throws SQLException
	{
		checkKey(key);
		// Clearing first makes a reload replace the parts rather than append to them.
		_articles.clear();
		_partsMap.clear();
		Dao<Article, String> articleDao = _persistenceManager.getDao(Article.class);
		// Articles come back ordered by articleIndex ascending and are filtered on the folio's
		// foreign column, which holds this folio's localStorageId.
		for (Article article : articleDao.queryBuilder().orderBy("articleIndex", true).where().eq("folio_id", new SelectArg(getLocalStorageId())).query())
		{
			// Loaded parts hold no key until given one; without it their own key-checked setters
			// would reject the owner.
			article.setModificationKey(key);
			// addPart takes the monitor that loadParts already holds; Java monitors are reentrant.
			addPart(key, article);
		}
		// Sections and other parts are loaded without any ordering; only articles are ordered.
		for (Class<?> partClass : Arrays.asList(Section.class, OtherFolioPart.class))
		{
			Dao<ContentImpl, String> dao = _persistenceManager.getDao((Class<ContentImpl>) partClass);
			for (ContentImpl part : dao.queryBuilder().where().eq("folio_id", new SelectArg(getLocalStorageId())).query())
			{
				part.setModificationKey(key);
				addPart(key, part);
			}
		}
	}
}
