package pl.evdedex.aleh.android.persistence;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.evdedex.aleh.android.MainApplication;
import pl.evdedex.aleh.android.debug.log.DpsLog;
import pl.evdedex.aleh.android.debug.log.DpsLogCategory;
import pl.evdedex.aleh.android.utils.PreferencesService;

/**
 * Brings the stored data up to the running viewer's version, and records that version.
 */
@Singleton
public class UpgradeHelper
{
	static final String VIEWER_VERSION_KEY = "viewer_version";

	private final PreferencesService _preferencesService;
	private final PersistenceManager _persistenceManager;

	@Inject
	public UpgradeHelper(PreferencesService preferencesService, PersistenceManager persistenceManager)
	{
		_preferencesService = preferencesService;
		_persistenceManager = persistenceManager;
	}

	/**
	 * On a fresh install or a new version: the tables this version stores to are created where
	 * they are missing, then the version is recorded.
	 */
	public void upgradeViewer()
	{
		String storedVersion = _preferencesService.getString(VIEWER_VERSION_KEY);
		String viewerVersion = MainApplication.VIEWER_VERSION.toString();
		if (!viewerVersion.equals(storedVersion))
		{
			DpsLog.i(DpsLogCategory.DATABASE, "Upgrading the stored data from viewer %s to %s", storedVersion, viewerVersion);
			_persistenceManager.createMissingTables();
			_preferencesService.setString(VIEWER_VERSION_KEY, viewerVersion);
		}
	}
}
