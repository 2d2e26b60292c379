package pl.evdedex.aleh.android.model;

/**
 * Where a reader is in a folio: the index of the article in focus. BEGINNING is a folio that has
 * not been read yet, which opens at its first article (its last one when it binds on the right).
 */
public class ScrollPosition
{
	public static final ScrollPosition BEGINNING = new ScrollPosition(-1);

	private final int _focusIndex;

	public ScrollPosition(int focusIndex)
	{
		_focusIndex = focusIndex;
	}

	/**
	 * 0 for BEGINNING.
	 */
	public int getFocusIndex()
	{
		return Math.max(_focusIndex, 0);
	}

	/**
	 * The stored form: -1 for BEGINNING.
	 */
	int toStoredIndex()
	{
		return _focusIndex;
	}

	@Override
	public boolean equals(Object other)
	{
		return other instanceof ScrollPosition && ((ScrollPosition) other)._focusIndex == _focusIndex;
	}

	@Override
	public int hashCode()
	{
		return _focusIndex;
	}
}
