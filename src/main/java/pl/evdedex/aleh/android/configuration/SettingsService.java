package pl.evdedex.aleh.android.configuration;

import android.content.Context;

import com.google.common.io.CharStreams;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

import pl.evdedex.aleh.android.debug.log.DpsLog;
import pl.evdedex.aleh.android.debug.log.DpsLogCategory;

/**
 * The publisher's settings: the JSON file settings.json in the assets. A key such as
 * "Analytics/ShowOptInDialog" walks into nested objects.
 */
@Singleton
public class SettingsService
{
	private final JSONObject _settings;

	@Inject
	public SettingsService(Context context)
	{
		JSONObject settings = new JSONObject();
		try (Reader reader = new InputStreamReader(context.getAssets().open("settings.json"), StandardCharsets.UTF_8))
		{
			settings = new JSONObject(CharStreams.toString(reader));
		}
		catch (IOException | JSONException e)
		{
			DpsLog.e(DpsLogCategory.SETTINGS, e, "Cannot read settings.json");
		}
		_settings = settings;
	}

	/**
	 * Null when the key is absent or not a boolean.
	 */
	public Boolean getBoolean(String key)
	{
		Object value = get(key);
		return value instanceof Boolean ? (Boolean) value : null;
	}

	/**
	 * Null when the key is absent.
	 */
	public String getString(String key)
	{
		Object value = get(key);
		return value == null ? null : value.toString();
	}

	/**
	 * Whether the app is the content viewer, which shows only the folios installed on the device.
	 */
	public boolean isAdobeContentViewer()
	{
		return Boolean.TRUE.equals(getBoolean("ContentViewer"));
	}

	private Object get(String key)
	{
		Object node = _settings;
		for (String part : key.split("/"))
		{
			if (!(node instanceof JSONObject))
			{
				return null;
			}
			node = ((JSONObject) node).opt(part);
		}
		return node;
	}
}
