package app.core;

/**
 * A buffered source that reads ahead of another without consuming its bytes.
 */
public interface PeekSource extends BufferedSource {
}
