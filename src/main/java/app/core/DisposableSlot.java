package app.core;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The place an emitter keeps the disposable of the work feeding it; swapped in with
 * compareAndSet.
 */
public final class DisposableSlot extends AtomicReference {
}
