package pl.evdedex.aleh.android.library.settings;

import pl.evdedex.aleh.android.utils.DpsActivity;

public class SettingsActivity extends DpsActivity
{
}
