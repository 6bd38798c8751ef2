package app.core;

/**
 * An illegal state exception carrying a message.
 */
public final class IllegalStateFailure extends IllegalStateException {

    public IllegalStateFailure(String message) {
        super(message);
    }

}
