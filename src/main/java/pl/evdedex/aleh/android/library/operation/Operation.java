package pl.evdedex.aleh.android.library.operation;

import java.util.concurrent.Executor;

import javax.inject.Inject;

import pl.evdedex.aleh.android.ViewerException;
import pl.evdedex.aleh.android.ViewerExceptionCode;
import pl.evdedex.aleh.android.debug.log.DpsLog;
import pl.evdedex.aleh.android.debug.log.DpsLogCategory;
import pl.evdedex.aleh.android.library.model.LibraryModel;
import pl.evdedex.aleh.android.signal.Signal;
import pl.evdedex.aleh.android.signal.SignalFactory;
import pl.evdedex.aleh.android.signal.SignalFactory.SignalImpl;
import pl.evdedex.aleh.android.utils.ModificationKey;
import pl.evdedex.aleh.android.utils.concurrent.ThreadUtils;

/**
 * A piece of work run once on an executor. A state-changing operation is its owner's current one
 * while it runs; the owner's key lets it change the owner's content. When the work is done (or has
 * failed, its throwable kept), a post to the UI thread fires the work-done signal, removes the
 * operation from its owner and fires the removed signal, so handlers that the UI thread adds right
 * after start are in place.
 *
 * @param <T> the progress of the work
 */
public abstract class Operation<T>
{
	@Inject SignalFactory _signalFactory;
	@Inject ThreadUtils _threadUtils;

	protected ModificationKey _key;

	private final boolean _isStateChanging;
	private LibraryModel _owner;
	private SignalImpl<Operation<T>> _workDoneSignal;
	private SignalImpl<Operation<T>> _removedSignal;
	private boolean _started = false;
	private volatile boolean _cancelled = false;
	private volatile Throwable _throwable = null;

	protected Operation(boolean isStateChanging)
	{
		_isStateChanging = isStateChanging;
	}

	/**
	 * Runs once the injected members are set (OperationFactory calls it).
	 */
	public void postConstruct()
	{
		_workDoneSignal = _signalFactory.createSignal();
		_removedSignal = _signalFactory.createSignal();
	}

	/**
	 * The owner hands its key to the operation.
	 */
	protected void setOwner(LibraryModel owner)
	{
		_owner = owner;
		_key = owner.getModificationKey();
	}

	public void start(Executor executor) throws DoubleStartException
	{
		synchronized (this)
		{
			if (_started)
			{
				throw new DoubleStartException(getClass().getSimpleName() + " was started twice");
			}
			_started = true;
		}
		if (_isStateChanging && _owner != null)
		{
			_owner.setCurrentStateChangingOperation(this);
		}
		executor.execute(new Runnable()
		{
			@Override
			public void run()
			{
				execute();
			}
		});
	}

	private void execute()
	{
		try
		{
			if (!_cancelled)
			{
				doWork();
			}
		}
		catch (Throwable t)
		{
			DpsLog.e(DpsLogCategory.OPERATION, t, "%s failed", getClass().getSimpleName());
			_throwable = t;
		}
		finally
		{
			_threadUtils.postOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					end();
				}
			}, 0, false);
		}
	}

	private void end()
	{
		_workDoneSignal.dispatch(this);
		if (_isStateChanging && _owner != null)
		{
			_owner.removeCurrentStateChangingOperation(this);
		}
		_removedSignal.dispatch(this);
	}

	/**
	 * Asks the work to stop; work not started yet does not run.
	 */
	public void cancel()
	{
		_cancelled = true;
	}

	public boolean isCancelled()
	{
		return _cancelled;
	}

	/**
	 * What made the work fail, null when it did not.
	 */
	public Throwable getThrowable()
	{
		return _throwable;
	}

	public Signal<Operation<T>> getWorkDoneSignal()
	{
		return _workDoneSignal;
	}

	public Signal<Operation<T>> getRemovedSignal()
	{
		return _removedSignal;
	}

	protected abstract void doWork() throws Throwable;

	public static class DoubleStartException extends ViewerException
	{
		private static final long serialVersionUID = 1L;

		public DoubleStartException(String message)
		{
			super(ViewerExceptionCode.INVALID_OPERATION_STATE, message);
		}
	}
}
