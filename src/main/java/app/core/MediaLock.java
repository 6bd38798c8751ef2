package app.core;

/**
 * The lock that guards a media source's state.
 */
public final class MediaLock {
}
