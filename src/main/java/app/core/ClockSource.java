/*
 * Returns the current time in milliseconds from a clock chosen at construction. Type 0 reads
 * elapsedRealtime; any other value reads wall-clock time.
 */
package app.core;

import android.os.SystemClock;

public final class ClockSource implements Clock {
    public final int clockType;

    public ClockSource(int clockType) {
        this.clockType = clockType;
    }

    public final long getTimeMillis() {
        switch (clockType) {
            case 0:
                return SystemClock.elapsedRealtime();
            default:
                return System.currentTimeMillis();
        }
    }
}
