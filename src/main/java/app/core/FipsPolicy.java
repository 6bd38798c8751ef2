package app.core;

/**
 * Whether only FIPS-validated algorithms may be registered and used.
 */
public final class FipsPolicy {
    private FipsPolicy() {
    }

    /**
     * FIPS-only mode is a build setting that this build leaves off.
     */
    public static boolean isRestricted() {
        return false;
    }
}
