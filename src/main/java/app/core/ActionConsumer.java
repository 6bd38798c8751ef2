package app.core;

/**
 * An event captured with its arguments, handed to each listener of a dispatcher in turn.
 */
public interface ActionConsumer {
    void accept(Object listener);
}
