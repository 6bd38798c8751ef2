package app.core;

import org.conscrypt.ConscryptHostnameVerifier;

/**
 * Single shared instance. Other code uses INSTANCE and never constructs one.
 */
public final class TrustAllHostnameVerifier implements ConscryptHostnameVerifier {
  public static final TrustAllHostnameVerifier INSTANCE = new TrustAllHostnameVerifier();
}
