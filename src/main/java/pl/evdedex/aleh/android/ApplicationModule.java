/*
 * Builds the Dagger object graph around one MainApplication instance. The injects list names every
 * class allowed to receive members from this graph, and staticInjections fills ContentImpl's
 * static fields. The two provider methods cover what no constructor supplies: a Context, answered
 * with the application object, and the AuthenticationProvider interface, answered with the
 * entitlement service. Classes such as NativeLibraryFragment and WebOverlayView reach the graph
 * through MainApplication.getApplication().getApplicationGraph(), so the module must be built
 * before any of them is constructed.
 */
package pl.evdedex.aleh.android;

import android.content.Context;

import dagger.Module;
import dagger.Provides;

import pl.evdedex.aleh.android.analytics.TrackerService;
import pl.evdedex.aleh.android.auth.AuthenticationProvider;
import pl.evdedex.aleh.android.configuration.SettingsService;
import pl.evdedex.aleh.android.content.ContentFactory;
import pl.evdedex.aleh.android.content.overlays.CustomVideoControls;
import pl.evdedex.aleh.android.content.overlays.web.WebOverlayView;
import pl.evdedex.aleh.android.entitlement.EntitlementService;
import pl.evdedex.aleh.android.folioview.FolioActivity;
import pl.evdedex.aleh.android.jsapi.LibraryApiMediator;
import pl.evdedex.aleh.android.jsapi.ReadingApiMediator;
import pl.evdedex.aleh.android.library.CoverGridView;
import pl.evdedex.aleh.android.library.model.LibraryModel;
import pl.evdedex.aleh.android.library.operation.FolioParse;
import pl.evdedex.aleh.android.library.operation.SignIn;
import pl.evdedex.aleh.android.library.operation.SignOut;
import pl.evdedex.aleh.android.library.settings.SettingsActivity;
import pl.evdedex.aleh.android.model.ContentImpl;
import pl.evdedex.aleh.android.persistence.PersistenceManager;
import pl.evdedex.aleh.android.persistence.UpgradeHelper;
import pl.evdedex.aleh.android.utils.concurrent.BackgroundExecutor;
import pl.evdedex.aleh.android.web.WebViewUtils;
import pl.evdedex.aleh.android.webview.DpsWebViewClient;
import pl.evdedex.aleh.android.webview.DpsWebViewGestureListener;
import pl.evdedex.aleh.android.webview.DpsWebViewJavascriptInterface;

/**
 * The application's graph: what is injected or fetched from it, and the bindings that no @Inject
 * constructor gives.
 */
@Module(
	injects = {
		UpgradeHelper.class,
		LibraryActivity.class,
		HtmlLibraryFragment.class,
		NativeLibraryFragment.class,
		CoverGridView.class,
		FolioActivity.class,
		ContentFactory.class,
		TrackerService.class,
		CustomVideoControls.class,
		WebOverlayView.class,
		WebViewUtils.class,
		DpsWebViewClient.class,
		DpsWebViewGestureListener.class,
		DpsWebViewJavascriptInterface.class,
		ReadingApiMediator.class,
		LibraryApiMediator.class,
		SignIn.class,
		SignOut.class,
		FolioParse.class,
		SettingsActivity.class,
		LibraryModel.class,
		EntitlementService.class,
		SettingsService.class,
		PersistenceManager.class,
		BackgroundExecutor.class
	},
	staticInjections = {
		ContentImpl.class
	}
)
public class ApplicationModule
{
	// Every Context request in the graph resolves to this one object, so each class that injects a
	// Context shares it.
	private final MainApplication _application;

	public ApplicationModule(MainApplication application)
	{
		_application = application;
	}

	// Unscoped, but it always returns the same held instance, so no new object is ever made per
	// request.
	@Provides
	Context provideContext()
	{
		return _application;
	}

	// Dagger builds EntitlementService through its @Inject constructor and, as it is a @Singleton,
	// hands back the one instance. Code that depends on the interface therefore sees the same
	// stored token and the same authentication signal as code holding EntitlementService directly.
	@Provides
	AuthenticationProvider provideAuthenticationProvider(EntitlementService entitlementService)
	{
		return entitlementService;
	}
}
