package pl.evdedex.aleh.android.signal;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class SignalFactory
{
	@Inject
	public SignalFactory()
	{
	}

	public <T> SignalImpl<T> createSignal()
	{
		return new SignalImpl<T>();
	}

	/**
	 * The signal as its owner sees it: the owner dispatches, everybody else only listens.
	 */
	public static class SignalImpl<T> implements Signal<T>
	{
		// Insertion ordered; the value tells whether the handler is removed after its first dispatch.
		private final Map<Handler<T>, Boolean> _handlers = java.util.Collections.synchronizedMap(new java.util.LinkedHashMap<Handler<T>, Boolean>());

		@Override
		public void add(Handler<T> handler)
		{
			_handlers.put(handler, false);
		}

		@Override
		public void addOnce(Handler<T> handler)
		{
			_handlers.put(handler, true);
		}

		@Override
		public void remove(Handler<T> handler)
		{
			_handlers.remove(handler);
		}

		public void dispatch(T parameter)
		{
			Map<Handler<T>, Boolean> snapshot;
			synchronized (_handlers)
			{
				snapshot = new java.util.LinkedHashMap<Handler<T>, Boolean>(_handlers);
				for (Map.Entry<Handler<T>, Boolean> entry : snapshot.entrySet())
				{
					if (entry.getValue())
					{
						_handlers.remove(entry.getKey());
					}
				}
			}
			for (Handler<T> handler : snapshot.keySet())
			{
				handler.onDispatch(parameter);
			}
		}
	}
}
