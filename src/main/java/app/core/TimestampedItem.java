/*
 * Immutable pairing of a long timestamp with a CardData item, both fixed at construction.
 */
package app.core;

public final class TimestampedItem {
    public final long timestamp;
    
    public final CardData item;

    public TimestampedItem(long ts, CardData code) {
        timestamp = ts;
        item = code;
    }
}
