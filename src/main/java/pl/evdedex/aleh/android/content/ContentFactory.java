/*
 * A stateless singleton that builds an article's overlay views. It places each one at fixed pixel
 * offsets inside the article's frame: web overlays first, then video overlays, each with its
 * controls.
 */
package pl.evdedex.aleh.android.content;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.evdedex.aleh.android.content.overlays.CustomVideoView;
import pl.evdedex.aleh.android.content.overlays.VideoOverlayBinder;
import pl.evdedex.aleh.android.content.overlays.web.WebOverlayView;
import pl.evdedex.aleh.android.foliomodel.VideoOverlay;
import pl.evdedex.aleh.android.foliomodel.WebviewOverlay;
import pl.evdedex.aleh.android.model.Article;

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
	public void addOverlays(FrameLayout articleView, Article article)
	{
		Context context = articleView.getContext();
		for (WebviewOverlay overlay : article.getWebviewOverlays())
		{
			// Each overlay is placed by its own x, y, width and height in the frame's coordinates.
			articleView.addView(new WebOverlayView(context, overlay),
				bounds(overlay.x, overlay.y, overlay.width, overlay.height));
		}
		for (VideoOverlay overlay : article.getVideoOverlays())
		{
			CustomVideoView videoView = new CustomVideoView(context);
			videoView.setVideoURI(overlay.uri);
			// The binder adds both the video and its controls at these bounds and connects them.
			VideoOverlayBinder.addVideoOverlay(articleView, videoView,
				bounds(overlay.x, overlay.y, overlay.width, overlay.height));
		}
	}

	private static FrameLayout.LayoutParams bounds(int x, int y, int width, int height)
	{
		// Top-left gravity makes the margins absolute offsets. An overlay at x=100, y=40, 300 by
		// 200 covers 100 to 400 across and 40 to 240 down.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height, Gravity.LEFT | Gravity.TOP);
		params.leftMargin = x;
		params.topMargin = y;
		return params;
	}
}
