/*
 * Sets up TLS extensions on one SSLSocket class through reflection. The constructor looks up four
 * methods once, and every call first checks that the socket is an instance of that class.
 * configureTls turns on session tickets, sets the host name when one is given, and passes the ALPN
 * list in its length-prefixed wire form. getSelectedProtocol reads the negotiated protocol back as
 * UTF-8 text, or null. A missing method fails construction with IllegalStateException, and later
 * reflective failures surface as AssertionError.
 */
package app.core;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.List;

import javax.net.ssl.SSLSocket;

/**
 * Sets up session tickets, SNI and ALPN on sockets of an OpenSSLSocketImpl class, through the
 * methods that class declares.
 */
public final class OpenSslSocketAdapter implements AlpnProvider {
    public final Class<?> socketClass;
    private final Method setUseSessionTickets;
    private final Method setHostname;
    private final Method getAlpnSelectedProtocol;
    private final Method setAlpnProtocols;

    public OpenSslSocketAdapter(Class<?> socketClass) {
        this.socketClass = socketClass;
        try {
            // getDeclaredMethod needs this method declared on socketClass itself, while getMethod
            // lets the other three be inherited public methods.
            this.setUseSessionTickets = socketClass.getDeclaredMethod("setUseSessionTickets", boolean.class);
            this.setHostname = socketClass.getMethod("setHostname", String.class);
            this.getAlpnSelectedProtocol = socketClass.getMethod("getAlpnSelectedProtocol");
            this.setAlpnProtocols = socketClass.getMethod("setAlpnProtocols", byte[].class);
        } catch (NoSuchMethodException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final boolean isSupported() {
        // Always true; whether a given socket is handled is decided per call by isSupportedSocket.
        return true;
    }

    @Override
    public final boolean isSupportedSocket(SSLSocket sslSocket) {
        return this.socketClass.isInstance(sslSocket);
    }

    @Override
    public final String getSelectedProtocol(SSLSocket sslSocket) {
        // A socket of another class yields null rather than an exception.
        if (!isSupportedSocket(sslSocket)) {
            return null;
        }
        try {
            byte[] protocol = (byte[]) this.getAlpnSelectedProtocol.invoke(sslSocket);
            // A null array means nothing was negotiated and is passed on as null.
            return protocol == null ? null : new String(protocol, StandardCharsets.UTF_8);
        } catch (IllegalAccessException e) {
            throw new AssertionError(e);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            // Older implementations throw a NullPointerException when no protocol was chosen.
            if (cause instanceof NullPointerException && "ssl == null".equals(cause.getMessage())) {
                return null;
            }
            throw new AssertionError(e);
        }
    }

    @Override
    public final void configureTls(SSLSocket sslSocket, String hostname, List protocols) {
        if (!isSupportedSocket(sslSocket)) {
            return;
        }
        try {
            this.setUseSessionTickets.invoke(sslSocket, true);
            // A null hostname skips only the host-name call; session tickets and ALPN are still
            // set.
            if (hostname != null) {
                this.setHostname.invoke(sslSocket, hostname);
            }
            this.setAlpnProtocols.invoke(sslSocket, lengthPrefixed(protocols));
        } catch (IllegalAccessException | InvocationTargetException e) {
            throw new AssertionError(e);
        }
    }

    /** Each protocol name but HTTP/1.0 as one length byte and its text, as ALPN sends them. */
    private static byte[] lengthPrefixed(List protocols) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Object protocol : protocols) {
            String name = protocol.toString();
            // Skipped names add no bytes, so a list holding only http/1.0 sends an empty array.
            if (name.equals("http/1.0")) {
                continue;
            }
            byte[] bytes = name.getBytes(StandardCharsets.UTF_8);
            // write(int) keeps only the low 8 bits, so a name must be under 256 bytes. Example:
            // ["h2", "http/1.1"] becomes 2,'h','2',8,'h','t','t','p','/','1','.','1', which is 12
            // bytes.
            out.write(bytes.length);
            out.write(bytes, 0, bytes.length);
        }
        return out.toByteArray();
    }
}
