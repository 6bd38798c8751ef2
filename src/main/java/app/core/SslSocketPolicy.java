/*
 * Decides per SSL socket whether it applies, and creates an AlpnProvider for that socket.
 */
package app.core;

import javax.net.ssl.SSLSocket;

public interface SslSocketPolicy {
    boolean isSupported(SSLSocket sslSocket);

    AlpnProvider createAdapter(SSLSocket sslSocket);
}
