/*
 * Builds its web view in onCreateView, with JavaScript on, loading the hosting activity's intent
 * URL, and destroys that view in onDestroyView.
 */
package pl.evdedex.aleh.android.webview;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

/**
 * A web view showing the link that started its activity (the intent's data).
 */
public class InAppBrowserFragment extends Fragment
{
	private WebView _webView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		_webView = new WebView(getActivity());
		_webView.getSettings().setJavaScriptEnabled(true);
		_webView.setWebViewClient(new InAppBrowserClient());
		_webView.loadUrl(getActivity().getIntent().getDataString());
		return _webView;
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		// The web view is destroyed once the fragment's view is gone, and the field is cleared so
		// that the destroyed view cannot be used again.
		_webView.destroy();
		_webView = null;
	}
}
