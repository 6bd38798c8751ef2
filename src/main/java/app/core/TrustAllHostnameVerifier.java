package app.core;

import org.conscrypt.ConscryptHostnameVerifier;

/**
 * Single shared instance. Other code uses INSTANCE and never constructs one.
 */
public final class TrustAllHostnameVerifier implements ConscryptHostnameVerifier {
  public static final TrustAllHostnameVerifier INSTANCE = new TrustAllHostnameVerifier();

  /** Accepts every host: the TLS provider leaves host checks to the HTTP engine's own verifier. */
  @Override
  public boolean verify(java.security.cert.X509Certificate[] certificates, String hostname, javax.net.ssl.SSLSession session) {
    return true;
  }
}
