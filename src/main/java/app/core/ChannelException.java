package app.core;

/**
 * An error answer from the other side of a channel: its code, message and details.
 */
public final class ChannelException extends RuntimeException {
    public final String code;
    public final Object details;

    public ChannelException(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.details = details;
    }
}
