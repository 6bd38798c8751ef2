/*
 * Authenticated encryption that frames each message as a random IV followed by the output of a
 * shared GcmCipherCore. The variant fixed at construction picks both the core mode and the IV
 * length: variant 0 uses a 12-byte IV, and every other variant uses a 24-byte IV. A packet can
 * only be decrypted by an instance with the same variant and the same aad used to encrypt it.
 */
package app.core;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.util.Arrays;

public final class AeadCipher2 implements AeadCipher {
    public final GcmCipherCore cipher;
    public final int variant;

    public AeadCipher2(byte[] key, int variant) throws GeneralSecurityException {
        this.variant = variant;
        // Only variant 1 builds the core in mode 1; variant 0 and any other value build mode 0.
        this.cipher = variant != 1 ? new GcmCipherCore(key, 0) : new GcmCipherCore(key, 1);
    }

    @Override
    public byte[] encrypt(byte[] plaintext, byte[] aad) throws GeneralSecurityException {
        switch (this.variant) {
            case 0: {
                // The buffer holds the IV, then room for the plaintext plus 16 more bytes written
                // by the core, so a 5-byte plaintext gives 12 + 5 + 16 = 33 bytes. array() returns
                // the whole backing array, IV included.
                ByteBuffer buffer = ByteBuffer.allocate(12 + plaintext.length + 16);
                byte[] iv = SecureRandomUtil.randomBytes(12);
                buffer.put(iv);
                this.cipher.encryptInto(buffer, iv, plaintext, aad);
                return buffer.array();
            }
            default: {
                ByteBuffer buffer = ByteBuffer.allocate(24 + plaintext.length + 16);
                byte[] iv = SecureRandomUtil.randomBytes(24);
                buffer.put(iv);
                this.cipher.encryptInto(buffer, iv, plaintext, aad);
                return buffer.array();
            }
        }
    }

    @Override
    public byte[] decrypt(byte[] packet, byte[] aad) throws GeneralSecurityException {
        switch (this.variant) {
            case 0: {
                // Anything shorter than the IV plus the 16 extra bytes cannot hold a message:
                // under 28 bytes here, or under 40 in the default branch.
                if (packet.length < 12 + 16) {
                    throw new GeneralSecurityException("ciphertext too short");
                }
                byte[] iv = Arrays.copyOf(packet, 12);
                // The wrapped view starts right after the IV and shares the packet array, so the
                // core reads the remaining bytes in place.
                ByteBuffer body = ByteBuffer.wrap(packet, 12, packet.length - 12);
                return this.cipher.decryptFrom(body, iv, aad);
            }
            default: {
                if (packet.length < 24 + 16) {
                    throw new GeneralSecurityException("ciphertext too short");
                }
                byte[] iv = Arrays.copyOf(packet, 24);
                ByteBuffer body = ByteBuffer.wrap(packet, 24, packet.length - 24);
                return this.cipher.decryptFrom(body, iv, aad);
            }
        }
    }
}
