/*
 * Base checked exception for viewer failures, carrying a ViewerExceptionCode and a temporary flag;
 * every constructor appends the code to the message.
 */
package pl.evdedex.aleh.android;

public abstract class ViewerException extends Exception
{
	private static final long serialVersionUID = 1L;

	public boolean temporary = false;

	private final ViewerExceptionCode _errorCode;

	public ViewerException(ViewerExceptionCode errorCode, String message)
	{
		// A message Load failed with code C becomes Load failed (Code C), using the code's string
		// form.
		super(message + " (Code " + errorCode + ")");
		_errorCode = errorCode;
	}

	public ViewerException(ViewerExceptionCode errorCode, String message, Throwable e)
	{
		super(message + " (Code " + errorCode + ")", e);
		_errorCode = errorCode;
	}

	public ViewerException(ViewerExceptionCode errorCode, String message, Throwable e, boolean temporary)
	{
		super(message + " (Code " + errorCode + ")", e);
		_errorCode = errorCode;
		this.temporary = temporary;
	}

	public ViewerException(ViewerExceptionCode errorCode, String message, boolean temporary)
	{
		super(message + " (Code " + errorCode + ")");
		_errorCode = errorCode;
		this.temporary = temporary;
	}

	public ViewerExceptionCode getErrorCode()
	{
		return _errorCode;
	}

	public String getUserFacingErrorMessage()
	{
		// Null here; subclasses can override it to give a message for users.
		return null;
	}
}
