package app.core;

/**
 * The event transport runtime: the event clock, the uptime clock and the dispatcher that
 * schedules each event's delivery.
 */
public final class EventRuntime implements EventDependencies {
    public final Object eventClock;
    public final Object uptimeClock;
    public final Object dispatcher;

    public EventRuntime(Object eventClock, Object uptimeClock, Object dispatcher) {
        this.eventClock = eventClock;
        this.uptimeClock = uptimeClock;
        this.dispatcher = dispatcher;
    }
}
