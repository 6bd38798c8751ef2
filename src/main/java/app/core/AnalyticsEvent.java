/*
 * Immutable record of a named event with a parameter map, stamped with the wall-clock time at
 * construction; toString leaves the parameters out.
 */
package app.core;

import java.util.Map;

public final class AnalyticsEvent {
    public final String name;
    public final Map params;
    public final long timestamp;

    public AnalyticsEvent(String name, Map params) {
        this.timestamp = System.currentTimeMillis();
        this.name = name;
        this.params = params;
    }

    public String toString() {
        return "Event{name='" + this.name + "', timestamp=" + this.timestamp + '}';
    }
}
