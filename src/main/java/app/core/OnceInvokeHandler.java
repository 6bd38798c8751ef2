/*
 * Wraps a handler so that it runs at most once, however many times or from however many threads
 * this object is invoked; invoke casts its argument to Throwable and returns the shared unit
 * value.
 */
package app.core;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class OnceInvokeHandler extends CompletionHandler {
    /**
     * The name given here must match the volatile int field below, or class initialization fails.
     */
    public static final AtomicIntegerFieldUpdater INVOKED_UPDATER = AtomicIntegerFieldUpdater.newUpdater(OnceInvokeHandler.class, "_invoked");
    private volatile int _invoked;
    public final ValueMapper2 handler;

    public OnceInvokeHandler(ValueMapper2 completionHandler) {
        this.handler = completionHandler;
    }

    @Override
    public final Object invoke(Object obj) {
        invokeOnce((Throwable) obj);
        return UnitValue.instance;
    }

    // Forwards to the handler only on the first call
    @Override
    public final void invokeOnce(Throwable th) {
        if (INVOKED_UPDATER.compareAndSet(this, 0, 1)) {
            this.handler.invoke(th);
        }
    }
}
