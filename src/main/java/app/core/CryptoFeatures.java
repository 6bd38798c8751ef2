package app.core;

/**
 * What an algorithm needs to run when only FIPS-validated crypto may be used.
 */
public enum CryptoFeatures {
    ALGORITHM_REQUIRES_BORINGCRYPTO;

    /**
     * FIPS-only mode is a build setting that this build leaves off, so an algorithm that needs the
     * BoringCrypto module may run without it.
     */
    public final boolean isCompatible() {
        return true;
    }
}
