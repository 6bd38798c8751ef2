package app.core;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES in counter mode: the IV of ivSize bytes, padded with zeros to a block, starts the counter.
 */
public final class CtrCipher implements IvCipher {
    public final SecretKeySpec keySpec;
    public final int ivSize;

    public CtrCipher(byte[] key, int ivSize) throws GeneralSecurityException {
        KeySizeValidator.validateAesKeySize(key.length);
        if (ivSize < 12 || ivSize > 16) {
            throw new GeneralSecurityException("invalid IV size");
        }
        this.keySpec = new SecretKeySpec(key, "AES");
        this.ivSize = ivSize;
    }

    /**
     * Encrypts or decrypts inputLen bytes of input from inputOffset into output at outputOffset;
     * in counter mode both are the same operation.
     */
    public final void process(byte[] input, int inputOffset, int inputLen, byte[] output, int outputOffset, byte[] iv, boolean encrypt) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
        cipher.init(encrypt ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(Arrays.copyOf(iv, 16)));
        if (cipher.doFinal(input, inputOffset, inputLen, output, outputOffset) != inputLen) {
            throw new GeneralSecurityException("stored output's length does not match input's length");
        }
    }
}
