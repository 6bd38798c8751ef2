package app.core;

/**
 * Marks a callback that takes the data of IM SDK calls.
 */
public interface DataListener {
}
