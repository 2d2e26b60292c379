/*
 * Application entry point that holds process-wide statics. On creation it records the context and
 * instance, builds the Dagger object graph from getModules, injects static fields and runs the
 * viewer upgrade, all before the framework's onCreate.
 */
package pl.evdedex.aleh.android;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import dagger.ObjectGraph;

import java.util.Arrays;
import java.util.List;

import pl.evdedex.aleh.android.debug.log.DpsLog;
import pl.evdedex.aleh.android.debug.log.DpsLogCategory;
import pl.evdedex.aleh.android.persistence.UpgradeHelper;
import pl.evdedex.aleh.android.utils.Version;

public class MainApplication extends Application
{
	private static MainApplication _application = null;

	public static final Version VIEWER_VERSION = new Version(32, 4, 0);
	public static final Version MINIMUM_PARSEABLE_FORMAT_VERSION = new Version(1,7);
	private static Context _context = null;
	private ObjectGraph _graph = null;
	private static Activity _currentActivity = null;

	@Override
	public void onCreate()
	{
		// Both statics are set before init, so anything init triggers can already use
		// getAppContext and getApplication.
		_context = getApplicationContext();
		_application = this;
		init();

		super.onCreate();
	}

	protected void init()
	{
		_graph = ObjectGraph.create(getModules().toArray());
		// Fills static @Inject fields of the classes the modules declare for static injection.
		_graph.injectStatics();

		UpgradeHelper upgradeHelper = getApplicationGraph().get(UpgradeHelper.class);
		upgradeHelper.upgradeViewer();

	}

	/**
	 * Overriding this lets a subclass supply different modules.
	 */
	protected List<Object> getModules()
	{
		return Arrays.asList(new ApplicationModule(this));
	}

	public static Context getAppContext()
	{
		return _context;
	}

	public static Activity getCurrentActivity()
	{
		return _currentActivity;
	}

	public static void setCurrentActivity(Activity activity)
	{
		DpsLog.d(DpsLogCategory.ACTIVITY, "MainApplication.setCurrentActivity(): %s", activity);
		_currentActivity = activity;
	}

	public static MainApplication getApplication()
	{
		return _application;
	}

	public static String getResourceString(int stringId)
	{
		// Works only after onCreate has set the context; before that getAppContext returns null.
		return getAppContext().getResources().getString(stringId);
	}

	public ObjectGraph getApplicationGraph()
	{
		return _graph;
	}
}
