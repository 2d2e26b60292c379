/*
 * Loads folio covers on a background executor and hands them to callers on the UI thread. Each
 * call queues a request and submits one task. That task takes whichever waiting request comes
 * first by priority, not necessarily its own, so requests made while the executor is busy are
 * served in priority order. A stored record of the cover file's path and modification time decides
 * whether the bitmap factory is told to release that path before decoding.
 */
package pl.evdedex.aleh.android.library.preview;

import android.graphics.Bitmap;
import android.net.Uri;

import com.j256.ormlite.dao.Dao;

import java.io.File;
import java.sql.SQLException;
import java.util.concurrent.PriorityBlockingQueue;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.evdedex.aleh.android.debug.log.DpsLog;
import pl.evdedex.aleh.android.debug.log.DpsLogCategory;
import pl.evdedex.aleh.android.image.BitmapFactory;
import pl.evdedex.aleh.android.model.Folio;
import pl.evdedex.aleh.android.persistence.PersistenceManager;
import pl.evdedex.aleh.android.signal.Signal;
import pl.evdedex.aleh.android.utils.concurrent.BackgroundExecutor;
import pl.evdedex.aleh.android.utils.concurrent.ThreadUtils;

/**
 * Loads the folios' covers: the image COVER_FILE_NAME in a folio's directory.
 */
@Singleton
public class FolioPreviewProvider
{
	public static final String COVER_FILE_NAME = "cover.png";

	private final BitmapFactory _bitmapFactory;
	private final PersistenceManager _persistenceManager;
	private final BackgroundExecutor _executor;
	private final ThreadUtils _threadUtils;
	/**
	 * Shared by all calls; poll returns the least element, and Request's ordering makes that the
	 * load that comes first.
	 */
	private final PriorityBlockingQueue<Request> _requests = new PriorityBlockingQueue<Request>();

	@Inject
	public FolioPreviewProvider(BitmapFactory bitmapFactory, PersistenceManager persistenceManager, BackgroundExecutor executor,
		ThreadUtils threadUtils)
	{
		_bitmapFactory = bitmapFactory;
		_persistenceManager = persistenceManager;
		_executor = executor;
		_threadUtils = threadUtils;
	}

	/**
	 * Loads the folio's cover in the background, the waiting loads in the order of their
	 * priorities, and hands it (null when there is none) to the handler on the UI thread.
	 */
	public void loadPreview(Folio folio, PreviewLoadPriority priority, Signal.Handler<Bitmap> handler)
	{
		_requests.add(new Request(folio, priority, handler));
		_executor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				// Each task is submitted after its own add and polls once, so polls never
				// outnumber adds and this never comes back empty.
				final Request request = _requests.poll();
				final Bitmap preview = loadPreview(request._folio);
				_threadUtils.runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						request._handler.onDispatch(preview);
					}
				});
			}
		});
	}

	/**
	 * Decodes the cover; a cover file that changed since its record is decoded anew.
	 */
	private Bitmap loadPreview(Folio folio)
	{
		Uri rootUri = folio.getRootUri();
		// A folio with no root URI has no cover; a missing or non-regular file also gives null.
		File coverFile = rootUri == null ? null : new File(rootUri.getPath(), COVER_FILE_NAME);
		if (coverFile == null || !coverFile.isFile())
		{
			return null;
		}
		try
		{
			Dao<FolioPreviewRecord, String> dao = _persistenceManager.getDao(FolioPreviewRecord.class);
			FolioPreviewRecord record = dao.queryForId(folio.getId());
			// A file counts as changed when no record exists or when its path or modification time
			// differs from the record.
			boolean changed = record == null || !record.isOf(coverFile);
			if (changed)
			{
				_bitmapFactory.release(coverFile.getPath());
			}
			Bitmap preview = _bitmapFactory.decodeFile(coverFile.getPath());
			// The record is written only after a successful decode, so a failed decode leaves the
			// old record and the next load sees the file as changed again.
			if (preview != null && changed)
			{
				dao.createOrUpdate(new FolioPreviewRecord(folio.getId(), coverFile));
			}
			return preview;
		}
		catch (SQLException e)
		{
			// A database error gives no cover even when the file exists.
			DpsLog.e(DpsLogCategory.DATABASE, e, "Cannot record the preview of %s", folio.getId());
			return null;
		}
	}

	/**
	 * Ordered by priority alone; the folio and handler take no part in it.
	 */
	private static class Request implements Comparable<Request>
	{
		final Folio _folio;
		final PreviewLoadPriority _priority;
		final Signal.Handler<Bitmap> _handler;

		Request(Folio folio, PreviewLoadPriority priority, Signal.Handler<Bitmap> handler)
		{
			_folio = folio;
			_priority = priority;
			_handler = handler;
		}

		@Override
		public int compareTo(Request other)
		{
			return _priority.compareTo(other._priority);
		}
	}
}
