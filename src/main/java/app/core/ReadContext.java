package app.core;

/**
 * State handed to a ByteBufferReader while it reads.
 */
public interface ReadContext {
}
