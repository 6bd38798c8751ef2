package app.core;

import java.io.IOException;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.Set;

import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.Connection;
import okhttp3.Handshake;
import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.internal.tls.CertificateChainCleaner;

/**
 * Certificate pinning for the HTTP client: on every TLS connection, one certificate of the
 * server's chain (cleaned to the trusted chain when a cleaner is given) must have the public key
 * of one of the pins, or the request fails before it is sent. Plain-text connections carry no
 * certificates and are not checked.
 */
public final class CertPinner implements Interceptor {
    public final Set pins;
    public final CertificateChainCleaner certificateChainCleaner;

    public CertPinner(Set pins, CertificateChainCleaner certificateChainCleaner) {
        this.pins = pins;
        this.certificateChainCleaner = certificateChainCleaner;
    }

    public final void check(String hostname, List<Certificate> peerCertificates) throws SSLPeerUnverifiedException {
        List<Certificate> chain = certificateChainCleaner != null ? certificateChainCleaner.clean(peerCertificates, hostname) : peerCertificates;
        for (Certificate certificate : chain) {
            for (CertPin pin : (Set<CertPin>) pins) {
                if (pin.matches((X509Certificate) certificate)) {
                    return;
                }
            }
        }
        StringBuilder message = new StringBuilder("Certificate pinning failure!\n  Peer certificate chain:");
        for (Certificate certificate : chain) {
            message.append("\n    sha256/").append(okio.ByteString.of(certificate.getPublicKey().getEncoded()).sha256().base64())
                    .append(": ").append(((X509Certificate) certificate).getSubjectDN().getName());
        }
        message.append("\n  Pinned certificates for ").append(hostname).append(":");
        for (CertPin pin : (Set<CertPin>) pins) {
            message.append("\n    ").append(pin);
        }
        throw new SSLPeerUnverifiedException(message.toString());
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        Connection connection = chain.connection();
        Handshake handshake = connection != null ? connection.handshake() : null;
        if (handshake != null) {
            check(chain.request().url().host(), handshake.peerCertificates());
        }
        return chain.proceed(chain.request());
    }
}
