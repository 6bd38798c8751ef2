/*
 * Decides whether the running package is signed by an expected certificate by comparing uppercase
 * hex SHA-256 digests. The expected digest comes from the native "security" library when it
 * returns a non-empty string, and otherwise from the built-in constant. The actual digests come
 * from PackageManager, using the signing API that matches the device's SDK level. Mismatches and
 * exceptions are logged through ColorUtils.log and yield false.
 */
package com.meldero.maiyou.security;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;

import java.security.MessageDigest;
import java.util.ArrayList;

import app.core.ColorUtils;

public abstract class SignatureValidator {
    static {

        try {
            System.loadLibrary("security");
        } catch (UnsatisfiedLinkError e) {}
    }
    private static native String getNativeExpectedSignature();


    /**
     * Each byte is masked to 0..255 and padded to two hex digits, so byte 0x0A becomes "0A" and a
     * 32-byte digest gives 64 characters. Returns an empty string if SHA-256 cannot be obtained.
     */
    public static String sha256Hex(byte[] input) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(input);
            StringBuilder hex = new StringBuilder();
            for (byte b : hash) {
                String s = Integer.toHexString(b & 0xFF);
                if (s.length() == 1) hex.append('0');
                hex.append(s);
            }
            return hex.toString().toUpperCase();
        } catch (Exception e) {
            String error = e.getMessage();
            return "";
        }
    }

    public static boolean isSignatureValid(Context ctx) {
        try {
            String expected = "2EBB9B69DE8F43717FE4AF3C46EA234AE5D59044EA580DBFBA91554F38E4E9BE";
            try {
                String nativeExpectedSignature = getNativeExpectedSignature();
                if (nativeExpectedSignature != null && !nativeExpectedSignature.isEmpty()) {
                    expected = nativeExpectedSignature;
                }
            } catch (UnsatisfiedLinkError e) {
            }
            // An empty expected value, or one containing "YOUR_RELEASE", makes the check pass
            // without reading any signatures.
            if (expected.isEmpty() || expected.contains("YOUR_RELEASE")) {
                return true;
            }
            ArrayList<String> actualList = new ArrayList<>();
            try {
                PackageManager pm = ctx.getPackageManager();
                String pkgName = ctx.getPackageName();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    PackageInfo pi = pm.getPackageInfo(pkgName, PackageManager.GET_SIGNING_CERTIFICATES);
                    if (pi.signingInfo != null) {
                        // With several signers, the current signer set is compared. With one
                        // signer, the whole certificate history is compared, so a match on an
                        // earlier certificate in that history also passes.
                        Signature[] sigs = pi.signingInfo.hasMultipleSigners()
                                ? pi.signingInfo.getApkContentsSigners()
                                : pi.signingInfo.getSigningCertificateHistory();
                        for (Signature s : sigs) actualList.add(sha256Hex(s.toByteArray()));
                    }
                } else {
                    PackageInfo pi = pm.getPackageInfo(pkgName, PackageManager.GET_SIGNATURES);
                    Signature[] sigs = pi.signatures;
                    if (sigs != null) for (Signature s : sigs) actualList.add(sha256Hex(s.toByteArray()));
                }
            } catch (Exception e) {
                String error = e.getMessage();
            }
            // An empty list counts as failure. It results from missing signing info or from a
            // PackageManager error swallowed above.
            if (actualList.isEmpty()) return false;
            for (String actual : actualList) {
                if (expected.equalsIgnoreCase(actual)) return true;
            }
            // Only the first and last ten characters of the expected digest are logged, and only
            // when it has at least 20 characters.
            String eShort = expected.length() < 20 ? "***" : (expected.substring(0, 10) + "..." + expected.substring(expected.length() - 10));
            ColorUtils.log("signature_mismatch env=prod expected=" + eShort + " actual=" + actualList.get(0));
            return false;
        } catch (Exception e) {
            String msg = e.getMessage();
            ColorUtils.log("signature_exception env=prod err=" + e.getClass().getSimpleName() + (msg != null ? (":" + msg) : ""));
            return false;
        }
    }
}
