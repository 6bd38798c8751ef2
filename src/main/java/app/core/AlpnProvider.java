package app.core;

import java.util.List;

import javax.net.ssl.SSLSocket;

/**
 * Sets up ALPN on the sockets of one TLS implementation and reads back the protocol it chose.
 */
public interface AlpnProvider {
    boolean isSupported();

    boolean isSupportedSocket(SSLSocket sslSocket);

    String getSelectedProtocol(SSLSocket sslSocket);

    void configureTls(SSLSocket sslSocket, String hostname, List protocols);
}
