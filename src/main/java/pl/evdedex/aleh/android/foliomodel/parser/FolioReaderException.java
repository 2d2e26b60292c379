/*
 * Parse failure of a folio or article manifest, carrying a ViewerExceptionCode.
 */
package pl.evdedex.aleh.android.foliomodel.parser;

import pl.evdedex.aleh.android.ViewerException;
import pl.evdedex.aleh.android.ViewerExceptionCode;

/**
 * A folio manifest that can't be read.
 */
public class FolioReaderException extends ViewerException
{
	private static final long serialVersionUID = 1L;

	public FolioReaderException(ViewerExceptionCode errorCode, String message)
	{
		super(errorCode, message);
	}

	/**
	 * Wrapping a cause always uses PARSE_ERROR; FolioXmlReader uses it for unparseable XML and for
	 * overlay bounds that aren't numbers.
	 */
	public FolioReaderException(String message, Throwable cause)
	{
		super(ViewerExceptionCode.PARSE_ERROR, message, cause);
	}
}
