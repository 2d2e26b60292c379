/*
 * Creates the folio viewer's controllers, passing each one the singletons injected here; each call
 * makes a new controller for the activity and folio the caller gives.
 */
package pl.evdedex.aleh.android.folioview.controller;

import android.app.Activity;

import javax.inject.Inject;
import javax.inject.Singleton;

import pl.evdedex.aleh.android.content.ContentFactory;
import pl.evdedex.aleh.android.content.RendererFactory;
import pl.evdedex.aleh.android.folioview.model.FolioViewModel;
import pl.evdedex.aleh.android.model.Folio;
import pl.evdedex.aleh.android.utils.concurrent.ThreadUtils;

@Singleton
public class ViewControllerFactory
{
	private final NavigationController _navigationController;
	private final RendererFactory _rendererFactory;
	private final ContentFactory _contentFactory;
	private final FolioViewModel _viewModel;
	private final ThreadUtils _threadUtils;

	@Inject
	public ViewControllerFactory(NavigationController navigationController, RendererFactory rendererFactory, ContentFactory contentFactory,
		FolioViewModel viewModel, ThreadUtils threadUtils)
	{
		_navigationController = navigationController;
		_rendererFactory = rendererFactory;
		_contentFactory = contentFactory;
		_viewModel = viewModel;
		_threadUtils = threadUtils;
	}

	public HudViewController createHudViewController(Activity activity, Folio folio)
	{
		// Besides its activity and folio, the HUD controller needs only the thread helper.
		return new HudViewController(activity, folio, _threadUtils);
	}

	/**
	 * The folio's view, showing the navigation controller's current article.
	 */
	public FolioViewController createFolioController(Folio folio, Activity activity)
	{
		// The arguments arrive as (folio, activity), but the constructor takes (activity, folio);
		// the new controller subscribes to signals at once and stays subscribed until its
		// onDestroy.
		return new FolioViewController(activity, folio, _navigationController, _rendererFactory, _contentFactory, _viewModel, _threadUtils);
	}
}
