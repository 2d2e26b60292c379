/*
 * Signs in with credentials that must be set before start. As a state-changing operation it is the
 * library model's current one while login runs.
 */
package pl.evdedex.aleh.android.library.operation;

import javax.inject.Inject;

import pl.evdedex.aleh.android.auth.AuthenticationProvider;
import pl.evdedex.aleh.android.library.model.LibraryModel;

/**
 * Signs the user in at the entitlement server. A refused sign-in is the operation's throwable.
 */
public class SignIn extends Operation<Void>
{
	@Inject LibraryModel _libraryModel;
	@Inject AuthenticationProvider _authenticationProvider;

	private String _username;
	private String _password;

	@Inject
	SignIn()
	{
		super(true);
	}

	void setCredentials(String username, String password)
	{
		_username = username;
		_password = password;
	}

	@Override
	public void postConstruct()
	{
		super.postConstruct();
		// The owner is set here because injection has supplied the library model by now, and the
		// operation takes its key.
		setOwner(_libraryModel);
	}

	@Override
	protected void doWork() throws Throwable
	{
		_authenticationProvider.login(_username, _password);
	}
}
