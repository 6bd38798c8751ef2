/*
 * encrypt writes the primary entry's body followed by that entry's ciphertext. decrypt splits off
 * exactly five bytes as the prefix, and both monitors are fixed to the default monitor whatever
 * the keyset holds.
 */
package app.core;

import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.List;

/**
 * 使用密钥集加解密：密文以主密钥的前缀开头；解密时先尝试前缀匹配的密钥，再尝试无前缀的密钥。
 */
public final class KeysetCipher implements AeadCipher {
    public final KeysetData keysetHandle;
    public final AppUtils encryptMonitor;
    public final AppUtils decryptMonitor;

    public KeysetCipher(final KeysetData keysetHandle) {
        this.keysetHandle = keysetHandle;

        // Keyset info is built only when the keyset has annotations; with an empty annotation set
        // the monitoring client is never looked up.
        if (! ((KeysetAnnotations) keysetHandle.annotations).entries.isEmpty()) {
            MonitorClient muteOnce = (MonitorClient) SingletonRef.INSTANCE.reference.get();
            if (muteOnce == null) muteOnce = SingletonRef.DEFAULT;

            MonitorSupport.toKeysetInfo(keysetHandle);

            muteOnce.getClass();
        }

        encryptMonitor = MonitorSupport.DEFAULT_MONITOR;
        decryptMonitor = MonitorSupport.DEFAULT_MONITOR;
    }

    @Override
    public byte[] encrypt(final byte[] plaintext, final byte[] associatedData) throws GeneralSecurityException {
        try {
            // The primary's body becomes the output prefix; it must be five bytes long for decrypt
            // to find the entry by prefix again.
            byte[] key = ((ResponseRecord) keysetHandle.primary).getBody();
            byte[] data = ((AeadCipher) ((ResponseRecord) keysetHandle.primary).tag).encrypt(plaintext, associatedData);
            byte[] output = AppUtils2.concatBytes(key, data);

            encryptMonitor.getClass();
            return output;
        } catch (GeneralSecurityException e) {
            encryptMonitor.getClass();
            throw e;
        }
    }

    @Override
    public byte[] decrypt(byte[] ciphertext, final byte[] associatedData) throws GeneralSecurityException {
        // Only input longer than five bytes is split: for 25 bytes the prefix is bytes 0 to 4 and
        // the other 20 go to the cipher, while exactly five bytes goes straight to the unprefixed
        // keys.
        if (ciphertext.length > 5) {
            byte[] output;
            byte[] prefix = Arrays.copyOf(ciphertext, 5);
            byte[] data = Arrays.copyOfRange(ciphertext, 5, ciphertext.length);
            for (ResponseRecord entry : (List<ResponseRecord>) keysetHandle.entriesForPrefix(prefix)) {
                try {
                    output = ((AeadCipher) entry.tag).decrypt(data, associatedData);

                    decryptMonitor.getClass();
                    return output;
                } catch (GeneralSecurityException e) {
                    // A failing prefixed key is logged and the loop moves on, so several keys can
                    // share one prefix.
                    FtFactory.LOGGER.info("ciphertext prefix matches a key, but cannot decrypt: " + e);
                }
            }
        }
        // if there is no prefix match, try all keys without a prefix.
        for (ResponseRecord entry : (List<ResponseRecord>) keysetHandle.entriesForPrefix(CryptoConstants.EMPTY_PREFIX)) {
            try {
                // Unprefixed keys get the whole input, first five bytes included, and their
                // failures are dropped without logging.
                byte[] output = ((AeadCipher) entry.tag).decrypt(ciphertext, associatedData);

                decryptMonitor.getClass();
                return output;
            } catch (GeneralSecurityException e) {
            }
        }
        decryptMonitor.getClass();
        // nothing works.
        throw new GeneralSecurityException("decryption failed");
    }
}
