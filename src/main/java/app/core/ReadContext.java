package app.core;

/**
 * The way back for a message a ByteBufferReader reads: its answer is sent with reply (null for
 * none).
 */
public interface ReadContext {
    void reply(java.nio.ByteBuffer reply);
}
