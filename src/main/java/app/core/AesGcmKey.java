/*
 * Wraps raw AES key bytes for use in GCM mode and builds the cipher parameter object for a given
 * IV. The constructor checks a crypto compatibility flag first and the key length second, and only
 * then creates the SecretKeySpec. createParameterSpec is static and does not depend on any key. On
 * Android it returns an IvParameterSpec when the SDK level is 19 or below or cannot be read. In
 * every other case it returns a GCMParameterSpec with a 128-bit tag.
 */
package app.core;

import android.os.Build;

import java.security.GeneralSecurityException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Objects;

import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Holds an AES key for use in GCM mode.
 */
public final class AesGcmKey {
    public static final GcmParamsFactory DEFAULT_FACTORY = new GcmParamsFactory(0);
    public final SecretKeySpec keySpec;
    /**
     * Set to true by the only constructor, so every instance reports that the IV is prepended.
     */
    public final boolean prependIv;

    public AesGcmKey(final byte[] key)
            throws GeneralSecurityException {
        // This check runs before the key is looked at, so an incompatible setup fails even when
        // the key length is valid.
        if (!CryptoFeatures.ALGORITHM_REQUIRES_BORINGCRYPTO.isCompatible()) {
            throw new GeneralSecurityException(
                    "Can not use AES-GCM in FIPS-mode, as BoringCrypto module is not available.");
        }
        KeySizeValidator.validateAesKeySize(key.length);
        keySpec = new SecretKeySpec(key, "AES");
        prependIv = true;
    }

    /**
     * Creates the AlgorithmParameterSpec for the given IV.
     */
    public static AlgorithmParameterSpec createParameterSpec(byte[] iv) {
        int tLen = 128;  // 128 bit authentication tag length.
        int ivLen = iv.length;
        if (DeviceInfoHelper.isAndroid()) {
            int apiLevel = BuildInfo.apiLevel;
            Integer sdkInt;
            // When DeviceInfoHelper reports Android but java.vendor does not match, sdkInt stays
            // null. The -1 fallback below then selects IvParameterSpec.
            if (!Objects.equals(System.getProperty("java.vendor"), "The Android Project")) {
                sdkInt = null;
            } else {
                sdkInt = Build.VERSION.SDK_INT;
            }
            // Android API 19 and below: use IvParameterSpec.
            if ((sdkInt != null ? sdkInt.intValue() : -1) <= 19) {
                return new IvParameterSpec(iv, 0, ivLen);
            }
        }
        // This path covers non-Android runtimes and Android above level 19. The whole IV is used,
        // so a 12-byte IV gives GCMParameterSpec(128, iv, 0, 12).
        return new GCMParameterSpec(tLen, iv, 0, ivLen);
    }
}
