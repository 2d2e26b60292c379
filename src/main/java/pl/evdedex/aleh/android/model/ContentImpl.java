package pl.evdedex.aleh.android.model;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.field.DatabaseField;

import java.sql.SQLException;
import java.util.UUID;

import javax.inject.Inject;

import pl.evdedex.aleh.android.persistence.PersistenceManager;
import pl.evdedex.aleh.android.utils.ModificationKey;

/**
 * Base of the stored content: a folio and its parts. Its state changes only through the key of
 * its owner, which is handed in at creation (or, for content loaded from the database, once).
 */
public abstract class ContentImpl
{
	@Inject static PersistenceManager _persistenceManager;

	private ModificationKey modificationKey;

	@DatabaseField(id = true)
	private String localStorageId;

	@DatabaseField
	private String id;

	@DatabaseField
	private boolean installed;

	@DatabaseField
	private boolean viewable;

	/**
	 * For OrmLite only.
	 */
	protected ContentImpl()
	{
	}

	protected ContentImpl(ModificationKey key, String id)
	{
		modificationKey = key;
		localStorageId = UUID.randomUUID().toString();
		this.id = id;
	}

	/**
	 * Hands the owner's key to content loaded from the database, which holds none yet.
	 */
	public void setModificationKey(ModificationKey key)
	{
		if (modificationKey != null && modificationKey != key)
		{
			throw new IllegalStateException("Content " + id + " already has an owner");
		}
		modificationKey = key;
	}

	protected void checkKey(ModificationKey key)
	{
		if (key == null || key != modificationKey)
		{
			throw new IllegalArgumentException("Wrong modification key for content " + id);
		}
	}

	public String getId()
	{
		return id;
	}

	public String getLocalStorageId()
	{
		return localStorageId;
	}

	public boolean isInstalled()
	{
		return installed;
	}

	public void setInstalled(ModificationKey key, boolean installed)
	{
		checkKey(key);
		this.installed = installed;
	}

	public boolean isViewable()
	{
		return viewable;
	}

	public void setViewable(ModificationKey key, boolean viewable)
	{
		checkKey(key);
		this.viewable = viewable;
	}

	/**
	 * Stores this content, adding or updating its row.
	 */
	@SuppressWarnings("unchecked")
	public void persist() throws SQLException
	{
		((Dao<ContentImpl, String>) _persistenceManager.getDao(getClass())).createOrUpdate(this);
	}

	/**
	 * Deletes this content's row.
	 */
	@SuppressWarnings("unchecked")
	public void unpersist() throws SQLException
	{
		((Dao<ContentImpl, String>) _persistenceManager.getDao(getClass())).deleteById(localStorageId);
	}
}
