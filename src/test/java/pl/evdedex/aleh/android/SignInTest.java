/*
 * Robolectric tests of sign-in against a stub entitlement server. setUp registers a handler on the
 * app-wide library model that records each changed property name and releases a latch once the
 * model reports signed in. Tests wait on that latch because sign-in finishes on the background
 * executor. drain() then runs what that work posted to the main looper before the state is
 * checked. One test drives the authentication dialog through empty, incomplete, wrong and correct
 * credentials. The other starts a sign-in while a sign-out is held on the executor.
 */
package pl.evdedex.aleh.android;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import dagger.ObjectGraph;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pl.evdedex.aleh.android.auth.AuthenticationFragment;
import pl.evdedex.aleh.android.configuration.SettingsService;
import pl.evdedex.aleh.android.library.model.LibraryModel;
import pl.evdedex.aleh.android.model.PropertyChange;
import pl.evdedex.aleh.android.signal.Signal;
import pl.evdedex.aleh.android.utils.concurrent.BackgroundExecutor;
import pl.evdedex.aleh.stubs.EntitlementServer;

@RunWith(RobolectricTestRunner.class)
public class SignInTest
{
	private EntitlementServer _server;
	private LibraryModel _libraryModel;
	private BackgroundExecutor _executor;
	private LibraryActivity _activity;
	private final List<String> _changes = new ArrayList<String>();
	/**
	 * Count of one: the first dispatch that finds the model signed in releases it, and later
	 * countDown calls change nothing.
	 */
	private final CountDownLatch _signedIn = new CountDownLatch(1);

	@Before
	public void setUp() throws Exception
	{
		ObjectGraph graph = MainApplication.getApplication().getApplicationGraph();
		// The stub must listen where the app's settings point, so its port is read from the
		// configured server URL instead of being chosen here.
		int port = Uri.parse(graph.get(SettingsService.class).getString("EntitlementServerUrl")).getPort();
		_server = new EntitlementServer(port).addAccount("reader", "secret", new String[] {"issue-1", "purchase", null, null},
			new String[] {"issue-2", "subscription", "sub-7", "store"});
		_libraryModel = graph.get(LibraryModel.class);
		_executor = graph.get(BackgroundExecutor.class);
		// Added before the activity is built, so changes made while it sets up are recorded too.
		_libraryModel.getChangedSignal().add(new Signal.Handler<List<PropertyChange<LibraryModel>>>()
		{
			@Override
			public void onDispatch(List<PropertyChange<LibraryModel>> changes)
			{
				for (PropertyChange<LibraryModel> change : changes)
				{
					_changes.add(change.getPropertyName());
				}
				if (_libraryModel.isSignedIn())
				{
					_signedIn.countDown();
				}
			}
		});
		_activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();
	}

	@After
	public void tearDown()
	{
		// Each test opens its own server on the same configured port, so this one is closed after
		// every test.
		_server.close();
	}

	@Test
	public void signInThroughTheDialog() throws Exception
	{
		_activity.showAuthentication();
		AuthenticationFragment dialog = (AuthenticationFragment) _activity.getFragmentManager().findFragmentByTag("authDialog");
		View view = dialog.getView();
		TextView message = (TextView) view.findViewById(R.id.auth_message);

		// Empty fields show a message at once. Its text is kept to compare with the messages of
		// later attempts.
		signIn(view, "", "");
		assertEquals(View.VISIBLE, message.getVisibility());
		String emptyMessage = message.getText().toString();
		// Cleared so the check below proves the user-name-only attempt sets the same message
		// again.
		message.setText("");
		signIn(view, "reader", "");
		assertEquals(emptyMessage, message.getText().toString());
		// Incomplete credentials start no operation on the model.
		assertNull(_libraryModel.getCurrentStateChangingOperation());

		// A wrong password goes to the server. After drain the dialog is still open, showing a
		// message that differs from the empty-field one.
		signIn(view, "reader", "wrong");
		drain();
		assertFalse(_libraryModel.isSignedIn());
		assertTrue(dialog.getDialog().isShowing());
		assertFalse(message.getText().toString().isEmpty());
		assertFalse(emptyMessage.equals(message.getText().toString()));

		signIn(view, "reader", "secret");
		// The result comes from background work, so the latch is awaited first; drain then runs
		// the UI posts that close the dialog.
		assertTrue(_signedIn.await(10, SECONDS));
		drain();
		assertTrue(_libraryModel.isSignedIn());
		assertTrue(_changes.contains("isSignedIn"));
		assertNull(_activity.getFragmentManager().findFragmentByTag("authDialog"));
	}

	@Test
	public void signInWaitsForTheCurrentOperation() throws Exception
	{
		// While the task below waits on this gate, the sign-out started next stays the model's
		// current operation.
		final CountDownLatch gate = new CountDownLatch(1);
		_executor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				try
				{
					gate.await(10, SECONDS);
				}
				catch (InterruptedException e)
				{
					Thread.currentThread().interrupt();
				}
			}
		});
		assertNotNull(_libraryModel.signOut());

		// With the sign-out still current, signIn returns null instead of an operation and the
		// model stays signed out.
		assertNull(_activity.signIn("reader", "secret"));
		assertFalse(_libraryModel.isSignedIn());

		gate.countDown();
		// The sign-out's removal, posted to the UI, starts the retry. Had the sign-in run before the
		// sign-out was removed, the sign-out would have undone it.
		drain();
		assertTrue(_signedIn.await(10, SECONDS));
		drain();
		assertTrue(_libraryModel.isSignedIn());
	}

	/**
	 * Fills both fields and clicks the sign-in button, the same path a user takes through the
	 * dialog.
	 */
	private static void signIn(View view, String userName, String password)
	{
		((EditText) view.findViewById(R.id.auth_user_name)).setText(userName);
		((EditText) view.findViewById(R.id.auth_password)).setText(password);
		view.findViewById(R.id.auth_sign_in).performClick();
	}

	/**
	 * Waits until the background work handed in so far is done, then runs what it posted to the UI.
	 */
	private void drain() throws InterruptedException
	{
		// The marker task counts down only when the executor reaches it. The ten-second bound
		// fails the test instead of letting it hang.
		final CountDownLatch done = new CountDownLatch(1);
		_executor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				done.countDown();
			}
		});
		assertTrue(done.await(10, SECONDS));
		// Runs the main-looper messages the finished background work posted, so the assertions see
		// their effects.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
