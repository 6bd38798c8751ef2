/*
 * Abstract scheduler. Its executeNow hands the runnable to scheduleWithUnit with
 * TimeUnit.NANOSECONDS, and subclasses supply the actual scheduling.
 */
package app.core;

import java.util.concurrent.TimeUnit;

public abstract class DelegatingScheduler implements Disposable {
    public void executeNow(Runnable runnable) {
        scheduleWithUnit(runnable, TimeUnit.NANOSECONDS);
    }

    public abstract Disposable scheduleWithUnit(Runnable runnable, TimeUnit timeUnit);
}
