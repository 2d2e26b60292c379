package pl.evdedex.aleh.android;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import pl.evdedex.aleh.android.folioview.FolioActivity;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app under Robolectric the way Android does and prints what is on screen: the library,
 * or with -Dfolio.dir=DIR the folio in DIR. Not part of the test suite (README: start command).
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher
{
	@Test
	public void launch()
	{
		String folioDir = System.getProperty("folio.dir");
		ActivityController<? extends Activity> controller;
		if (folioDir == null)
		{
			controller = Robolectric.buildActivity(LibraryActivity.class);
		}
		else
		{
			Intent intent = new Intent(RuntimeEnvironment.getApplication(), FolioActivity.class).putExtra("folio_dir", folioDir);
			controller = Robolectric.buildActivity(FolioActivity.class, intent);
		}
		// As Android does: an activity that finishes in onCreate is not started or resumed.
		Activity activity = controller.create().get();
		if (!activity.isFinishing())
		{
			controller.start().postCreate(null).resume().visible();
		}
		ShadowLooper.idleMainLooper();
		System.out.println("== " + activity.getClass().getSimpleName() + (activity.isFinishing() ? " (finished)" : ""));
		print(activity.getWindow().getDecorView(), "");
	}

	private static void print(View view, String indent)
	{
		if (view.getVisibility() != View.VISIBLE)
		{
			return;
		}
		String text = "";
		if (view instanceof TextView && ((TextView) view).getText().length() > 0)
		{
			text = " \"" + ((TextView) view).getText() + "\"";
		}
		else if (view instanceof WebView)
		{
			text = " " + shadowOf((WebView) view).getLastLoadedUrl();
		}
		System.out.println(indent + view.getClass().getSimpleName() + text);
		if (view instanceof ViewGroup)
		{
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
			{
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
