package app.core;

import java.io.Serializable;

/**
 * A lazy value that is already computed; what a lazy value is replaced with when serialized.
 */
public final class ValueHolder2 implements LazyValue, Serializable {
    public final Object value;

    public ValueHolder2(Object value) {
        this.value = value;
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
