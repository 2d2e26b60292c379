package pl.evdedex.aleh.android.persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.evdedex.aleh.android.R;

@Singleton
public class PersistenceManager extends OrmLiteSqliteOpenHelper
{
	@Inject
	public PersistenceManager(Context context)
	{
		super(context, "viewer.db", null, 1, R.raw.ormlite_config);
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource)
	{
		throw new UnsupportedOperationException("TODO");
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion)
	{
		throw new UnsupportedOperationException("TODO");
	}
}
