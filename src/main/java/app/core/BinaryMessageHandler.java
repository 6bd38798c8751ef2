/*
 * Callback contract for consuming one binary message delivered as a ByteBuffer.
 */
package app.core;

import java.nio.ByteBuffer;

public interface BinaryMessageHandler {
    void consume(ByteBuffer buffer);
}
