package pl.evdedex.aleh.android.persistence;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class UpgradeHelper
{
	@Inject
	public UpgradeHelper()
	{
	}

	public void upgradeViewer()
	{
		throw new UnsupportedOperationException("TODO");
	}
}
