package pl.evdedex.aleh.android.auth;

import pl.evdedex.aleh.android.library.operation.SignIn;

/**
 * Takes the credentials that the sign-in dialog collects.
 */
public interface ISignInHandler
{
	/**
	 * @return the started operation, or null when it could not start yet
	 */
	SignIn signIn(String username, String password);
}
