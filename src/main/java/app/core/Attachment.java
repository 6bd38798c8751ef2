package app.core;

/**
 * Marks an object that can be attached to a lifecycle and told of its events.
 */
public interface Attachment {
}
