/*
 * Encrypts and decrypts with ChaCha20-Poly1305 through the platform Cipher, under a key fixed at
 * construction. Both directions go through cipher, which checks the nonce length for the mode and,
 * in mode 1, derives a subkey with hChaCha20 and a 12-byte nonce. It then builds a new Cipher and
 * feeds it the associated data, so no Cipher is shared between calls.
 */
package app.core;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * ChaCha20-Poly1305 with a 32-byte key. Mode 0 takes a 12-byte nonce; mode 1 (XChaCha20-Poly1305)
 * takes a 24-byte one: its first 16 bytes derive a subkey through HChaCha20 and the last 8 form
 * the nonce.
 */
public final class GcmCipherCore {
    private static final int[] SIGMA = {0x61707865, 0x3320646e, 0x79622d32, 0x6b206574};
    public final byte[] key;
    public final int mode;

    public GcmCipherCore(byte[] key, int mode) throws GeneralSecurityException {
        if (key.length != 32) {
            throw new GeneralSecurityException("The key length in bytes must be 32.");
        }
        // Cloned so that later changes to the caller's array don't alter the key.
        this.key = key.clone();
        this.mode = mode;
    }

    /**
     * Writes the ciphertext of plaintext, then its 16-byte tag, into output.
     */
    public final void encryptInto(ByteBuffer output, byte[] nonce, byte[] plaintext, byte[] aad) throws GeneralSecurityException {
        // output needs room for the plaintext length plus the 16-byte tag, or the put fails with a
        // BufferOverflowException.
        output.put(cipher(Cipher.ENCRYPT_MODE, nonce, aad).doFinal(plaintext));
    }

    /**
     * The plaintext of ciphertext (its tag at the end); fails when the tag doesn't match.
     */
    public final byte[] decryptFrom(ByteBuffer ciphertext, byte[] nonce, byte[] aad) throws GeneralSecurityException {
        byte[] bytes = new byte[ciphertext.remaining()];
        ciphertext.get(bytes);
        return cipher(Cipher.DECRYPT_MODE, nonce, aad).doFinal(bytes);
    }

    private Cipher cipher(int opmode, byte[] nonce, byte[] aad) throws GeneralSecurityException {
        byte[] cipherKey = key;
        byte[] cipherNonce = nonce;
        // Any mode other than 1 takes the 12-byte path.
        if (mode == 1) {
            if (nonce.length != 24) {
                throw new GeneralSecurityException("The nonce length in bytes must be 24.");
            }
            cipherKey = hChaCha20(key, nonce);
            // The derived nonce is four zero bytes followed by nonce bytes 16 to 23: bytes 16..23
            // land at 4..11, and 0..3 keep their zero default.
            cipherNonce = new byte[12];
            System.arraycopy(nonce, 16, cipherNonce, 4, 8);
        } else if (nonce.length != 12) {
            throw new GeneralSecurityException("The nonce length in bytes must be 12.");
        }
        Cipher cipher;
        try {
            // If the provider lacks this transformation name, the other name is tried; a failure
            // there propagates to the caller.
            cipher = Cipher.getInstance("ChaCha20-Poly1305");
        } catch (GeneralSecurityException e) {
            cipher = Cipher.getInstance("ChaCha20/Poly1305/NoPadding");
        }
        cipher.init(opmode, new SecretKeySpec(cipherKey, "ChaCha20"), new IvParameterSpec(cipherNonce));
        // Null and empty associated data are both skipped, so they authenticate the same way.
        if (aad != null && aad.length != 0) {
            cipher.updateAAD(aad);
        }
        return cipher;
    }

    /** The 32-byte subkey of HChaCha20 for key and the first 16 bytes of nonce. */
    private static byte[] hChaCha20(byte[] key, byte[] nonce) {
        int[] state = new int[16];
        // The state is four constant words, then eight little-endian key words, then four
        // little-endian words from nonce bytes 0 to 15.
        System.arraycopy(SIGMA, 0, state, 0, 4);
        ByteBuffer.wrap(key).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().get(state, 4, 8);
        ByteBuffer.wrap(nonce, 0, 16).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().get(state, 12, 4);
        for (int i = 0; i < 10; i++) {
            quarterRound(state, 0, 4, 8, 12);
            quarterRound(state, 1, 5, 9, 13);
            quarterRound(state, 2, 6, 10, 14);
            quarterRound(state, 3, 7, 11, 15);
            quarterRound(state, 0, 5, 10, 15);
            quarterRound(state, 1, 6, 11, 12);
            quarterRound(state, 2, 7, 8, 13);
            quarterRound(state, 3, 4, 9, 14);
        }
        ByteBuffer out = ByteBuffer.allocate(32).order(ByteOrder.LITTLE_ENDIAN);
        // The subkey is state words 0-3 then 12-15, written little-endian, without adding the
        // input state back.
        out.asIntBuffer().put(Arrays.copyOfRange(state, 0, 4)).put(Arrays.copyOfRange(state, 12, 16));
        return out.array();
    }

    private static void quarterRound(int[] x, int a, int b, int c, int d) {
        x[a] += x[b];
        x[d] = Integer.rotateLeft(x[d] ^ x[a], 16);
        x[c] += x[d];
        x[b] = Integer.rotateLeft(x[b] ^ x[c], 12);
        x[a] += x[b];
        x[d] = Integer.rotateLeft(x[d] ^ x[a], 8);
        x[c] += x[d];
        x[b] = Integer.rotateLeft(x[b] ^ x[c], 7);
    }
}
