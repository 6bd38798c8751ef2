package app.core;

import okhttp3.ConnectionSpec;

/**
 * A kind of connection the HTTP client may open: PRIMARY is modern TLS (TLS 1.2 and 1.3 with
 * current cipher suites), FALLBACK plain http, for a server that the api_base_url setting names
 * with an http URL. Whether plain http is allowed at all is still up to the platform's network
 * security policy.
 */
public final class TlsConnectionSpec {
    public static final TlsConnectionSpec PRIMARY = new TlsConnectionSpec(ConnectionSpec.MODERN_TLS);
    public static final TlsConnectionSpec FALLBACK = new TlsConnectionSpec(ConnectionSpec.CLEARTEXT);
    public final ConnectionSpec spec;

    public TlsConnectionSpec(ConnectionSpec spec) {
        this.spec = spec;
    }
}
