/*
 * Singleton wrapper that forwards extension-version lookups to the platform's
 * SdkExtensions.getExtensionVersion, available from API level 30.
 */
package app.core;

import android.os.ext.SdkExtensions;

public final class SdkExtensionsHelper {
    public static final SdkExtensionsHelper instance = new SdkExtensionsHelper();

    public final int getExtensionVersion(int extension) {
        return SdkExtensions.getExtensionVersion(extension);
    }
}
