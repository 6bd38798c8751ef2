package app.core;

/**
 * A keyset entry's primitive built from the whole key, prefix included.
 */
public interface Request {
}
