package pl.evdedex.aleh.android.content;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ContentFactory
{
	@Inject
	public ContentFactory()
	{
	}

	/**
	 * Places the article's web and video overlays over its view.
	 */
	public void addOverlays(android.widget.FrameLayout articleView, pl.evdedex.aleh.android.model.Article article)
	{
		throw new UnsupportedOperationException("TODO");
	}
}
