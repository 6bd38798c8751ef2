package app.core;

/**
 * Raised when protocol buffer data can't be parsed.
 */
public class ProtobufException extends InvalidProtocolBufferException2 {
    private static final long serialVersionUID = -1616151763072450476L;

    public ProtobufException(String message) {
        super(message);
    }
}
