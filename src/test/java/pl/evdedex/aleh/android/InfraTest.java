package pl.evdedex.aleh.android;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class InfraTest
{
	@Test
	public void resources()
	{
		assertEquals("OK", RuntimeEnvironment.getApplication().getString(R.string.ok));
	}
}
