package app.core;

/**
 * Gives the field layout of the message types it knows.
 */
public interface MessageFactory {
    boolean isSupported(Class<?> messageType);

    MessageInfo create(Class<?> messageType);
}
