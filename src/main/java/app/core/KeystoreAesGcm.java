package app.core;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;

/**
 * AES-GCM with a key kept in the Android Keystore: b encrypts (the output is the 12-byte IV the
 * keystore chose, then the ciphertext and tag), c decrypts; both take associated data.
 */
public final class KeystoreAesGcm {
    private static final int IV_SIZE = 12;
    private static final int TAG_BITS = 128;
    private final Key key;

    public KeystoreAesGcm(String alias, KeyStore keyStore) throws GeneralSecurityException {
        this.key = keyStore.getKey(alias, null);
        if (this.key == null) {
            throw new java.security.InvalidKeyException("Keystore cannot load the key with ID: " + alias);
        }
    }

    public byte[] b(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        cipher.updateAAD(associatedData);
        byte[] ciphertext = cipher.doFinal(plaintext);
        return ByteBuffer.allocate(IV_SIZE + ciphertext.length).put(cipher.getIV()).put(ciphertext).array();
    }

    public byte[] c(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        if (ciphertext.length < IV_SIZE + TAG_BITS / 8) {
            throw new GeneralSecurityException("ciphertext too short");
        }
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, ciphertext, 0, IV_SIZE));
        cipher.updateAAD(associatedData);
        return cipher.doFinal(ciphertext, IV_SIZE, ciphertext.length - IV_SIZE);
    }
}
