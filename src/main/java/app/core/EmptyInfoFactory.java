package app.core;

/**
 * The message factory used when no other can be loaded: it supports no message type.
 */
public final class EmptyInfoFactory implements MessageFactory {
    public final boolean isSupported(Class<?> messageType) {
        return false;
    }

    public final MessageInfo create(Class<?> messageType) {
        throw new IllegalStateException("This should never be called.");
    }
}
