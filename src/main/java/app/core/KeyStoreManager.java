package app.core;

import android.security.keystore.KeyGenParameterSpec;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.cert.CertificateException;
import java.util.Arrays;

import javax.crypto.KeyGenerator;

public final class KeyStoreManager implements KmsClient {
    /**
     * Static, so the check-then-generate in createKeyIfAbsent cannot interleave between two
     * callers of that method, even though each call uses its own manager.
     */
    public static final Object LOCK = new Object();
    public final String boundAlias;
    /**
     * Not final because containsKey replaces it with a freshly loaded keystore.
     */
    public KeyStore keyStore;

    public KeyStoreManager() throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException {
        // Bound to no alias, on the Android Keystore.
        this.boundAlias = null;
        this.keyStore = KeyStore.getInstance("AndroidKeyStore");
        // A KeyStore must be loaded before any query; for AndroidKeyStore a null parameter is
        // enough.
        this.keyStore.load(null);
    }

    public static boolean createKeyIfAbsent(String str) throws GeneralSecurityException {
        try {
            KeyStoreManager keyStoreManager = new KeyStoreManager();
            synchronized (LOCK) {
                if (!keyStoreManager.containsKey(str)) {
                    generateKey(str);
                    return true;
                }
                return false;
            }
        } catch (Throwable throwable) {
            // Rethrows the original throwable unchanged, so checked exceptions from the
            // constructor or key generation reach the caller unwrapped.
            throw rethrowUnchecked(throwable);
        }
    }

    /**
     * Creates a 256-bit AES key in GCM mode with no padding inside AndroidKeyStore, under the
     * alias the key URI names. Purpose 3 is encrypt plus decrypt (1 | 2).
     */
    public static void generateKey(String str) throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException {
        String string = keyAlias(str);
        KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
        keyGenerator.init(new KeyGenParameterSpec.Builder(string, 3)
                .setKeySize(256)
                .setBlockModes("GCM")
                .setEncryptionPaddings("NoPadding")
                .build());
        keyGenerator.generateKey();
    }

    public final synchronized KeystoreAesGcm getKeyCipher(String str) throws GeneralSecurityException {
        String str2 = this.boundAlias;
        // With the only constructor shown, boundAlias is null, so this check never rejects a URI.
        if (str2 != null) {
            if (!str2.equals(str)) {
                throw new GeneralSecurityException(String.format("this client is bound to %s, cannot load keys bound to %s", this.boundAlias, str));
            }
        }
        KeystoreAesGcm keyCipher = new KeystoreAesGcm(keyAlias(str), this.keyStore);
        // Round-trips 10 random bytes through b and then c with empty associated data, and refuses
        // to return the cipher unless the original bytes come back.
        byte[] bytes = SecureRandomUtil.randomBytes(10);
        byte[] bArr = new byte[0];
        if (!Arrays.equals(bytes, keyCipher.c(keyCipher.b(bytes, bArr), bArr))) {
            throw new KeyStoreException("cannot use Android Keystore: encryption/decryption of non-empty message and empty aad returns an incorrect result");
        }
        return keyCipher;
    }

    public final synchronized boolean containsKey(String str) throws GeneralSecurityException {
        // A URI without the prefix throws IllegalArgumentException before the keystore is touched.
        String string = keyAlias(str);
        try {
            return this.keyStore.containsAlias(string);
        } catch (NullPointerException unused) {
            // Reload the keystore after a short random delay and retry.
            try {
                // Math.random() * 40 lies in [0, 40), so after truncation the pause is 0 to 39 ms;
                // for example, 0.999 gives 39.
                long random = (long) ((int) (Math.random() * 40.0d));
                try {
                    Thread.sleep(random);
                } catch (InterruptedException unused2) {
                }
                KeyStore instance = KeyStore.getInstance("AndroidKeyStore");
                this.keyStore = instance;
                instance.load(null);
            } catch (IOException e) {
                throw new GeneralSecurityException(e);
            }
            // This second call has no catch, so a repeated NullPointerException reaches the
            // caller.
            return this.keyStore.containsAlias(string);
        }
    }

    /**
     * The unchecked generic cast lets a checked exception leave without being declared or wrapped;
     * the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }

    /** The alias in a key URI "android-keystore://ALIAS". */
    private static String keyAlias(String keyUri) {
        String prefix = "android-keystore://";
        if (!keyUri.toLowerCase(java.util.Locale.US).startsWith(prefix)) {
            throw new IllegalArgumentException("key URI must start with " + prefix);
        }
        return keyUri.substring(prefix.length());
    }
}
