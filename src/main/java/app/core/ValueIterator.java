package app.core;

/**
 * A lock taken by suspending code; held across a suspension by the frame that took it.
 */
public interface ValueIterator {
}
