package app.core;

/**
 * What a schema carries along while it parses a message straight from a byte array.
 */
public final class DecodeContext {
}
