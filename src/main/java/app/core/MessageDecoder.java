package app.core;

import java.nio.ByteBuffer;

/**
 * Turns the bytes of a channel's reply back into a message.
 */
public interface MessageDecoder {
    Object decode(ByteBuffer message);
}
