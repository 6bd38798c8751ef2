/*
 * Decrypts AES-GCM payloads whose first 12 bytes are the nonce, using a 32-byte key fetched from
 * the native "security" library on every call and zero-filled afterwards. If the library is
 * missing, nothing fails at class load; decryptBytes then throws IllegalStateException.
 */
package com.meldero.maiyou.security;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class AESEncryption {


    static {

        try {
            System.loadLibrary("security");
        } catch (UnsatisfiedLinkError e) {}
    }
    private static native byte[] getNativeEncryptionKey();

    public static byte[] decryptBytes(byte[] data) {

        if (data.length == 0) {
            return new byte[0];
        }
        // Inputs of 1 to 12 bytes carry no ciphertext. Inputs under 28 bytes still fail later,
        // because GCM needs the 16-byte tag, and that failure is wrapped below.
        if (data.length <= 12) {
            throw new IllegalArgumentException("Encrypted bytes too short");
        }
        byte[] keyBytes = null;
        try {// 检查原生调用是否成功和返回结果
            try {
                keyBytes = getNativeEncryptionKey();
            } catch (UnsatisfiedLinkError e) {}
            if (keyBytes == null || keyBytes.length != 32) {
                throw new IllegalStateException("Native encryption key unavailable in non-debug build");
            }
            SecretKeySpec keySpec = new SecretKeySpec(keyBytes, "AES");

            byte[] iv = new byte[12];
            // For example, a 40-byte input splits into a 12-byte nonce and 28 bytes of ciphertext
            // plus tag, which decrypts to 12 plaintext bytes.
            byte[] actualData = new byte[data.length - 12];

            System.arraycopy(data, 0, iv, 0, 12);
            System.arraycopy(data, 12, actualData, 0, actualData.length);

            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, keySpec, new GCMParameterSpec(128, iv));
            byte[] dec2 = cipher.doFinal(actualData);
            return dec2;
        } catch (Exception e) {
            throw new IllegalStateException("AES bytes decrypt failed", e);
        } finally {
            if (keyBytes != null) {
                Arrays.fill(keyBytes, (byte) 0);
            }
        }
    }
}
