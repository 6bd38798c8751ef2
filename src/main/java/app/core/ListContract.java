package app.core;

/**
 * A list whose elements may be changed.
 */
public interface ListContract {
}
