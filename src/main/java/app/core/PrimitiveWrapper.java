package app.core;

import java.security.GeneralSecurityException;

/**
 * Turns a keyset's primitives (KeysetData) into one primitive of the keyset.
 */
public interface PrimitiveWrapper {
    Class<?> getInputClass();

    Class<?> getPrimitiveClass();

    Object createPrimitive(KeysetData keyset) throws GeneralSecurityException;
}
