/*
 * Immutable pair of an int value and the long timestamp that getTimestamp reports.
 */
package app.core;

public final class TimestampedInt extends TimestampBase {
    public final long timestamp;
    public final int value;

    public TimestampedInt(long timestamp, int value) {
        this.value = value;
        this.timestamp = timestamp;
    }

    @Override
    public long getTimestamp() {
        return this.timestamp;
    }
}
