package pl.evdedex.aleh.android.purchasing;

import pl.evdedex.aleh.android.utils.DpsActivity;

/**
 * Base of the activities that may start a store purchase. No store billing is available, so it adds
 * nothing to DpsActivity.
 */
public abstract class PurchasingActivity extends DpsActivity
{
}
