package app.core;

/**
 * One dex file's entry of a runtime profile.
 */
public final class ProfileEntry {
}
