package app.core;

/**
 * The status of a key in a keyset; only ENABLED keys are used.
 */
public enum Codec {
    UNKNOWN_STATUS,
    ENABLED,
    DISABLED,
    DESTROYED
}
