package app.core;

import okhttp3.ConnectionSpec;

/**
 * A TLS setting the HTTP client may connect with: PRIMARY is the modern one (TLS 1.2 and 1.3 with
 * current cipher suites), FALLBACK the backwards-compatible one for older servers.
 */
public final class TlsConnectionSpec {
    public static final TlsConnectionSpec PRIMARY = new TlsConnectionSpec(ConnectionSpec.MODERN_TLS);
    public static final TlsConnectionSpec FALLBACK = new TlsConnectionSpec(ConnectionSpec.COMPATIBLE_TLS);
    public final ConnectionSpec spec;

    public TlsConnectionSpec(ConnectionSpec spec) {
        this.spec = spec;
    }
}
