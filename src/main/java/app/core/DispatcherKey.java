package app.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The safe cast behind a dispatcher's context key: kind 0 gives the element when it is a
 * CoroutineDispatcher, kind 1 when it is a closeable (executor) dispatcher, and null otherwise.
 */
public final class DispatcherKey extends Lambda implements Function1 {
    public final int kind;

    public DispatcherKey(int kind, int unused) {
        super(1);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object element) {
        if (kind == 0) {
            return element instanceof CoroutineDispatcher ? element : null;
        }
        return element instanceof BaseCloseable ? element : null;
    }
}
