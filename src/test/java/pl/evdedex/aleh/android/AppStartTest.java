package pl.evdedex.aleh.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest
{
	@Test
	public void appStartsWithTheNativeLibraryKeptAcrossRestarts()
	{
		assertNotNull(MainApplication.getApplication().getApplicationGraph());
		assertEquals("32.4.0", MainApplication.getAppContext().getSharedPreferences("viewer_preferences", 0).getString("viewer_version", null));

		ActivityController<LibraryActivity> controller = Robolectric.buildActivity(LibraryActivity.class).setup();
		assertSame(controller.get(), MainApplication.getCurrentActivity());
		assertTrue(libraryFragment(controller.get()) instanceof NativeLibraryFragment);

		controller.recreate();
		assertTrue(libraryFragment(controller.get()) instanceof NativeLibraryFragment);
		assertFalse(controller.get().isFinishing());
	}

	@Test
	public void refusesANewTaskLaunchThatIsNotTheTaskRoot()
	{
		Intent intent = new Intent().addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ActivityController<LibraryActivity> controller = Robolectric.buildActivity(LibraryActivity.class, intent);
		shadowOf(controller.get()).setIsTaskRoot(false);
		controller.create();
		assertTrue(controller.get().isFinishing());
		assertTrue(libraryFragment(controller.get()) == null);
	}

	private static Fragment libraryFragment(LibraryActivity activity)
	{
		activity.getFragmentManager().executePendingTransactions();
		return activity.getFragmentManager().findFragmentByTag("libraryFragmentTag");
	}
}
