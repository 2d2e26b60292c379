package pl.evdedex.aleh.android.auth;

import android.app.DialogFragment;

public class AuthenticationFragment extends DialogFragment
{
}
