/*
 * Fills a new array of the requested length from the SecureRandom that secureRandom.get()
 * supplies, and a negative length throws.
 */
package app.core;

import java.security.SecureRandom;

public abstract class SecureRandomUtil {
    public static final GcmParamsFactory secureRandom = new GcmParamsFactory(5);

    public static byte[] randomBytes(int size) {
        byte[] bytes = new byte[size];
        ((SecureRandom) secureRandom.get()).nextBytes(bytes);
        return bytes;
    }
}
