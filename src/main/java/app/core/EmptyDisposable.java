/*
 * A queue and disposable that is always empty: poll returns null, offer throws, and dispose and
 * clear change nothing.
 */
package app.core;

public enum EmptyDisposable implements QueueDisposable<Object>, Disposable {

    INSTANCE, NEVER;

    @Override
    public final boolean isEmpty() {
        return true;
    }

    @Override
    public final Object poll() {
        return null;
    }

    // dispose() and clear() do nothing

    @Override
    public final void dispose() {
    }

    @Override
    public final void clear() {
    }

    /**
     * Only INSTANCE reports itself disposed; NEVER always returns false.
     */
    @Override
    public final boolean isDisposed() {
        return this == EmptyDisposable.INSTANCE;
    }

    @Override
    public final boolean offer(Object obj) {
        throw new UnsupportedOperationException("Should not be called!");
    }
}
