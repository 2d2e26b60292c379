/*
 * Singleton with an injectable no-argument constructor and no other members.
 */
package pl.evdedex.aleh.android.auth;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AuthenticationHandlerFactory
{
	@Inject
	public AuthenticationHandlerFactory()
	{
	}
}
