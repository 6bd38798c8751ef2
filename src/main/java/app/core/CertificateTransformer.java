/*
 * Declares one operation that turns an X509 certificate into another X509 certificate.
 */
package app.core;

import java.security.cert.X509Certificate;

public interface CertificateTransformer {
    X509Certificate transformCertificate(X509Certificate certificate);
}
