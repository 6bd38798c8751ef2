/*
 * Encrypts data of any length with an RSA public key by splitting it into blocks, encrypting each
 * block separately and concatenating the results.
 */
package com.aliyun.emas.apm.remote.log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * RSA 加密类
 */
public abstract class RsaEncrypter {

    public static byte[] encrypt(byte[] content, String base64EncPublicKey)
        throws IOException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

        // 处理公钥，解码
        byte[] publicKeyBytes = ByteCodec.decode(base64EncPublicKey);
        // The decoded bytes must form an X.509 public key structure, whatever the variable is
        // called.
        X509EncodedKeySpec pkcs8EncodedKeySpec = new X509EncodedKeySpec(publicKeyBytes);
        KeyFactory keyFactory = KeyFactory.getInstance("RSA");
        PublicKey publicKey = keyFactory.generatePublic(pkcs8EncodedKeySpec);
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        int inputLen = content.length;
        int readLen = 0;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // 117 is the largest input that PKCS#1 v1.5 padding allows for a 128-byte modulus (128
        // minus 11); larger keys also accept blocks of this size.
        int readLimit = 117;
        int curLen = 0;
        // Example: 250 bytes give blocks of 117, 117 and 16, so three doFinal calls run. Each
        // output block has the modulus length, so a 128-byte key yields 384 bytes. Empty input
        // skips the loop and returns an empty array.
        while (inputLen - readLen > 0) {
            byte[] bytes;
            if (inputLen - readLen > readLimit) {
                bytes = cipher.doFinal(content, readLen, readLimit);
            } else {
                bytes = cipher.doFinal(content, readLen, inputLen - readLen);
            }
            stream.write(bytes, 0, bytes.length);
            curLen++;
            readLen = curLen * readLimit;
        }
        byte[] encryptBytes = stream.toByteArray();
        stream.close();
        return encryptBytes;
    }
}
