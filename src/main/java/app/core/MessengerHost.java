package app.core;

/**
 * The engine's own messenger (its executor), as against the messenger a view hands out; channels
 * on it are the engine-wide ones.
 */
public interface MessengerHost extends MessageChannel {
}
