package app.core;

/**
 * What a message schema is built from: a message type's field layout.
 */
public interface MessageInfo {
}
