package pl.evdedex.aleh.android.library.operation;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.evdedex.aleh.android.MainApplication;
import pl.evdedex.aleh.android.model.Folio;

/**
 * Creates operations from the application graph, so their members are injected, then calls
 * postConstruct.
 */
@Singleton
public class OperationFactory
{
	@Inject
	public OperationFactory()
	{
	}

	public SignIn createSignIn(String username, String password)
	{
		SignIn signIn = create(SignIn.class);
		signIn.setCredentials(username, password);
		return signIn;
	}

	public SignOut createSignOut()
	{
		return create(SignOut.class);
	}

	/**
	 * Parses the folio's articles, starting with the one at focusIndex.
	 */
	public FolioParse createFolioParse(Folio folio, int focusIndex)
	{
		FolioParse folioParse = create(FolioParse.class);
		folioParse.setFolio(folio, focusIndex);
		return folioParse;
	}

	private <O extends Operation<?>> O create(Class<O> operationClass)
	{
		O operation = MainApplication.getApplication().getApplicationGraph().get(operationClass);
		operation.postConstruct();
		return operation;
	}
}
