/*
 * Contract for authenticated encryption: both directions take the data plus associated data and
 * report failure with GeneralSecurityException.
 */
package app.core;

import java.security.GeneralSecurityException;

public interface AeadCipher {
    byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException;

    /**
     * Decrypts ciphertext with associatedData.
     */
    byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException;
}
