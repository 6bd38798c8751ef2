/*
 * Creates one AtomicInteger when the class loads and keeps no reference to it.
 */
package app.core;

import java.util.concurrent.atomic.AtomicInteger;

public final class CounterHolder {
    static {
        new AtomicInteger();
    }
}
