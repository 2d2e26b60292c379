/*
 * Main library screen. It refuses to start as a non-root activity launched with
 * FLAG_ACTIVITY_NEW_TASK. Otherwise it shows the HTML library fragment when HTML library assets
 * exist and the native one when they don't, and it routes sign-in requests to that fragment or to
 * the library model.
 */
package pl.evdedex.aleh.android;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;

import javax.inject.Inject;

import pl.evdedex.aleh.android.auth.AuthProgressDialogFactory;
import pl.evdedex.aleh.android.auth.AuthenticationFragment;
import pl.evdedex.aleh.android.auth.AuthenticationHandlerFactory;
import pl.evdedex.aleh.android.auth.ISignInHandler;
import pl.evdedex.aleh.android.configuration.SettingsService;
import pl.evdedex.aleh.android.debug.log.DpsLog;
import pl.evdedex.aleh.android.debug.log.DpsLogCategory;
import pl.evdedex.aleh.android.library.model.LibraryModel;
import pl.evdedex.aleh.android.library.operation.SignIn;
import pl.evdedex.aleh.android.purchasing.PurchasingActivity;
import pl.evdedex.aleh.android.signal.Signal;
import pl.evdedex.aleh.android.utils.AssetUtils;
import pl.evdedex.aleh.android.utils.DeviceUtils;
import pl.evdedex.aleh.android.utils.ExternalIntentHandler;
import pl.evdedex.aleh.android.utils.NetworkUtils;

public class LibraryActivity extends PurchasingActivity implements ISignInHandler
{
	@Inject DeviceUtils _deviceUtils;
	@Inject LibraryModel _libraryModel;
	@Inject ExternalIntentHandler _externalIntentHandler;
	@Inject AuthenticationHandlerFactory _authenticationHandlerFactory;
	@Inject AuthProgressDialogFactory _authProgressDialogFactory;
	@Inject NetworkUtils _networkUtils;
	@Inject SettingsService _settingsService;
	@Inject AssetUtils _assetUtils;

	public LibraryActivity()
	{
		// Fields are injected in the constructor, before onCreate, so they are ready for the
		// checks below.
		MainApplication.getApplication().getApplicationGraph().inject(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		//allow launching as application root only, no other FolioActivity instances than root allowed
		if ( !isTaskRoot() && ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) == Intent.FLAG_ACTIVITY_NEW_TASK) )
		{
			DpsLog.w(DpsLogCategory.ACTIVITY, "FolioActivity should only launch as the root activity. Finishing.");
			finish();
		}
		else
		{
			_deviceUtils.setOrientationFromManifestLock(this);

			super.setContentView(R.layout.library);

			FragmentManager fragmentManager = getFragmentManager();
			FragmentTransaction transaction = fragmentManager.beginTransaction();
			// After recreation the fragment manager may still hold the previous fragment under
			// this tag; it is reused instead of building a new one.
			Fragment fragment = getFragmentManager().findFragmentByTag("libraryFragmentTag");
			if ( fragment == null )
			{
				if ( isHTMLLibraryEnabled() )
				{
					fragment = new HtmlLibraryFragment();
				}
				else
				{
					fragment = new NativeLibraryFragment();
				}
			}
			// signIn looks the fragment up by this tag, so the tag must stay the same here.
			transaction.replace(R.id.libraryFragmentHolder, fragment, "libraryFragmentTag");
			transaction.commit();
		}
	}

	public void showAuthentication()
	{
		if ( getFragmentManager().findFragmentByTag("authDialog") == null )
		{
			new AuthenticationFragment().show(getFragmentManager(), "authDialog");
			// Running the pending show at once makes the dialog findable by its tag immediately,
			// so a second call right after does not open a duplicate.
			getFragmentManager().executePendingTransactions();
		}
	}

	/**
	 * Native alerts are suppressed exactly when the HTML library is in use.
	 */
	public boolean shouldDisableNativeAlert()
	{
		return isHTMLLibraryEnabled();
	}

	private boolean isHTMLLibraryEnabled()
	{
		return _assetUtils.isHtmlLibraryAvailable();
	}

	@Override
	public SignIn signIn(final String username, final String password)
	{
		Fragment topLibraryFragment = getFragmentManager().findFragmentByTag("libraryFragmentTag");

		SignIn newOperation = null;
		// A fragment that handles sign-in itself takes precedence over the model.
		if ( topLibraryFragment instanceof ISignInHandler )
		{
			newOperation = ((ISignInHandler) topLibraryFragment).signIn(username, password);
		}
		else
		{
			newOperation = _libraryModel.signIn(username, password);
		}

		if ( newOperation == null )
		{
			// Operation couldn't be retrieved. Try signing in again after the current operation gets removed.
			_libraryModel.getCurrentStateChangingOperation().getRemovedSignal().addOnce(new Signal.Handler()
			{
				@Override
				public void onDispatch(Object signalData)
				{
					// The retried operation is not returned to the original caller, which still
					// receives null.
					signIn(username, password);
				}
			});
		}
		return newOperation;
	}
}
