package app.core;

/**
 * Picks the builder constructor that builds an HMAC key; always passed as null.
 */
public final class HmacKeyToken {
}
