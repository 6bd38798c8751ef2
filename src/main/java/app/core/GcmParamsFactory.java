/*
 * Gives each thread its own instance, built on that thread's first get: kind 5 a SecureRandom, any
 * other kind an AES/GCM/NoPadding Cipher.
 */
package app.core;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;

/**
 * A per-thread instance: kind 0 an AES-GCM cipher, kind 5 a secure random source.
 */
public final class GcmParamsFactory extends ThreadLocal<Object> {
    public final int kind;

    public GcmParamsFactory(int kind) {
        this.kind = kind;
    }

    @Override
    protected final Object initialValue() {
        if (kind == 5) {
            SecureRandom random = new SecureRandom();
            // Drawing one value makes any seeding cost fall here, at creation.
            random.nextLong();
            return random;
        }
        try {
            return Cipher.getInstance("AES/GCM/NoPadding");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
