/*
 * Immutable value object that pairs a numeric event id with its transport context and its event.
 * equals, hashCode and toString each cover all three fields.
 */
package app.core;

public final class PersistedEvent {

    public final long eventId;
    public final TransportContext transportContext;
    public final EventInternal event;

    public PersistedEvent(long id, TransportContext transportContext, EventInternal event) {
        eventId = id;
        // Only transportContext is checked for null. event is stored as given, but equals and
        // hashCode call methods on it, so both need a non-null event.
        if (transportContext == null) {
            throw new NullPointerException("Null transportContext");
        }
        this.transportContext = transportContext;
        this.event = event;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof PersistedEvent) {
            PersistedEvent that = (PersistedEvent) o;
            return (this.eventId == that.eventId)
                    && (this.transportContext.equals(that.transportContext))
                    && (this.event.equals(that.event));
        }
        return false;
    }

    public int hashCode() {
        int h$ = 1;
        // Each field is mixed in by multiplying by 1000003 and then XORing. The hash therefore
        // depends on the order of the fields.
        h$ *= 1000003;
        long $id = this.eventId;
        // Folds the 64-bit id into an int by XORing its high and low halves. For example, id 1
        // gives 1, and id 2^32 also gives 1.
        h$ ^= (int) (($id >>> 32) ^ $id);
        h$ *= 1000003;
        h$ ^= this.transportContext.hashCode();
        h$ *= 1000003;
        h$ ^= this.event.hashCode();
        return h$;
    }

    public String toString() {
        return "PersistedEvent{"
                + "id=" + eventId
                + ", "+ "transportContext=" + transportContext
                + ", " + "event=" + event
                + "}";
    }
}
