package pl.evdedex.aleh.android.entitlement;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.evdedex.aleh.android.ViewerException;
import pl.evdedex.aleh.android.auth.AuthenticationProvider;
import pl.evdedex.aleh.android.entitlement.exceptions.EntitlementException;
import pl.evdedex.aleh.android.signal.Signal;

@Singleton
public class EntitlementService implements AuthenticationProvider
{
	@Inject
	public EntitlementService()
	{
	}

	@Override
	public boolean isAuthenticated()
	{
		throw new UnsupportedOperationException("TODO");
	}

	@Override
	public Signal<Boolean> getAuthenticationChangedSignal()
	{
		throw new UnsupportedOperationException("TODO");
	}

	@Override
	public void login(String username, String password) throws ViewerException
	{
		throw new UnsupportedOperationException("TODO");
	}

	@Override
	public void logout()
	{
		throw new UnsupportedOperationException("TODO");
	}

	public String getToken()
	{
		throw new UnsupportedOperationException("TODO");
	}

	public String getUserName()
	{
		throw new UnsupportedOperationException("TODO");
	}

	public Signal<String> getTokenChangedChangedSignal()
	{
		throw new UnsupportedOperationException("TODO");
	}

	public List<Entitlement> getEntitlements() throws EntitlementException
	{
		throw new UnsupportedOperationException("TODO");
	}
}
