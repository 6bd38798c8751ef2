/*
 * Base for callbacks; a subclass implements onEvent to receive each EventData.
 */
package app.core;

/**
 * Receives events.
 */
public abstract class EventCallback {
    public abstract void onEvent(EventData eventData);
}
