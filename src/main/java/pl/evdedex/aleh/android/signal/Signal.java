package pl.evdedex.aleh.android.signal;

/**
 * A typed event source. Handlers run on the dispatching thread, in the order they were added.
 */
public interface Signal<T>
{
	interface Handler<T>
	{
		void onDispatch(T parameter);
	}

	void add(Handler<T> handler);

	/**
	 * The handler runs on the next dispatch only.
	 */
	void addOnce(Handler<T> handler);

	void remove(Handler<T> handler);
}
