/*
 * Provides one shared instance that RSA-encrypts a string with either the built-in public key or a
 * custom key set through setCustomKey, and encodes the result with ByteCodec. getDigest hashes the
 * key text with HashUtil. Both the digest and the encrypted string are computed on first use and
 * kept in fields for later calls.
 */
package com.aliyun.emas.apm.remote.log;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RsaCipher {

    public static final Integer ZERO = 0;

    /**
     * Returns the instance made when InstanceHolder is loaded, so every call gets the same object.
     */
    public static synchronized RsaCipher getInstance() {
        return InstanceHolder.getInstance();
    }

    public String getDigest() {
        // The digest is computed once, from whichever key getKey returns at that moment, and
        // reused afterwards.
        if (cachedDigest == null) {
            cachedDigest = HashUtil.hash(getKey().getBytes());
        }
        return cachedDigest;
    }

    private String cachedDigest;

    private final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQC1cueeBrz4VMOr09PxnO7ILYh6jDhcZwEUgzjPfwy2apBZIHAfGagR8LzN35O0UhvoeN570mJP4g0nLm2KL1H/K1NGYqT254w0sdV51kzO/yu+WcfgPkPLosnR1kVaPqiYKT2Bl1Yi85ZJwApO2y8lPmFwpIrMmKiTYqR2Gmd9nQIDAQAB";

    private String customKey = null;
    private String cachedEncrypted;

    private RsaCipher() {}

    public String encrypt(String stringData) throws IOException,
            InvalidKeyException, NoSuchAlgorithmException,
            InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {

        // Only the first call encrypts; later calls return the stored result without reading
        // stringData.
        if (cachedEncrypted == null) {
            cachedEncrypted = ByteCodec.encode(RsaEncrypter.encrypt(stringData.getBytes(),
                    getKey()));
        }
        return cachedEncrypted== null ? null: cachedEncrypted;
    }

    public void setCustomKey(String customKey) {
        // A null argument is ignored, so a custom key, once set, cannot be cleared back to the
        // built-in key.
        if (customKey != null) {
            this.customKey = customKey;
        }
    }

    public String getKey() {
        return customKey == null ? PUBLIC_KEY: customKey;
    }

    public static abstract class InstanceHolder {
        private static RsaCipher INSTANCE = new RsaCipher();

        public static RsaCipher getInstance() {
            return INSTANCE;
        }
    }
}
