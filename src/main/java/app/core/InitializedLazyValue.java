/*
 * A LazyValue whose value is supplied at construction, so getValue returns it directly with no
 * deferred computation.
 */
package app.core;

import java.io.Serializable;

public final class InitializedLazyValue implements LazyValue, Serializable {
    public final Object value;

    public InitializedLazyValue(Object obj) {
        this.value = obj;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
