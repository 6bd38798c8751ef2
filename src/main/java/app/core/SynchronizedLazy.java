package app.core;

import java.io.Serializable;

/**
 * A lazily initialized value whose initialization is synchronized.
 */
public final class SynchronizedLazy implements LazyValue, Serializable {

    // Cleared once the value has been computed.
    public ResultSupplier initializer;
    public volatile Object value;
    public final Object lock;

    public SynchronizedLazy(ResultSupplier initializer) {
        this.initializer = initializer;
        this.value = ReferenceType.INSTANCE;
        this.lock = this;
    }

    /**
     * Returns the stored value, computing it under the lock on first access.
     */
    @Override
    public Object getValue() {
        Object _value = this.value;
        if (_value != ReferenceType.INSTANCE) {
            return _value;
        } else {
            synchronized (lock) {
                _value = this.value;
                if (_value == ReferenceType.INSTANCE) {
                    ResultSupplier initializer = this.initializer;
                    Preconditions.checkNotNull(initializer);

                    _value = initializer.invoke();
                    this.value = _value;
                    this.initializer = null;
                }
                return _value;
            }
        }
    }

    /**
     * Returns the value's string form, or a fixed text if it is not computed yet.
     */
    @Override
    public String toString() {
        return (value != ReferenceType.INSTANCE) ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }

    private Object writeReplace() {
        return new ValueHolder2(getValue());
    }
}
