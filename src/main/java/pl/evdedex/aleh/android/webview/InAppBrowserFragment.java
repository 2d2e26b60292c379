package pl.evdedex.aleh.android.webview;

import android.support.v4.app.Fragment;

public class InAppBrowserFragment extends Fragment
{
}
