package pl.evdedex.aleh.android;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest
{
	@Test
	public void appStartsWithTheNativeLibrary()
	{
		assertNotNull(MainApplication.getApplication().getApplicationGraph());

		LibraryActivity activity = Robolectric.buildActivity(LibraryActivity.class).setup().get();

		Fragment fragment = activity.getFragmentManager().findFragmentByTag("libraryFragmentTag");
		assertTrue(fragment instanceof NativeLibraryFragment);
		assertTrue(MainApplication.getCurrentActivity() == activity);
	}
}
