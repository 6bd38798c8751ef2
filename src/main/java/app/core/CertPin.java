package app.core;

import okio.ByteString;

/**
 * One certificate pin, "sha256/" or "sha1/" and the base64 hash of a certificate's public key
 * (its SubjectPublicKeyInfo).
 */
public final class CertPin {
    public final String hashAlgorithm;
    public final ByteString hash;

    public CertPin(String pin) {
        if (pin.startsWith("sha1/")) {
            this.hashAlgorithm = "sha1";
            this.hash = ByteString.decodeBase64(pin.substring("sha1/".length()));
        } else if (pin.startsWith("sha256/")) {
            this.hashAlgorithm = "sha256";
            this.hash = ByteString.decodeBase64(pin.substring("sha256/".length()));
        } else {
            throw new IllegalArgumentException("pins must start with 'sha256/' or 'sha1/': " + pin);
        }
        if (this.hash == null) {
            throw new IllegalArgumentException("Invalid pin hash: " + pin);
        }
    }

    /** Whether the certificate's public key has this pin's hash. */
    public final boolean matches(java.security.cert.X509Certificate certificate) {
        ByteString publicKey = ByteString.of(certificate.getPublicKey().getEncoded());
        return hash.equals("sha1".equals(hashAlgorithm) ? publicKey.sha1() : publicKey.sha256());
    }

    @Override
    public final String toString() {
        return hashAlgorithm + "/" + hash.base64();
    }
}
