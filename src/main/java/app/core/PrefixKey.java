package app.core;

import java.util.Arrays;

/**
 * An output prefix as a map key: equal when the bytes are.
 */
public final class PrefixKey {
    private final byte[] prefix;

    public PrefixKey(byte[] prefix) {
        this.prefix = Arrays.copyOf(prefix, prefix.length);
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof PrefixKey && Arrays.equals(prefix, ((PrefixKey) other).prefix);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(prefix);
    }
}
