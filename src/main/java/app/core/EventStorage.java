package app.core;

/**
 * Where logged events are kept until they are uploaded.
 */
public interface EventStorage {
}
