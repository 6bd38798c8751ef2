/*
 * Holds one long timestamp, fixed at construction.
 */
package app.core;

public final class TimestampHolder {
    public final long timestamp;

    public TimestampHolder(int i, long timestamp) {
        this.timestamp = timestamp;
    }
}
