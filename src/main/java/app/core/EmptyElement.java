/*
 * The empty context as one shared value: adding another context gives back that context, folding
 * gives back the initial value untouched, removing any key gives back itself, and looking up any
 * key finds nothing.
 */
package app.core;

import java.io.Serializable;

/**
 * The context with no elements.
 */
public final class EmptyElement implements ClassLoaderHolder, Serializable {
    public static final EmptyElement INSTANCE = new EmptyElement();
    public static final EmptyElement instance = INSTANCE;

    /**
     * Deserializing returns the shared INSTANCE, so a deserialized copy is the same object as the
     * one already in use.
     */
    private Object readResolve() {
        return INSTANCE;
    }

    @Override
    public ClassLoaderHolder plus(ClassLoaderHolder context) {
        return context;
    }

    @Override
    public Object fold(Object initial, Function22 operation) {
        return initial;
    }

    @Override
    public ClassLoaderHolder minusKey(ContextKey key) {
        return this;
    }

    @Override
    public CoroutineElement get(ContextKey key) {
        return null;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        return "EmptyCoroutineContext";
    }
}
