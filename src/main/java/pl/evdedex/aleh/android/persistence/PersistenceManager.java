/*
 * Opens the viewer's SQLite database through OrmLite and builds its tables from the table configs
 * in the raw ormlite_config resource. A first creation, a version upgrade and a direct call from
 * outside all go through one routine, which only adds tables that are absent. Existing tables keep
 * their columns and rows, so a column added to a config does not reach a table that already
 * exists.
 */
package pl.evdedex.aleh.android.persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.DatabaseTableConfig;
import com.j256.ormlite.table.DatabaseTableConfigLoader;
import com.j256.ormlite.table.TableUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.sql.SQLException;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.evdedex.aleh.android.R;

/**
 * The library database. Its tables are those of res/raw/ormlite_config.txt, which
 * ViewerDatabaseConfigUtil writes from the stored classes.
 */
@Singleton
public class PersistenceManager extends OrmLiteSqliteOpenHelper
{
	private static final String DATABASE_NAME = "viewer.db";
	/**
	 * Raising this number makes the helper call onUpgrade on the next open, and here that only
	 * adds the missing tables.
	 */
	private static final int DATABASE_VERSION = 1;

	private final Context _context;

	@Inject
	public PersistenceManager(Context context)
	{
		// Passing the config resource id lets OrmLite use the prebuilt table configs instead of
		// reading annotations at run time.
		super(context, DATABASE_NAME, null, DATABASE_VERSION, R.raw.ormlite_config);
		_context = context;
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
		try (BufferedReader reader = new BufferedReader(
			new InputStreamReader(_context.getResources().openRawResource(R.raw.ormlite_config), StandardCharsets.UTF_8)))
		{
			// Each config in the file becomes one table, and createTableIfNotExists leaves a table
			// that already exists untouched.
			for (DatabaseTableConfig<?> table : DatabaseTableConfigLoader.loadDatabaseConfigFromReader(reader))
			{
				TableUtils.createTableIfNotExists(connectionSource, table);
			}
		}
		catch (IOException | SQLException e)
		{
			// Read failures and SQL failures both surface as an unchecked exception, because the
			// open-helper callbacks that call this cannot declare checked ones.
			throw new IllegalStateException("Cannot create the library tables", e);
		}
	}
}
