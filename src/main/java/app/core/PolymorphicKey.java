package app.core;

import kotlin.jvm.functions.Function1;

/**
 * The key of a context element that also answers to the key of its base type. tryCast gives the
 * element as this key's type, or null when it isn't one.
 */
public class PolymorphicKey implements ContextKey {
    public final ContextKey baseKey;
    public final Function1 safeCast;

    public PolymorphicKey(ContextKey baseKey, Function1 safeCast) {
        this.baseKey = baseKey;
        this.safeCast = safeCast;
    }

    public final ContextEntry tryCast(ContextEntry element) {
        return (ContextEntry) this.safeCast.invoke(element);
    }
}
