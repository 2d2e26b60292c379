/*
 * Shows the in-app browser by placing one InAppBrowserFragment into the browser layout. It keeps a
 * reference to that fragment across recreation by storing it in the saved-state bundle under the
 * key browser_fragment.
 */
package pl.evdedex.aleh.android;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import pl.evdedex.aleh.android.utils.DpsFragmentActivity;
import pl.evdedex.aleh.android.webview.InAppBrowserFragment;

public class InAppBrowserActivity extends DpsFragmentActivity
{
	private Fragment _fragment = null;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.browser);

		if ( savedInstanceState == null )
		{
			addFragment();
		}
		else
		{
			// Restores the reference stored by onSaveInstanceState; the key must match the one
			// used there.
			_fragment = getSupportFragmentManager().getFragment(savedInstanceState, "browser_fragment");

			if ( _fragment == null )
			{
				// If the reference was lost for some reason, create a new fragment.
				// Note: It might lead to a duplicate fragment.
				addFragment();
			}
		}
	}

	private void addFragment()
	{
		FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

		_fragment = new InAppBrowserFragment();
		// Retained so the fragment survives configuration changes instead of being rebuilt.
		_fragment.setRetainInstance(true);
		transaction.add(R.id.browser_webViewHolder, _fragment, "browser_fragment");
		transaction.commit();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		if ( _fragment != null )
		{
			getSupportFragmentManager().putFragment(outState, "browser_fragment", _fragment);
		}
	}
}
