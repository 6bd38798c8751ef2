/*
 * Implements AlpnProvider with Android's SSLSockets and the SSLSocket API. It reports the protocol
 * a handshake chose, checks socket support, and writes the ALPN protocol list into a socket's
 * SSLParameters.
 */
package app.core;

import android.net.ssl.SSLSockets;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLParameters;
import javax.net.ssl.SSLSocket;

public final class SslSocketAdapter implements AlpnProvider {
    public static final SpecBuilder COMPATIBLE_SPEC = new SpecBuilder(15, 0);

    @Override // AlpnProvider
    public final String getSelectedProtocol(SSLSocket sslSocket) {
        String applicationProtocol = sslSocket.getApplicationProtocol();
        // The socket's value is returned only when it is non-null and the check against the empty
        // string fails; otherwise the result is null.
        if (applicationProtocol == null || Preconditions.g(applicationProtocol, "")) {
            return null;
        }
        return applicationProtocol;
    }

    @Override // AlpnProvider
    public final boolean isSupportedSocket(SSLSocket sslSocket) {
        return SSLSockets.isSupportedSocket(sslSocket);
    }

    @Override // AlpnProvider
    public final boolean isSupported() {
        return COMPATIBLE_SPEC.p();
    }

    @Override // AlpnProvider
    public final void configureTls(SSLSocket sslSocket, String str, List list) {
        try {
            Preconditions.p(list, "protocols");
            try {
                ViewUtils.enableSessionTickets(sslSocket);
                // getSSLParameters returns a copy, so the protocol list takes effect only once the
                // parameters are written back below.
                SSLParameters sSLParameters = sslSocket.getSSLParameters();
                PlatformHolder platformHolder = PlatformHolder.INSTANCE;
                List<String> t = SpecBuilder.e(list);
                sSLParameters.setApplicationProtocols((String[]) t.toArray(new String[0]));
                sslSocket.setSSLParameters(sSLParameters);
            } catch (IllegalArgumentException e) {
                throw new IOException("Android internal error", e);
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged, which lets the IOException escape a
            // method with no throws clause.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
