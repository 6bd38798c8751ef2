/*
 * Wraps the platform's default HTTPS socket factory for one fixed host. A socket layered over an
 * existing connection is created for that host, whatever peer name the caller passes, and its TLS
 * handshake is done before the socket is returned. Plain socket creation and cipher suite queries
 * go straight to the default factory.
 */
package app.core;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

/**
 * The default TLS socket factory, for connections to one host: layered sockets are opened with
 * that host's name, so the server is asked for its certificate by name (SNI).
 */
public final class HostnameVerifyingSocketFactory extends SSLSocketFactory {
    public final String host;
    /**
     * Read when each instance is constructed, so a later change to the default factory does not
     * reach an existing instance.
     */
    public final SSLSocketFactory delegate = HttpsURLConnection.getDefaultSSLSocketFactory();

    public HostnameVerifyingSocketFactory(String host) {
        this.host = host;
    }

    @Override
    public final String[] getDefaultCipherSuites() {
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public final String[] getSupportedCipherSuites() {
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public final Socket createSocket(Socket socket, String peerHost, int port, boolean autoClose) throws IOException {
        // peerHost is ignored here: the delegate is given the host field instead, so every layered
        // socket from this factory names the same server.
        SSLSocket ssl = (SSLSocket) delegate.createSocket(socket, host, port, autoClose);
        // Handshaking here makes a TLS failure surface as an IOException from this call rather
        // than on the first read or write.
        ssl.startHandshake();
        return ssl;
    }

    @Override
    public final Socket createSocket(String peerHost, int port) throws IOException {
        // These overloads open sockets that are not layered over a connection, so the fixed host
        // plays no part in them.
        return delegate.createSocket(peerHost, port);
    }

    @Override
    public final Socket createSocket(String peerHost, int port, InetAddress localHost, int localPort) throws IOException {
        return delegate.createSocket(peerHost, port, localHost, localPort);
    }

    @Override
    public final Socket createSocket(InetAddress address, int port) throws IOException {
        return delegate.createSocket(address, port);
    }

    @Override
    public final Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return delegate.createSocket(address, port, localAddress, localPort);
    }
}
