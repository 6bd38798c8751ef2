/*
 * Protobuf parsing exception raised with a fixed message when a tag's wire type is invalid.
 */
package app.core;

public final class InvalidWireTypeException extends ProtobufException {
    public InvalidWireTypeException() {
        super("Protocol message tag had invalid wire type.");
    }

    private static final long serialVersionUID = 3283890091615336259L;
}
