package pl.evdedex.aleh.android.auth;

import pl.evdedex.aleh.android.ViewerException;
import pl.evdedex.aleh.android.signal.Signal;

/**
 * Signs the user in and out.
 */
public interface AuthenticationProvider
{
	boolean isAuthenticated();

	/**
	 * Fires with the new authenticated state.
	 */
	Signal<Boolean> getAuthenticationChangedSignal();

	/**
	 * Throws when the credentials are refused or the server can't be reached.
	 */
	void login(String username, String password) throws ViewerException;

	void logout();
}
