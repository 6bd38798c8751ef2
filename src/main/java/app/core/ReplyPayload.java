package app.core;

/**
 * The result type registered for legacy requests.
 */
public final class ReplyPayload {
}
