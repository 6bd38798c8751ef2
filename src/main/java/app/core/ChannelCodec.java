/*
 * Converts messages to and from UTF-8 byte buffers. Encoding writes the message's toString into a
 * new buffer, and decoding reads a buffer's remaining bytes back into a String; null maps to null
 * both ways.
 */
package app.core;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * A basic channel's text format: each message is a string as UTF-8 bytes.
 */
public final class ChannelCodec implements MessageCodec, MessageDecoder {
    public static final ChannelCodec instance = new ChannelCodec();

    @Override
    public ByteBuffer encodeMessage(Object message) {
        if (message == null) {
            return null;
        }
        byte[] bytes = message.toString().getBytes(StandardCharsets.UTF_8);
        ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length);
        buffer.put(bytes);
        // The flip sets the position to 0 and the limit to the byte count, so a reader sees
        // exactly the encoded bytes.
        buffer.flip();
        return buffer;
    }

    @Override
    public Object decode(ByteBuffer message) {
        if (message == null) {
            return null;
        }
        // The buffer is read from its position to its limit, which advances the caller's buffer to
        // its end.
        byte[] bytes = new byte[message.remaining()];
        message.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
