package app.core;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * Accepts a connection only when the certificate is valid for the host it was made for.
 */
public final class PinnedHostnameVerifier implements HostnameVerifier {
    public final String host;

    public PinnedHostnameVerifier(String host) {
        this.host = host;
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(this.host, session);
    }
}
