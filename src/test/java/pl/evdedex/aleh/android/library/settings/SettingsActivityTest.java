/*
 * Tests the settings screen's sign-out and analytics switch against a stub entitlement server that
 * listens on the port of the configured EntitlementServerUrl. Before each test the stub is started
 * with one account and the EntitlementService logs in to it, so every test starts signed in; after
 * each test the stub is closed. The sign-out tests store folios first and only then take the
 * LibraryModel from the graph. They then sign out, wait with drain, and compare each folio's
 * entitlement type both in the model's map and in the stored rows, using folioViews.
 */
package pl.evdedex.aleh.android.library.settings;

import static java.util.concurrent.TimeUnit.SECONDS;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.Switch;

import dagger.ObjectGraph;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pl.evdedex.aleh.android.MainApplication;
import pl.evdedex.aleh.android.R;
import pl.evdedex.aleh.android.configuration.SettingsService;
import pl.evdedex.aleh.android.entitlement.EntitlementService;
import pl.evdedex.aleh.android.library.model.LibraryModel;
import pl.evdedex.aleh.android.model.Folio;
import pl.evdedex.aleh.android.model.vo.FolioDescriptor;
import pl.evdedex.aleh.android.persistence.PersistenceManager;
import pl.evdedex.aleh.android.signal.Signal;
import pl.evdedex.aleh.android.utils.ModificationKey;
import pl.evdedex.aleh.android.utils.concurrent.BackgroundExecutor;
import pl.evdedex.aleh.stubs.EntitlementServer;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest
{
	/**
	 * The application's object graph, from which each test takes the services it checks.
	 */
	private final ObjectGraph _graph = MainApplication.getApplication().getApplicationGraph();
	private LibraryModel _libraryModel;
	private EntitlementServer _server;

	@Before
	public void setUp() throws Exception
	{
		// The stub listens on the port of the configured server URL, so the entitlement service
		// reaches it without any other setup.
		int port = Uri.parse(_graph.get(SettingsService.class).getString("EntitlementServerUrl")).getPort();
		_server = new EntitlementServer(port).addAccount("reader", "secret", new String[] {"issue-1", "subscription", "sub-7", "store"});
		// Logging in here means each test starts with a stored session.
		_graph.get(EntitlementService.class).login("reader", "secret");
	}

	@After
	public void tearDown()
	{
		_server.close();
	}

	@Test
	public void signOutFromSettingsReconcilesEntitlements() throws Exception
	{
		// "owned" has the product that the stub account owns and no entitlement type; "other" has
		// a product the account does not own and the type "purchase".
		addFolio("owned", "issue-1", null);
		addFolio("other", "issue-2", "purchase");
		// The model is taken after the folios are stored, and the checks read the model's map of
		// folios.
		_libraryModel = _graph.get(LibraryModel.class);
		SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		View signOut = activity.findViewById(R.id.settings_sign_out);
		// The sign-out control is shown only while a session exists.
		assertEquals(View.VISIBLE, signOut.getVisibility());

		signOut.performClick();
		drain();

		assertFalse(_libraryModel.isSignedIn());
		assertEquals(View.GONE, signOut.getVisibility());
		// The expectations must hold both in memory and in the database.
		for (Map<String, Folio> folios : folioViews())
		{
			// After sign-out the owned folio carries the type and subscriber id taken from the
			// strings the stub account was given.
			assertEquals("subscription", folios.get("owned").getEntitlementType());
			assertEquals("sub-7", folios.get("owned").getSubscriberId());
			// The folio the account does not own has its "purchase" type cleared to the empty
			// string.
			assertEquals("", folios.get("other").getEntitlementType());
		}
	}

	@Test
	public void withoutEntitlementsSignOutClearsOnlyIntegratorEntitlements() throws Exception
	{
		addFolio("integrated", "issue-1", "integrator");
		addFolio("bought", "issue-2", "purchase");
		_libraryModel = _graph.get(LibraryModel.class);
		// The system connectivity service, whose Robolectric shadow lets the test take the network
		// away and give it back.
		ConnectivityManager connectivityManager = (ConnectivityManager) MainApplication.getAppContext()
			.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The current network is kept so the test can restore it after going offline.
		NetworkInfo network = connectivityManager.getActiveNetworkInfo();
		assertNotNull(network);

		// Offline: the server (up, and owning neither product's entitlement type) is not asked.
		shadowOf(connectivityManager).setActiveNetworkInfo(null);
		// Offline, the integrator type is cleared and the purchase type is kept.
		signOutAndExpectTypes("", "purchase");

		// Online, the server down.
		setType("integrated", "integrator");
		// The first sign-out cleared the integrator type, so setType restored it just above;
		// closing the stub now leaves no server to answer the second sign-out.
		_server.close();
		shadowOf(connectivityManager).setActiveNetworkInfo(network);
		signOutAndExpectTypes("", "purchase");
	}

	@Test
	public void analyticsSwitchSetsTracking()
	{
		SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		Switch analytics = (Switch) activity.findViewById(R.id.settings_analytics);
		// The switch starts out matching the tracker's current state, whichever it is.
		boolean enabled = activity._trackerService.getTrackerEnabled();
		assertEquals(enabled, analytics.isChecked());
		final List<Boolean> signalled = new ArrayList<Boolean>();
		// Records each value the tracker dispatches, so the test can see the change was signalled
		// as well as stored.
		activity._trackerService.getTrackerEnabledSignal().add(new Signal.Handler<Boolean>()
		{
			@Override
			public void onDispatch(Boolean value)
			{
				signalled.add(value);
			}
		});

		analytics.performClick();

		assertEquals(!enabled, activity._trackerService.getTrackerEnabled());
		// The first value signalled is the new, toggled state.
		assertEquals(!enabled, signalled.get(0));
	}

	private void signOutAndExpectTypes(String integrated, String bought) throws Exception
	{
		// signOut must return a non-null result; drain then waits for its background work and what
		// that work posts back.
		assertNotNull(_libraryModel.signOut());
		drain();
		for (Map<String, Folio> folios : folioViews())
		{
			assertEquals(integrated, folios.get("integrated").getEntitlementType());
			assertEquals(bought, folios.get("bought").getEntitlementType());
		}
	}

	private void addFolio(String id, String productId, String entitlementType) throws Exception
	{
		ModificationKey key = new ModificationKey();
		Folio folio = new Folio(key, id);
		FolioDescriptor descriptor = new FolioDescriptor();
		descriptor.productId = productId;
		// A null type leaves the folio's type unset, since updateWith changes nothing for a
		// missing value.
		descriptor.entitlementType = entitlementType;
		folio.updateWith(key, descriptor);
		folio.persist();
	}

	private void setType(String id, String entitlementType) throws Exception
	{
		// Edits the model's own folio object with the model's key; updateWith rejects a key that
		// does not own the folio.
		Folio folio = _libraryModel.getFolios().get(id);
		FolioDescriptor descriptor = new FolioDescriptor();
		descriptor.entitlementType = entitlementType;
		folio.updateWith(_libraryModel.getModificationKey(), descriptor);
		folio.persist();
	}

	/**
	 * The library's folios as the model holds them and as they are stored.
	 */
	private List<Map<String, Folio>> folioViews() throws Exception
	{
		// Reads every stored Folio row through the DAO and keys it by id, so the checks cover what
		// was written to the database, not only the objects in memory.
		Map<String, Folio> stored = new HashMap<String, Folio>();
		for (Folio folio : _graph.get(PersistenceManager.class).getDao(Folio.class).queryForAll())
		{
			stored.put(folio.getId(), folio);
		}
		List<Map<String, Folio>> views = new ArrayList<Map<String, Folio>>();
		// The model's map comes first and the database rows second; callers check both the same
		// way.
		views.add(_libraryModel.getFolios());
		views.add(stored);
		return views;
	}

	private void drain() throws InterruptedException
	{
		// Queues a marker task on the background executor and waits up to ten seconds for it to
		// run; the tests rely on earlier queued work having run by then.
		final CountDownLatch done = new CountDownLatch(1);
		_graph.get(BackgroundExecutor.class).execute(new Runnable()
		{
			@Override
			public void run()
			{
				done.countDown();
			}
		});
		assertTrue(done.await(10, SECONDS));
		// Then idles the main looper so that anything posted back from the background thread runs
		// too.
		shadowOf(Looper.getMainLooper()).idle();
	}
}
