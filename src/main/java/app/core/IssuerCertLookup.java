/*
 * Finds the issuing CA certificate for a certificate from a fixed set of CA certificates. The
 * constructor indexes the CAs by subject name, grouping CAs that share a subject.
 * transformCertificate looks up the certificate's issuer name and returns the first candidate
 * whose public key verifies its signature, or null. Equality and hash code depend only on that
 * index.
 */
package app.core;

import java.security.cert.X509Certificate;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import javax.security.auth.x500.X500Principal;

public final class IssuerCertLookup implements CertificateTransformer {

    public final LinkedHashMap issuerMap;

    public IssuerCertLookup(X509Certificate... caCerts) {
        Preconditions.checkNotNull(caCerts, "caCerts");
        LinkedHashMap issuerMap = new LinkedHashMap<>();
        for (X509Certificate caCert : caCerts) {
            X500Principal subject = caCert.getSubjectX500Principal();
            Preconditions.checkNotNullExpressionValue(subject, "caCert.subjectX500Principal");
            Object entry = issuerMap.get(subject);
            if (entry == null) {
                // Sets keep insertion order and drop a certificate passed twice, since
                // X509Certificate equality compares encoded forms.
                entry = new LinkedHashSet();
                issuerMap.put(subject, entry);
            }
            ((Set) entry).add(caCert);
        }
        this.issuerMap = issuerMap;
    }

    @Override
    public X509Certificate transformCertificate(X509Certificate certificate) {
        X500Principal issuerDn = certificate.getIssuerX500Principal();
        Set candidates = (Set) this.issuerMap.get(issuerDn);
        if (candidates == null) {
            return null;
        }
        // Return the first CA certificate whose key verifies the signature
        for (X509Certificate candidate : (Iterable<X509Certificate>) candidates) {
            boolean verified = false;
            try {
                certificate.verify(candidate.getPublicKey());
                verified = true;
            } catch (Exception ignored) {
            }
            if (verified) {
                return candidate;
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        return other instanceof IssuerCertLookup
                && Preconditions.areEqual(((IssuerCertLookup) other).issuerMap, issuerMap);
    }

    public int hashCode() {
        return issuerMap.hashCode();
    }
}
