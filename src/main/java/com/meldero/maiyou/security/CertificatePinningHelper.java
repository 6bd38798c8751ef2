/*
 * Supplies certificate pin strings. It prefers a non-empty array from the native "security"
 * library and otherwise returns the built-in certPins array, including when the native method
 * cannot be linked.
 */
package com.meldero.maiyou.security;

public abstract class CertificatePinningHelper {
    public static final String[] certPins =  new String[] {
            "sha256/571P0DYcrVfvQsztRKTLTCyrpQq//xyDOELUrkPvIM8=",
            "sha256/gxeKFFaZ2HFJIsTdTjEl6nVo3ckTCX+qzRMqb9Xoa1w="
    };


    private static native String[] getNativeProdCertPins();

    static {

        try {
            System.loadLibrary("security");
        } catch (UnsatisfiedLinkError e) {}
    }
    public static String[] getCertPins(){
        try {
            String[] e = getNativeProdCertPins();
            if (e != null && e.length > 0) {
                return e;
            }
        } catch (UnsatisfiedLinkError e) {}
        return certPins;
    }
}
