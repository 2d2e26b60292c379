/*
 * Static wrappers over android.util.Log that use the category's enum name as the tag. They format
 * the message only when arguments are given. One method also shows the text as a long toast.
 */
package pl.evdedex.aleh.android.debug.log;

import android.util.Log;
import android.widget.Toast;

import pl.evdedex.aleh.android.MainApplication;

/**
 * The viewer's log: every line is tagged with its category. Messages are String.format patterns.
 */
public final class DpsLog
{
	private DpsLog()
	{
	}

	public static void d(DpsLogCategory category, String format, Object... args)
	{
		Log.d(category.name(), format(format, args));
	}

	public static void i(DpsLogCategory category, String format, Object... args)
	{
		Log.i(category.name(), format(format, args));
	}

	public static void w(DpsLogCategory category, String format, Object... args)
	{
		Log.w(category.name(), format(format, args));
	}

	public static void w(DpsLogCategory category, Throwable throwable, String format, Object... args)
	{
		Log.w(category.name(), format(format, args), throwable);
	}

	public static void e(DpsLogCategory category, String format, Object... args)
	{
		Log.e(category.name(), format(format, args));
	}

	public static void e(DpsLogCategory category, Throwable throwable)
	{
		// throwable must be non-null. Its message is the log text, and a null message is logged as
		// the word null.
		Log.e(category.name(), String.valueOf(throwable.getMessage()), throwable);
	}

	public static void e(DpsLogCategory category, Throwable throwable, String format, Object... args)
	{
		Log.e(category.name(), format(format, args), throwable);
	}

	/**
	 * Logs the text and shows it to the user.
	 */
	public static void toast(DpsLogCategory category, String text)
	{
		Log.i(category.name(), text);
		// Uses the application context, so no activity is needed. Like any Toast, it must be
		// called on a thread with a Looper, normally the UI thread.
		Toast.makeText(MainApplication.getAppContext(), text, Toast.LENGTH_LONG).show();
	}

	private static String format(String format, Object... args)
	{
		// Without arguments the text is logged as is, so a plain message containing % does not
		// throw. With arguments, format("%d items", 3) gives "3 items".
		return args == null || args.length == 0 ? format : String.format(format, args);
	}
}
