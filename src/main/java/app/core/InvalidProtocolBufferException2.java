/*
 * Signals that encoded message bytes could not be parsed. The static factories give a fixed
 * message for each kind of failure: input ending inside a field, an embedded string or message
 * with a negative size, a malformed varint, a zero tag, or a general parse failure. Readers can
 * therefore throw without building the text themselves.
 */
package app.core;

import java.io.IOException;

/**
 * Raised when encoded message bytes can't be parsed.
 */
public class InvalidProtocolBufferException2 extends IOException {
    private static final long serialVersionUID = -1616151763072450476L;

    public InvalidProtocolBufferException2(String message) {
        super(message);
    }

    public static InvalidProtocolBufferException2 truncatedMessage() {
        return new InvalidProtocolBufferException2("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
    }

    public static InvalidProtocolBufferException2 negativeSize() {
        return new InvalidProtocolBufferException2("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
    }

    public static InvalidProtocolBufferException2 malformedVarint() {
        return new InvalidProtocolBufferException2("CodedInputStream encountered a malformed varint.");
    }

    public static InvalidProtocolBufferException2 invalidTag() {
        return new InvalidProtocolBufferException2("Protocol message contained an invalid tag (zero).");
    }

    public static InvalidProtocolBufferException2 parseFailure() {
        return new InvalidProtocolBufferException2("Failed to parse the message.");
    }
}
