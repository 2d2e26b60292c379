/*
 * An entitlement failure reported as a ViewerException with a code and message, optionally
 * wrapping the throwable that caused it.
 */
package pl.evdedex.aleh.android.entitlement.exceptions;

import pl.evdedex.aleh.android.ViewerException;
import pl.evdedex.aleh.android.ViewerExceptionCode;

public class EntitlementException extends ViewerException
{
	private static final long serialVersionUID = 1L;

	public EntitlementException(ViewerExceptionCode errorCode, String message)
	{
		super(errorCode, message);
	}

	public EntitlementException(ViewerExceptionCode errorCode, String message, Throwable cause)
	{
		super(errorCode, message, cause);
	}
}
