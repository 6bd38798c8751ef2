package app.core;

/**
 * A number of events of one log source dropped for one reason.
 */
public final class DroppedEvent {
    public final long count;
    public final String source;
    public final CardData reason;

    public DroppedEvent(long count, String source, CardData reason) {
        this.count = count;
        this.source = source;
        this.reason = reason;
    }
}
