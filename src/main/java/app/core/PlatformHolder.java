package app.core;

/**
 * The one platform instance the TLS adapters share.
 */
public final class PlatformHolder {
    public static final PlatformHolder INSTANCE = new PlatformHolder();

    private PlatformHolder() {
    }
}
