/*
 * Robolectric tests of how the library screen starts. The first test checks that the application
 * graph exists and the viewer version is stored in preferences. It also checks that the library
 * activity becomes the current activity and shows the native library fragment. Recreating the
 * activity must keep that fragment and leave the handler count on the app-wide models unchanged.
 * The second test launches with the new-task flag on an activity that is not the task root, and
 * expects it to finish before any library fragment is added.
 */
package pl.evdedex.aleh.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import pl.evdedex.aleh.android.library.model.LibraryModel;
import pl.evdedex.aleh.android.signal.SignalFactory;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest
{
	@Test
	public void appStartsWithTheNativeLibraryKeptAcrossRestarts() throws Exception
	{
		assertNotNull(MainApplication.getApplication().getApplicationGraph());
		assertEquals("32.4.0", MainApplication.getAppContext().getSharedPreferences("viewer_preferences", 0).getString("viewer_version", null));

		ActivityController<LibraryActivity> controller = Robolectric.buildActivity(LibraryActivity.class).setup();
		assertSame(controller.get(), MainApplication.getCurrentActivity());
		assertTrue(libraryFragment(controller.get()) instanceof NativeLibraryFragment);

		// Counted before recreate so the check after it can compare. A larger count afterwards
		// would mean handlers from the destroyed views stayed registered on the shared models.
		int handlers = modelHandlers(controller.get());
		controller.recreate();
		assertTrue(libraryFragment(controller.get()) instanceof NativeLibraryFragment);
		assertFalse(controller.get().isFinishing());
		// The old views left the app-wide library models.
		assertEquals(handlers, modelHandlers(controller.get()));
	}

	@Test
	public void refusesANewTaskLaunchThatIsNotTheTaskRoot()
	{
		Intent intent = new Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ActivityController<LibraryActivity> controller = Robolectric.buildActivity(LibraryActivity.class, intent);
		// Set before create() so that onCreate already sees a non-root task.
		shadowOf(controller.get()).setIsTaskRoot(false);
		controller.create();
		assertTrue(controller.get().isFinishing());
		assertTrue(libraryFragment(controller.get()) == null);
	}

	/** How many handlers the app-wide library models hold. */
	private static int modelHandlers(LibraryActivity activity) throws Exception
	{
		// Reads the private handler map through reflection. Both signals read below must be
		// SignalImpl instances, or Field.get throws IllegalArgumentException.
		Field handlers = SignalFactory.SignalImpl.class.getDeclaredField("_handlers");
		handlers.setAccessible(true);
		LibraryModel model = MainApplication.getApplication().getApplicationGraph().get(LibraryModel.class);
		// Sums the handlers on the app-wide LibraryModel and on the shown fragment's view model.
		// The cast throws ClassCastException if another fragment is shown.
		return ((Map<?, ?>) handlers.get(model.getChangedSignal())).size()
			+ ((Map<?, ?>) handlers.get(((NativeLibraryFragment) libraryFragment(activity))._libraryViewModel.getChangedSignal())).size();
	}

	private static Fragment libraryFragment(LibraryActivity activity)
	{
		// Pending transactions are run first, so that a fragment added during create or recreate
		// can already be found by its tag.
		activity.getFragmentManager().executePendingTransactions();
		return activity.getFragmentManager().findFragmentByTag("libraryFragmentTag");
	}
}
