/*
 * Implements the SingletonHolder random methods by delegating each to the Random returned by
 * getRandom().
 */
package app.core;

import java.util.Random;

public abstract class RandomGenerator extends SingletonHolder
{
    public abstract Random getRandom();

    @Override
    public final int nextBits(final int n) {
        // For n from 1 to 32 the mask is all ones and the top n bits of nextInt() pass through;
        // for n = 0 the mask is 0, so the result is 0 although a shift by 32 would keep the whole
        // value.
        return -n >> 31 & this.getRandom().nextInt() >>> 32 - n;
    }

    @Override
    public final double nextDouble() {
        return this.getRandom().nextDouble();
    }

    @Override
    public final int nextInt() {
        return this.getRandom().nextInt();
    }

    @Override
    public final int nextPositiveInt() {
        return this.getRandom().nextInt(2147418112);
    }
}
