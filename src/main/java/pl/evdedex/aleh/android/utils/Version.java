/*
 * Holds a version as an array of integers, parses it from dot-separated text, prints it back the
 * same way and orders versions part by part.
 */
package pl.evdedex.aleh.android.utils;

/**
 * A dotted version number such as 32.4.0. Missing trailing parts count as 0 when compared.
 */
public class Version implements Comparable<Version>
{
	private final int[] _parts;

	public Version(int... parts)
	{
		// The array is cloned so that later changes to the caller's array cannot alter this
		// version.
		_parts = parts.clone();
	}

	/**
	 * Parses "1.7" or "32.4.0"; null for anything else.
	 */
	public static Version parse(String text)
	{
		if (text == null)
		{
			return null;
		}
		// split drops a trailing empty piece, so "1." parses as 1, while "1..2" or "" hits an
		// empty piece and gives null.
		String[] pieces = text.trim().split("\\.");
		int[] parts = new int[pieces.length];
		try
		{
			for (int i = 0; i < pieces.length; i++)
			{
				parts[i] = Integer.parseInt(pieces[i]);
			}
		}
		catch (NumberFormatException e)
		{
			return null;
		}
		return new Version(parts);
	}

	@Override
	public int compareTo(Version other)
	{
		int length = Math.max(_parts.length, other._parts.length);
		for (int i = 0; i < length; i++)
		{
			// Example: 1.7 against 1.7.0 pads to 1.7.0 and returns 0, and 1.10 beats 1.9 because
			// parts compare as numbers.
			int mine = i < _parts.length ? _parts[i] : 0;
			int theirs = i < other._parts.length ? other._parts[i] : 0;
			if (mine != theirs)
			{
				return mine < theirs ? -1 : 1;
			}
		}
		return 0;
	}

	@Override
	public String toString()
	{
		StringBuilder text = new StringBuilder();
		for (int part : _parts)
		{
			if (text.length() > 0)
			{
				text.append('.');
			}
			text.append(part);
		}
		return text.toString();
	}
}
