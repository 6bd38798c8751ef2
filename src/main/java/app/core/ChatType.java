package app.core;

/**
 * What a shared link points at.
 */
public enum ChatType {
    USER,
    GROUP,
    NONE
}
