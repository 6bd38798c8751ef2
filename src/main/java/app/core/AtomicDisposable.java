/*
 * Disposable that keeps a DisposableAction in an atomic reference; the first dispose clears the
 * reference and runs the action once, and a cleared reference counts as disposed.
 */
package app.core;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicDisposable extends AtomicReference implements Disposable {
    private static final long serialVersionUID = 5718521705281392066L;

    public AtomicDisposable(DisposableAction disposableAction) {
        super(disposableAction);
    }

    @Override
    public final void dispose() {
        DisposableAction disposableAction;
        // Because of getAndSet, only one concurrent caller obtains the action; later callers see
        // null and return.
        if (get() == null || (disposableAction = (DisposableAction) getAndSet((Object) null)) == null) {
            return;
        }
        try {
            ArrayConversions.runSafely(disposableAction.action);
        } catch (Throwable th) {
            Preconditions.reportError(th);
            Preconditions.rethrowFatal(th);
        }
    }

    @Override
    public final boolean isDisposed() {
        return get() == null;
    }
}
