package app.core;

import java.nio.ByteBuffer;

/**
 * Turns a channel's messages into bytes.
 */
public interface MessageCodec {
    ByteBuffer encodeMessage(Object message);
}
