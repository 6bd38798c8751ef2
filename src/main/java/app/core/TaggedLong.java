/*
 * Immutable label with a long timestamp; toString shows only the label, never the timestamp.
 */
package app.core;

public final class TaggedLong {
    public final String label;
    public final long timestamp;

    public TaggedLong(String label, long timestamp) {
        super();
        this.label = label;
        this.timestamp = timestamp;
    }

    @Override
    public final String toString() {
        return this.label;
    }
}
