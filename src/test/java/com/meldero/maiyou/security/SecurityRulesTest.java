package com.meldero.maiyou.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

/**
 * The security rules the start and the HTTP client rest on, here where the native library is
 * absent: pins fall back to the built-in pair, an unsigned package fails the signature check, and
 * nothing is decrypted without the native key.
 */
@RunWith(RobolectricTestRunner.class)
public class SecurityRulesTest {
    @Test
    public void withoutTheNativeLibraryTheBuiltInPinsAreUsed() {
        assertArrayEquals(CertificatePinningHelper.certPins, CertificatePinningHelper.getCertPins());
        assertEquals(2, CertificatePinningHelper.getCertPins().length);
    }

    @Test
    public void signaturesAreComparedAsUppercaseSha256AndAnUnsignedPackageFails() {
        assertEquals("BA7816BF8F01CFEA414140DE5DAE2223B00361A396177A9CB410FF61F20015AD",
                SignatureValidator.sha256Hex("abc".getBytes(StandardCharsets.US_ASCII)));
        assertFalse(SignatureValidator.isSignatureValid(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void decryptionNeedsTheNativeKey() {
        assertEquals(0, AESEncryption.decryptBytes(new byte[0]).length);
        assertThrows(IllegalArgumentException.class, () -> AESEncryption.decryptBytes(new byte[12]));
        assertThrows(IllegalStateException.class, () -> AESEncryption.decryptBytes(new byte[40]));
    }
}
