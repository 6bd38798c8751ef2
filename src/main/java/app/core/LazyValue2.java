/*
 * Thread-safe lazy value. The first getValue call runs the supplier and publishes its result with
 * a compare-and-set, replacing the ReferenceType.INSTANCE marker that means not yet computed.
 * Several threads may run the supplier at the same time, but only the first stored result is kept,
 * and every caller gets that one.
 */
package app.core;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class LazyValue2 implements LazyValue, Serializable {
    public static final AtomicReferenceFieldUpdater VALUE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(LazyValue2.class, Object.class, "value");
    public volatile ResultSupplier initializer;
    public volatile Object value;

    public LazyValue2(ResultSupplier resultSupplier) {
        this.initializer = resultSupplier;
        this.value = ReferenceType.INSTANCE;
    }

    /**
     * Serialization writes a ValueHolder2 holding the forced value, so serializing computes the
     * value if it is still pending.
     */
    private final Object writeReplace() {
        return new ValueHolder2(getValue());
    }

    @Override
    public final Object getValue() {
        Object current = this.value;
        ReferenceType uninitialized = ReferenceType.INSTANCE;
        if (current == uninitialized) {
            ResultSupplier supplier = this.initializer;
            if (supplier != null) {
                Object result = supplier.invoke();
                AtomicReferenceFieldUpdater updater = VALUE_UPDATER;
                // Publish the computed value unless another thread already stored one.
                do {
                    if (updater.compareAndSet(this, uninitialized, result)) {
                        // Dropping the supplier lets it be collected; later calls see the stored
                        // value and never reach it.
                        this.initializer = null;
                        return result;
                    }
                } while (updater.get(this) == uninitialized);
                return this.value;
            }
        }
        // If another thread stored the value and cleared the supplier between the reads above,
        // this fresh read returns its result.
        return this.value;
    }

    @Override
    public final String toString() {
        // toString never runs the supplier and shows the value only once it has been stored.
        return (this.value != ReferenceType.INSTANCE ? 1 : 0) != 0 ? String.valueOf(getValue()) : "Lazy value not initialized yet.";
    }
}
