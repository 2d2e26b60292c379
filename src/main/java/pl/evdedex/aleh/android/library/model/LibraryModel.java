/*
 * Holds the library's folios by id, in load order, read from the database when the model is built.
 * Each folio is stamped with the model's ModificationKey, so removal needs that exact key. Sign-in
 * and sign-out start as operations on the background executor. A single current state-changing
 * operation is recorded through set and removeCurrentStateChangingOperation. Changes go out on one
 * signal as a list of property names: "isSignedIn" on every authentication signal, and "folios"
 * after removeFolios.
 */
package pl.evdedex.aleh.android.library.model;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.evdedex.aleh.android.auth.AuthenticationProvider;
import pl.evdedex.aleh.android.debug.log.DpsLog;
import pl.evdedex.aleh.android.debug.log.DpsLogCategory;
import pl.evdedex.aleh.android.library.operation.Operation;
import pl.evdedex.aleh.android.library.operation.OperationFactory;
import pl.evdedex.aleh.android.library.operation.SignIn;
import pl.evdedex.aleh.android.library.operation.SignOut;
import pl.evdedex.aleh.android.model.Folio;
import pl.evdedex.aleh.android.model.PropertyChange;
import pl.evdedex.aleh.android.persistence.PersistenceManager;
import pl.evdedex.aleh.android.signal.Signal;
import pl.evdedex.aleh.android.signal.SignalFactory;
import pl.evdedex.aleh.android.signal.SignalFactory.SignalImpl;
import pl.evdedex.aleh.android.utils.ModificationKey;
import pl.evdedex.aleh.android.utils.concurrent.BackgroundExecutor;

/**
 * The library: its folios (loaded from the database, owned through the model's key), the user's
 * signed-in state and the state-changing operation that runs at the moment.
 */
@Singleton
public class LibraryModel
{
	/**
	 * removeFolios compares keys by reference, so only this instance passes, whatever equals says.
	 */
	private final ModificationKey _key = new ModificationKey();
	private final PersistenceManager _persistenceManager;
	private final OperationFactory _operationFactory;
	private final BackgroundExecutor _executor;
	private final AuthenticationProvider _authenticationProvider;
	private final SignalImpl<List<PropertyChange<LibraryModel>>> _changedSignal;
	/**
	 * The map keeps insertion order, and iterating it needs its lock, which getFolios holds while
	 * copying.
	 */
	private final Map<String, Folio> _folios = Collections.synchronizedMap(new LinkedHashMap<String, Folio>());
	private Operation<?> _currentStateChangingOperation = null;

	@Inject
	public LibraryModel(PersistenceManager persistenceManager, OperationFactory operationFactory, BackgroundExecutor executor,
		AuthenticationProvider authenticationProvider, SignalFactory signalFactory)
	{
		_persistenceManager = persistenceManager;
		_operationFactory = operationFactory;
		_executor = executor;
		_authenticationProvider = authenticationProvider;
		_changedSignal = signalFactory.createSignal();
		// Every authentication change is reported as "isSignedIn", whatever the new value;
		// listeners read isSignedIn for it.
		_authenticationProvider.getAuthenticationChangedSignal().add(new Signal.Handler<Boolean>()
		{
			@Override
			public void onDispatch(Boolean isAuthenticated)
			{
				dispatchChange("isSignedIn");
			}
		});
		// Runs after every field is set. A database failure leaves the model empty but usable.
		load();
	}

	private void load()
	{
		try
		{
			for (Folio folio : _persistenceManager.getDao(Folio.class).queryForAll())
			{
				folio.setModificationKey(_key);
				folio.loadParts(_key);
				_folios.put(folio.getId(), folio);
			}
		}
		catch (SQLException e)
		{
			DpsLog.e(DpsLogCategory.DATABASE, e, "Cannot load the library's folios");
		}
	}

	/**
	 * Handed to the operations that the model owns.
	 */
	public ModificationKey getModificationKey()
	{
		return _key;
	}

	/**
	 * The folios by id.
	 */
	public Map<String, Folio> getFolios()
	{
		synchronized (_folios)
		{
			// A copy made under the lock: callers may iterate it without locking, and later
			// changes do not show in it.
			return Collections.unmodifiableMap(new LinkedHashMap<String, Folio>(_folios));
		}
	}

	public void removeFolios(ModificationKey key, List<Folio> folios)
	{
		if (key != _key)
		{
			// A failed check happens before any change, so nothing is removed and nothing is
			// dispatched.
			throw new IllegalArgumentException("Wrong modification key for the library");
		}
		for (Folio folio : folios)
		{
			// Removal is by id; a folio not in the map is skipped. "folios" is dispatched even
			// when nothing was removed.
			_folios.remove(folio.getId());
		}
		dispatchChange("folios");
	}

	/**
	 * Stores every folio of the library.
	 */
	public void persist() throws SQLException
	{
		// Iterates a snapshot. The first SQLException ends the loop, leaving the remaining folios
		// unstored, and reaches the caller.
		for (Folio folio : getFolios().values())
		{
			folio.persist();
		}
	}

	public boolean isSignedIn()
	{
		return _authenticationProvider.isAuthenticated();
	}

	public Signal<List<PropertyChange<LibraryModel>>> getChangedSignal()
	{
		return _changedSignal;
	}

	public synchronized Operation<?> getCurrentStateChangingOperation()
	{
		return _currentStateChangingOperation;
	}

	public synchronized void setCurrentStateChangingOperation(Operation<?> operation)
	{
		_currentStateChangingOperation = operation;
	}

	public synchronized void removeCurrentStateChangingOperation(Operation<?> operation)
	{
		// Clears only when the given operation is the recorded one, so a finished operation cannot
		// clear a newer one.
		if (_currentStateChangingOperation == operation)
		{
			_currentStateChangingOperation = null;
		}
	}

	/**
	 * Starts signing in; null while another state-changing operation runs.
	 */
	public SignIn signIn(String username, String password)
	{
		synchronized (this)
		{
			if (_currentStateChangingOperation != null)
			{
				// No operation is created while one is recorded.
				return null;
			}
		}
		SignIn signIn = _operationFactory.createSignIn(username, password);
		// Also null when the operation throws DoubleStartException, which start logs.
		return start(signIn) ? signIn : null;
	}

	/**
	 * Starts signing out; null while another state-changing operation runs.
	 */
	public SignOut signOut()
	{
		synchronized (this)
		{
			if (_currentStateChangingOperation != null)
			{
				return null;
			}
		}
		SignOut signOut = _operationFactory.createSignOut();
		return start(signOut) ? signOut : null;
	}

	private boolean start(Operation<?> operation)
	{
		try
		{
			operation.start(_executor);
			return true;
		}
		catch (Operation.DoubleStartException e)
		{
			DpsLog.e(DpsLogCategory.OPERATION, e);
			return false;
		}
	}

	private void dispatchChange(String propertyName)
	{
		List<PropertyChange<LibraryModel>> changes = new ArrayList<PropertyChange<LibraryModel>>();
		changes.add(new PropertyChange<LibraryModel>(propertyName));
		// One change per dispatch; LibraryViewModel scans the list for "folios".
		_changedSignal.dispatch(changes);
	}
}
