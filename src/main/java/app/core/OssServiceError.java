package app.core;

/**
 * An error answer of the object storage service: the HTTP status, and the code, message, request
 * id, host id and raw body it sent.
 */
public final class OssServiceError extends Exception {
    private static final long serialVersionUID = 1L;

    public final int statusCode;
    public final String errorCode;
    public final String requestId;
    public final String hostId;
    public final String rawMessage;

    public OssServiceError(int statusCode, String message, String errorCode, String requestId, String hostId, String rawMessage) {
        super(message);
        this.statusCode = statusCode;
        this.errorCode = errorCode;
        this.requestId = requestId;
        this.hostId = hostId;
        this.rawMessage = rawMessage;
    }

    @Override
    public final String toString() {
        return "[StatusCode]: " + this.statusCode + ", [Code]: " + this.errorCode + ", [Message]: " + getMessage()
                + ", [Requestid]: " + this.requestId + ", [HostId]: " + this.hostId + ", [RawMessage]: " + this.rawMessage;
    }
}
