package app.core;

import java.io.IOException;

/**
 * Thrown when the peer or this side reset a stream; errorCode tells why.
 */
public final class StreamResetException extends IOException {
    public final ErrorCode errorCode;

    public StreamResetException(ErrorCode errorCode) {
        super("stream was reset: " + errorCode);
        this.errorCode = errorCode;
    }
}
