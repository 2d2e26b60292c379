package pl.evdedex.aleh.android;

import android.app.Fragment;

public class NativeLibraryFragment extends Fragment
{
}
