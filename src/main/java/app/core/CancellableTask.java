/*
 * Wraps a Runnable so it can run on an executor and be cancelled, coordinating run, dispose and
 * setFuture through three atomic slots. run publishes its thread, runs the task, then detaches
 * from the parent group and seals the future slot. dispose records a cancel mode, cancels any
 * stored future and detaches from the parent. setFuture may come before or after dispose.
 */
package app.core;

import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReferenceArray;

// Slot 0 holds the parent, slot 1 the future, slot 2 the running thread.
public final class CancellableTask extends AtomicReferenceArray implements Runnable, Callable, Disposable {

	private static final long serialVersionUID = -6120223772001106981L;
	public static final Object COMPLETE = new Object();
	public static final Object CANCELLED = new Object();
	public static final Object CANCELLED_INTERRUPT = new Object();
	public static final Object DISPOSED = new Object();

	public final Runnable task;

	public CancellableTask(Runnable actual, DisposableGroup parent) {
		super(3);
		task = actual;
		this.lazySet(0, parent);
	}

	@Override
	public Object call() {
		run();
		return null;
	}

	@Override
	public void run() {
		Object parent;
		Object a = CANCELLED_INTERRUPT;
		Object cb = CANCELLED;
		Object complete = COMPLETE;
		Object disposed = DISPOSED;
		// Published before the task starts so a concurrent dispose can tell whether it is running
		// on this thread and must not interrupt it.
		this.lazySet(2, Thread.currentThread());
		try {
			try {
				task.run();
			} catch (Throwable ex) {
				Preconditions.onError(ex);
			}
		} finally {
			this.lazySet(2, null);
			parent = this.get(0);
			// Whichever of run and dispose first swaps out the parent performs the delete: dispose
			// skips it once it sees DISPOSED, and run skips it once dispose has set COMPLETE.
			if (parent != complete && compareAndSet(0, parent, disposed) && parent != null) {
				((DisposableGroup)(DisposableParent) parent).delete(this);
			}
			for (;;) {
				// A recorded cancel is left in place; otherwise the slot becomes DISPOSED, so a
				// later setFuture neither stores nor cancels the future.
				Object o = this.get(1);
				if (o == cb || o == a) {
					break;
				}
				if (compareAndSet(1, o, disposed)) {
					break;
				}
			}
		}
	}

	@Override
	public boolean isDisposed() {
		Object o = this.get(0);
		return o == COMPLETE || o == DISPOSED;
	}

	@Override
	public void dispose() {
		for (;;) {
			Object current = this.get(1);
			Object d = DISPOSED;
			if (current == d) {
				break;
			}
			Object cb = CANCELLED;
            if (current == cb) {
				break;
			}
			Object a = CANCELLED_INTERRUPT;
            if (current == a) {
				break;
			}

			// Interrupt only when disposed from a thread other than the running one
			boolean interrupt = get(2) != Thread.currentThread();
			Object newOther = interrupt ? a : cb;
			if (compareAndSet(1, current, newOther)) {
				if (current != null) {
					((Future)current).cancel(interrupt);
				}
				break;
			}
		}

		for (;;) {
			Object parent = get(0);
			Object d = DISPOSED;
			Object complete = COMPLETE;
			if (parent == d) {
				return;
			}
			if (parent == complete) {
				return;
			}
			if (parent == null) {
				return;
			}

			// Marking the parent slot COMPLETE makes isDisposed true and stops the finally block
			// in run from deleting again.
			if (compareAndSet(0, parent, complete)) {
				((DisposableGroup)(DisposableParent) parent).delete(this);
				return;
			}
		}
	}

	public void setFuture(Future future) {
        for (;;) {
        	Object o = get(1);
        	Object d = DISPOSED;
        	if (o == d) {
        		break;
        	}
			Object cb = CANCELLED;
        	if (o == cb) {
        		// dispose came first, so the future is cancelled with the interrupt choice dispose
        		// recorded.
        		future.cancel(false);
        		break;
        	}
			Object a = CANCELLED_INTERRUPT;
        	if (o == a) {
        		future.cancel(true);
        		break;
        	}
        	if (compareAndSet(1, o, future)) {
        		break;
        	}
        }
	}
}
