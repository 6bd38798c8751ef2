/*
 * Encrypts and decrypts with AES-GCM, using a 12-byte IV and a 16-byte tag. The constructor checks
 * CryptoFeatures and wraps the raw key in an AesGcmKey. Both directions take the Cipher from
 * AesGcmKey.DEFAULT_FACTORY.get() and call init, then updateAAD, then doFinal on it in that order.
 * The key's prependIv flag decides whether the IV travels as the first 12 bytes of the ciphertext.
 */
package app.core;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Arrays;

import javax.crypto.Cipher;

public final class AesGcmCipher implements AeadCipher {
    public final AesGcmKey gcmKey;

    public AesGcmCipher(byte[] key) throws GeneralSecurityException {
        // Construction fails before the key is built when the feature check reports AES-GCM as
        // incompatible, so no instance exists in that mode.
        if (!CryptoFeatures.ALGORITHM_REQUIRES_BORINGCRYPTO.isCompatible()) {
            throw new GeneralSecurityException("Can not use AES-GCM in FIPS-mode, as BoringCrypto module is not available.");
        }
        this.gcmKey = new AesGcmKey(key);
    }

    @Override // app.core.AeadCipher
    public final byte[] encrypt(byte[] plaintext, byte[] associatedData) throws GeneralSecurityException {
        byte[] iv = SecureRandomUtil.randomBytes(12);
        AesGcmKey aesGcmKey = this.gcmKey;
        if (iv.length != 12) {
            throw new GeneralSecurityException("iv is wrong size");
        }
        // 2147483619 is Integer.MAX_VALUE minus 28, so the plaintext plus a 12-byte IV plus a
        // 16-byte tag still fits in an int-sized array.
        if (plaintext.length > 2147483619) {
            throw new GeneralSecurityException("plaintext too long");
        }
        // For example, a 100-byte plaintext with prependIv gives 112 here and a 128-byte output
        // array.
        int length = aesGcmKey.prependIv ? plaintext.length + 12 : plaintext.length;
        byte[] output = new byte[length + 16];
        if (aesGcmKey.prependIv) {
            System.arraycopy(iv, 0, output, 0, 12);
        }
        AlgorithmParameterSpec spec = AesGcmKey.createParameterSpec(iv);
        ((Cipher) AesGcmKey.DEFAULT_FACTORY.get()).init(1, aesGcmKey.keySpec, spec);
        // Null and empty associated data are treated the same: neither is passed to updateAAD.
        if (associatedData != null && associatedData.length != 0) {
            ((Cipher) AesGcmKey.DEFAULT_FACTORY.get()).updateAAD(associatedData);
        }
        int outputOffset = aesGcmKey.prependIv ? 12 : 0;
        int written = ((Cipher) AesGcmKey.DEFAULT_FACTORY.get()).doFinal(plaintext, 0, plaintext.length, output, outputOffset);
        // doFinal returns the bytes written, which should be the plaintext length plus the 16-byte
        // tag. Any other count is reported through the size of the tag.
        if (written == plaintext.length + 16) {
            return output;
        }
        throw new GeneralSecurityException(String.format("encryption failed; GCM tag must be %s bytes, but got only %s bytes", 16, Integer.valueOf(written - plaintext.length)));
    }

    @Override // app.core.AeadCipher
    public final byte[] decrypt(byte[] ciphertext, byte[] associatedData) throws GeneralSecurityException {
        // The IV is always taken from the first 12 bytes of the input. Arrays.copyOf pads with
        // zeros when the input is shorter.
        byte[] iv = Arrays.copyOf(ciphertext, 12);
        AesGcmKey aesGcmKey = this.gcmKey;
        if (iv.length != 12) {
            throw new GeneralSecurityException("iv is wrong size");
        }
        // 28 is a 12-byte IV plus a 16-byte tag. Without a prepended IV, the minimum is the
        // 16-byte tag alone.
        int minLength = aesGcmKey.prependIv ? 28 : 16;
        if (ciphertext.length < minLength) {
            throw new GeneralSecurityException("ciphertext too short");
        }
        if (aesGcmKey.prependIv && !ByteBuffer.wrap(iv).equals(ByteBuffer.wrap(ciphertext, 0, 12))) {
            throw new GeneralSecurityException("iv does not match prepended iv");
        }
        AlgorithmParameterSpec spec = AesGcmKey.createParameterSpec(iv);
        ((Cipher) AesGcmKey.DEFAULT_FACTORY.get()).init(2, aesGcmKey.keySpec, spec);
        if (associatedData != null && associatedData.length != 0) {
            ((Cipher) AesGcmKey.DEFAULT_FACTORY.get()).updateAAD(associatedData);
        }
        // With prependIv, decryption starts after the 12 IV bytes and covers the rest. For a
        // 128-byte input that is offset 12 and length 116.
        int offset = !aesGcmKey.prependIv ? 0 : 12;
        int length = ciphertext.length;
        if (aesGcmKey.prependIv) {
            length -= 12;
        }
        // doFinal checks the tag and throws a GeneralSecurityException subclass on mismatch, so no
        // plaintext is returned for tampered input.
        return ((Cipher) AesGcmKey.DEFAULT_FACTORY.get()).doFinal(ciphertext, offset, length);
    }
}
