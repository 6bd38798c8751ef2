package app.core;

/**
 * An HMAC key; key serializers are registered by this class.
 */
public final class HmacKeyFormat {
}
