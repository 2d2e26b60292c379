package pl.evdedex.aleh.android.library.preview;

import java.util.concurrent.atomic.AtomicLong;

/**
 * The order of the preview loads: by reason, then the latest request first, since the covers
 * bound last are the ones in view.
 */
public class PreviewLoadPriority implements Comparable<PreviewLoadPriority>
{
	public enum LoadReason
	{
		IN_VIEW
	}

	private static final AtomicLong _requestCount = new AtomicLong();

	private final LoadReason _reason;
	private final long _request;

	private PreviewLoadPriority(LoadReason reason)
	{
		_reason = reason;
		_request = _requestCount.incrementAndGet();
	}

	/**
	 * Negative when this load comes first.
	 */
	@Override
	public int compareTo(PreviewLoadPriority other)
	{
		int byReason = _reason.compareTo(other._reason);
		return byReason != 0 ? byReason : Long.compare(other._request, _request);
	}

	/**
	 * Hands out the priorities of the loads for one reason.
	 */
	public static class PreviewLoadPriorityGenerator
	{
		private final LoadReason _reason;

		public PreviewLoadPriorityGenerator(LoadReason reason)
		{
			_reason = reason;
		}

		/**
		 * A priority ahead of those handed out before.
		 */
		public PreviewLoadPriority next()
		{
			return new PreviewLoadPriority(_reason);
		}
	}
}
