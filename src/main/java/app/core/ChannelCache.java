package app.core;

/**
 * What a FilterState of mode 26 is built on (its payload); the project reads nothing from it yet.
 */
public interface ChannelCache {
}
