package pl.evdedex.aleh.android.utils;

/**
 * The key an owner hands out to let others change a model object it owns. Models compare keys by
 * identity, so only the holder of the owner's key can change them.
 */
public final class ModificationKey
{
}
