package app.core;

/**
 * Marks a message list that holds primitive values without boxing them.
 */
public interface NonBoxingList {
}
