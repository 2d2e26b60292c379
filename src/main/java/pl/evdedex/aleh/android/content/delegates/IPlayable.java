/*
 * A two-method playback contract. PlayState names the two states a play/pause toggle can ask for.
 */
package pl.evdedex.aleh.android.content.delegates;

/**
 * Content that plays.
 */
public interface IPlayable
{
	enum PlayState
	{
		PLAYING,
		PAUSED
	}

	void play();

	void pause();
}
