/*
 * Sets a key spec builder so the generated key requires the device to be unlocked.
 */
package app.core;

import android.security.keystore.KeyGenParameterSpec;

public abstract class KeyStoreSpecHelper {

    public static void requireUnlockedDevice(KeyGenParameterSpec.Builder specBuilder) {
        specBuilder.setUnlockedDeviceRequired(true);
    }
}
