package app.core;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

/**
 * Output prefixes: the empty one of keys that add none, and the one a key's variant calls for.
 */
public final class CryptoConstants {
    public static final byte[] EMPTY_PREFIX = new byte[0];

    private CryptoConstants() {
    }

    /**
     * The output prefix of a key whose variant is named TINK (0x01, then the key id, big-endian),
     * CRUNCHY or LEGACY (0x00, then the id) or NO_PREFIX (none).
     */
    public static ByteData outputPrefix(Object variant, Integer idRequirement) throws GeneralSecurityException {
        String name = String.valueOf(variant);
        if (name.equals("NO_PREFIX")) {
            if (idRequirement != null) {
                throw new GeneralSecurityException("Cannot create key with ID requirement with parameters without ID requirement");
            }
            return ByteData.of(EMPTY_PREFIX);
        }
        if (idRequirement == null) {
            throw new GeneralSecurityException("Cannot create key without ID requirement with parameters with ID requirement");
        }
        byte first;
        if (name.equals("TINK")) {
            first = 1;
        } else if (name.equals("CRUNCHY") || name.equals("LEGACY")) {
            first = 0;
        } else {
            throw new GeneralSecurityException("Unknown variant: " + name);
        }
        return ByteData.of(ByteBuffer.allocate(5).put(first).putInt(idRequirement).array());
    }
}
