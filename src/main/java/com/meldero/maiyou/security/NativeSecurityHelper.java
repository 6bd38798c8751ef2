/*
 * Wraps native environment checks, enforcement start-up and protected asset reads from the
 * "security" library in static methods. The static initializer records in libraryLoaded whether
 * the library loaded. Every public method tests that flag first and returns false, null or nothing
 * when it is unset. Exceptions thrown by the native calls are caught and mapped to those same
 * neutral results.
 */
package com.meldero.maiyou.security;

public abstract class NativeSecurityHelper {
    public static boolean libraryLoaded = false;

    public static boolean antiDebugEnabled = false;

    private static native void nativeSetEnforcementEnabled(boolean enabled);

    private static native boolean nativeStartEnhancedAntiDebug();

    private static native boolean nativeCheckFrida();

    private static native boolean nativeCheckEmulator();

    private static native boolean nativeCheckXposed();

    private static native boolean nativeCheckTracerPid();

    private static native byte[] nativeGetProtectedPsdEncryptedAssetBytes(String encryptedFileName);

    private static native String nativeGetProtectedPsdManifestJson();

    static {
        try {
            System.loadLibrary("security");
            libraryLoaded = true;
        } catch (UnsatisfiedLinkError e) {
            libraryLoaded = false;
            String error = e.getMessage();
        }
    }

    /**
     * Returns false both when the library is missing and when the native probe throws, so false
     * does not distinguish "not detected" from "not checked".
     */
    public static boolean checkFrida() {
        if (!libraryLoaded) return false;
        try {
            return nativeCheckFrida();
        } catch (Exception e) {
            String error = e.getMessage();
            return false;
        }
    }

    public static boolean checkEmulator() {
        if (!libraryLoaded) return false;
        try {
            return nativeCheckEmulator();
        } catch (Exception e) {
            String error = e.getMessage();
            return false;
        }
    }

    public static boolean checkXposed() {
        if (!libraryLoaded) return false;
        try {
            return nativeCheckXposed();
        } catch (Exception e) {
            String error = e.getMessage();
            return false;
        }
    }

    public static boolean checkTracerPid() {
        if (!libraryLoaded) return false;
        try {
            return nativeCheckTracerPid();
        } catch (Exception e) {
            String error = e.getMessage();
            return false;
        }
    }

    /**
     * Turns on native enforcement, then starts the enhanced anti-debug routine. antiDebugEnabled
     * is set only when that routine returns true, so after a failed start a later call repeats
     * both steps.
     */
    public static void enableEnforcement() {
        if (!libraryLoaded) {
            return;
        }
        if (antiDebugEnabled) {
            return;
        }
        try {
            nativeSetEnforcementEnabled(true);
        } catch (Throwable e) {
            String error = e.getMessage();
        }
        try {
            boolean result = nativeStartEnhancedAntiDebug();
            if (result) {
                antiDebugEnabled = true;
            }
        } catch (Exception e) {
            String error = e.getMessage();
        }
    }

    public static byte[] getProtectedAssetBytes(String encryptedFileName) {
        if (!libraryLoaded) {
            return null;
        }
        // A null name throws NullPointerException at trim(). Blank or whitespace-only names return
        // null without reaching native code.
        if (encryptedFileName.trim().isEmpty()) {
            return null;
        }
        try {
            return nativeGetProtectedPsdEncryptedAssetBytes(encryptedFileName);
        } catch (Throwable e) {
            String error = e.getMessage();
            return null;
        }
    }

    /**
     * Returns null when the library is absent or when the native call throws anything, including
     * linkage errors.
     */
    public static String getProtectedManifestJson() {
        if (!libraryLoaded) {
            return null;
        }
        try {
            return nativeGetProtectedPsdManifestJson();
        } catch (Throwable e) {
            String error = e.getMessage();
            return null;
        }
    }
}
