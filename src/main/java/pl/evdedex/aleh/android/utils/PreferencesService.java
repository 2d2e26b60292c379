/*
 * Wraps one private SharedPreferences file. Booleans are keyed by the text of a string resource,
 * and strings by a raw key.
 */
package pl.evdedex.aleh.android.utils;

import android.content.Context;
import android.content.SharedPreferences;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The user's preferences, each stored under the text of a string resource.
 */
@Singleton
public class PreferencesService
{
	private final Context _context;
	private final SharedPreferences _preferences;

	@Inject
	public PreferencesService(Context context)
	{
		_context = context;
		// Writes use apply, so a read right after a set already sees the new value, while the disk
		// write happens later.
		_preferences = context.getSharedPreferences("viewer_preferences", Context.MODE_PRIVATE);
	}

	/**
	 * Null when nothing is stored under the key.
	 */
	public Boolean getBoolean(int keyResourceId)
	{
		String key = _context.getString(keyResourceId);
		// contains is checked first because getBoolean alone cannot tell a stored false from a
		// missing entry.
		return _preferences.contains(key) ? _preferences.getBoolean(key, false) : null;
	}

	public void setBoolean(int keyResourceId, boolean value)
	{
		_preferences.edit().putBoolean(_context.getString(keyResourceId), value).apply();
	}

	public String getString(String key)
	{
		return _preferences.getString(key, null);
	}

	public void setString(String key, String value)
	{
		_preferences.edit().putString(key, value).apply();
	}
}
