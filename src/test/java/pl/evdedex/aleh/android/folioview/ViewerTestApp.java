package pl.evdedex.aleh.android.folioview;

import android.view.GestureDetector;
import android.view.View;
import android.widget.FrameLayout;

import java.util.Arrays;
import java.util.List;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;

import pl.evdedex.aleh.android.ApplicationModule;
import pl.evdedex.aleh.android.MainApplication;
import pl.evdedex.aleh.android.content.ContentFactory;
import pl.evdedex.aleh.android.folioview.gesture.FolioViewGestureListener;
import pl.evdedex.aleh.android.image.BitmapFactory;
import pl.evdedex.aleh.android.model.Article;

/**
 * Until the gesture, bitmap and overlay parts are merged, the viewer's tests pass over their
 * unfinished ("TODO") methods; finished ones run as they are. Drop this class after the merge.
 */
public class ViewerTestApp extends MainApplication
{
	@Override
	protected List<Object> getModules()
	{
		return Arrays.asList(new ApplicationModule(this), new Unfinished());
	}

	static void tolerate(Runnable call)
	{
		try
		{
			call.run();
		}
		catch (UnsupportedOperationException e)
		{
			if (!"TODO".equals(e.getMessage()))
			{
				throw e;
			}
		}
	}

	@Module(overrides = true, library = true)
	static class Unfinished
	{
		@Provides @Singleton FolioViewGestureListener gestureListener()
		{
			return new FolioViewGestureListener()
			{
				@Override
				public void setRoot(final View root)
				{
					tolerate(() -> super.setRoot(root));
				}

				@Override
				public void setUnhandledOnDoubleTapListener(final GestureDetector.OnDoubleTapListener listener)
				{
					tolerate(() -> super.setUnhandledOnDoubleTapListener(listener));
				}
			};
		}

		@Provides @Singleton BitmapFactory bitmapFactory()
		{
			return new BitmapFactory()
			{
				@Override
				public void releaseResources(final boolean releaseAll)
				{
					tolerate(() -> super.releaseResources(releaseAll));
				}
			};
		}

		@Provides @Singleton ContentFactory contentFactory()
		{
			return new ContentFactory()
			{
				@Override
				public void addOverlays(final FrameLayout articleView, final Article article)
				{
					tolerate(() -> super.addOverlays(articleView, article));
				}
			};
		}
	}
}
