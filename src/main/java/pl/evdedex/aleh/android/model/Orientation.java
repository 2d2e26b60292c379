/*
 * The two screen orientations: portrait and landscape.
 */
package pl.evdedex.aleh.android.model;

public enum Orientation
{
	PORTRAIT,
	LANDSCAPE
}
