/*
 * Value object that holds a delta, a maximum allowed delay and a set of flags. Equality, hashing
 * and the string form all use the same three fields.
 */
package app.core;

import java.util.Set;

public final class ConfigValue {
    public final long delta;
    public final Set flags;
    public final long maxAllowedDelay;

    /**
     * The first long becomes delta and the second becomes maxAllowedDelay. The set is stored as
     * the same reference, not a copy, so later changes to it change equality and hash.
     */
    public ConfigValue(long j, long j2, Set set) {
        this.delta = j;
        this.maxAllowedDelay = j2;
        this.flags = set;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ConfigValue) {
            ConfigValue other = (ConfigValue) obj;
            return this.delta == other.delta && this.maxAllowedDelay == other.maxAllowedDelay && this.flags.equals(other.flags);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long j = this.delta;
        long j2 = this.maxAllowedDelay;
        // Folds each long to an int by XOR of its high and low 32 bits. It then mixes delta,
        // maxAllowedDelay and the flags hash in that order with the multiplier 1000003, which
        // keeps the hash consistent with equals.
        return ((((((int) (j ^ (j >>> 32))) ^ 1000003) * 1000003) ^ ((int) ((j2 >>> 32) ^ j2))) * 1000003) ^ this.flags.hashCode();
    }

    @Override
    public final String toString() {
        return "ConfigValue{delta=" + this.delta + ", maxAllowedDelay=" + this.maxAllowedDelay + ", flags=" + this.flags + "}";
    }
}
