package pl.evdedex.aleh.android.persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.evdedex.aleh.android.R;
import pl.evdedex.aleh.android.library.operation.FolioArchive;
import pl.evdedex.aleh.android.library.operation.FolioDownload;
import pl.evdedex.aleh.android.library.operation.FolioUpdate;
import pl.evdedex.aleh.android.library.operation.SectionDownload;
import pl.evdedex.aleh.android.library.operation.SectionUpdate;
import pl.evdedex.aleh.android.library.preview.FolioPreviewRecord;
import pl.evdedex.aleh.android.model.Article;
import pl.evdedex.aleh.android.model.Folio;
import pl.evdedex.aleh.android.model.OtherFolioPart;
import pl.evdedex.aleh.android.model.Section;
import pl.evdedex.aleh.android.model.Subscription;

/**
 * The library database. Its tables are configured by res/raw/ormlite_config.txt, which
 * ViewerDatabaseConfigUtil writes from the same classes.
 */
@Singleton
public class PersistenceManager extends OrmLiteSqliteOpenHelper
{
	private static final String DATABASE_NAME = "viewer.db";
	private static final int DATABASE_VERSION = 1;

	static final Class<?>[] TABLES = {
		FolioPreviewRecord.class,
		Folio.class,
		Article.class,
		Section.class,
		OtherFolioPart.class,
		SectionDownload.class,
		FolioDownload.class,
		FolioUpdate.class,
		FolioArchive.class,
		SectionUpdate.class,
		Subscription.class,
	};

	@Inject
	public PersistenceManager(Context context)
	{
		super(context, DATABASE_NAME, null, DATABASE_VERSION, R.raw.ormlite_config);
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource)
	{
		createMissingTables(connectionSource);
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion)
	{
		createMissingTables(connectionSource);
	}

	/**
	 * Creates the tables that the stored data lacks; existing rows stay.
	 */
	public void createMissingTables()
	{
		createMissingTables(getConnectionSource());
	}

	private void createMissingTables(ConnectionSource connectionSource)
	{
		try
		{
			for (Class<?> table : TABLES)
			{
				TableUtils.createTableIfNotExists(connectionSource, table);
			}
		}
		catch (SQLException e)
		{
			throw new IllegalStateException("Cannot create the library tables", e);
		}
	}
}
