package app.core;

/**
 * Makes the trace session a named subscription is recorded under.
 */
public interface TaskCreator {
    TraceSession createSubscriber(String name, SubscribeSpec spec);
}
