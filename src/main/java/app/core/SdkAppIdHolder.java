/*
 * Holds an SDK app id exposed through a read-only accessor.
 */
package app.core;

public final class SdkAppIdHolder {
    private int sdkAppId;

    public final int getSdkAppId() {
        return this.sdkAppId;
    }
}
