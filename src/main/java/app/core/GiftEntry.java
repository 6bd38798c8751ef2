package app.core;

/**
 * One gift of a round, as sent to the server.
 */
public final class GiftEntry {
}
