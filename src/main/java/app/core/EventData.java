package app.core;

/**
 * An event handed to an {@link EventCallback}.
 */
public class EventData {
}
