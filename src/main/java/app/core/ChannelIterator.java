package app.core;

/**
 * Iterates over the elements a channel receives.
 */
public interface ChannelIterator {
}
