package pl.evdedex.aleh.android.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.evdedex.aleh.android.MainApplication;
import pl.evdedex.aleh.android.analytics.TrackerService;
import pl.evdedex.aleh.android.analytics.UrlDestination;
import pl.evdedex.aleh.android.debug.log.DpsLog;
import pl.evdedex.aleh.android.debug.log.DpsLogCategory;
import pl.evdedex.aleh.android.foliomodel.parser.OverlayType;

/**
 * Opens links in the other apps installed on the device.
 */
@Singleton
public class ExternalIntentHandler
{
	private final Context _context;
	private final TrackerService _trackerService;

	@Inject
	public ExternalIntentHandler(Context context, TrackerService trackerService)
	{
		_context = context;
		_trackerService = trackerService;
	}

	/**
	 * Whether an installed activity can open the URI.
	 */
	public boolean canHandleUri(Uri uri)
	{
		return createIntent(uri).resolveActivity(_context.getPackageManager()) != null;
	}

	/**
	 * Opens the URI in an installed activity and tracks the click.
	 *
	 * @return false when no activity can open it
	 */
	public boolean handleUriWithAnalytics(Uri uri, String overlayId, OverlayType overlayType)
	{
		if (!canHandleUri(uri))
		{
			return false;
		}
		Intent intent = createIntent(uri);
		Activity activity = MainApplication.getCurrentActivity();
		try
		{
			if (activity != null)
			{
				activity.startActivity(intent);
			}
			else
			{
				_context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
			}
		}
		catch (ActivityNotFoundException e)
		{
			DpsLog.e(DpsLogCategory.WEBVIEW, e, "No activity for %s", uri);
			return false;
		}
		_trackerService.trackURLClicks(uri.toString(), UrlDestination.EXTERNAL, overlayId, overlayType);
		return true;
	}

	private static Intent createIntent(Uri uri)
	{
		return new Intent(Intent.ACTION_VIEW, uri);
	}
}
