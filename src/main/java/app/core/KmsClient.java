package app.core;

import java.security.GeneralSecurityException;

/**
 * Gives the cipher of a key held by a key management service, by the key's URI.
 */
public interface KmsClient {
    KeystoreAesGcm getKeyCipher(String keyUri) throws GeneralSecurityException;
}
