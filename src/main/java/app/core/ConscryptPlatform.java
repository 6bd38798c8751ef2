/*
 * Recognizes SSL sockets whose class lies under the Play Services Conscrypt package. For such
 * sockets it builds an adapter from the nearest class named OpenSSLSocketImpl in the socket's
 * hierarchy. createAdapter throws AssertionError when no such class exists, so isSupported is the
 * check that precedes it.
 */
package app.core;

import javax.net.ssl.SSLSocket;

/**
 * Socket policy for sockets whose classes live in the Play Services Conscrypt package.
 */
public final class ConscryptPlatform implements SslSocketPolicy {
  public final String packagePrefix;

  public ConscryptPlatform() {
    packagePrefix = "com.google.android.gms.org.conscrypt";
  }

  @Override public boolean isSupported(SSLSocket sslSocket) {
    // The appended dot keeps packages that merely share the prefix text from matching.
    return StringExtensions.startsWith(
            sslSocket.getClass().getName(), packagePrefix + ".", false);
  }

  @Override
  public AlpnProvider createAdapter(SSLSocket sslSocket) {
    Class<?> currentClass = sslSocket.getClass();
    while (true) {
      if (Preconditions.areEqual(currentClass.getSimpleName(), "OpenSSLSocketImpl")) {
        return new OpenSslSocketAdapter(currentClass);
      }
      currentClass = currentClass.getSuperclass();
      if (currentClass == null) {
        throw new AssertionError(
            "No OpenSSLSocketImpl superclass of socket of type " + sslSocket.getClass());
      }
    }
  }
}
