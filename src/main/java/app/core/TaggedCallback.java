package app.core;

/**
 * A callback kept beside a value.
 */
public interface TaggedCallback {
}
