/*
 * Holds a process-wide AtomicLong counter, created at class load with value 0, plus a sequence
 * value fixed when each instance is constructed.
 */
package app.core;

import java.util.concurrent.atomic.AtomicLong;

public final class MonotonicIdGenerator {
    /**
     * Shared by every instance and thread; AtomicLong makes its updates atomic.
     */
    public static final AtomicLong ID_SOURCE;
    public final long sequence;

    static {
        ID_SOURCE = new AtomicLong(0L);
    }

    public MonotonicIdGenerator(final long sequence) {
        this.sequence = sequence;
    }
}
