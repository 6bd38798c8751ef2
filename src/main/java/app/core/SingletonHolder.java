package app.core;

/**
 * A source of random numbers. INSTANCE is the shared default, backed by the platform's random of
 * the calling thread.
 */
public abstract class SingletonHolder {
    public static final SingletonHolder INSTANCE = new ThreadLocalRandomSource();

    /**
     * The given number of random bits, in the low bits of the result.
     */
    public abstract int nextBits(int bitCount);

    public abstract double nextDouble();

    public abstract int nextInt();

    /**
     * A random int from 0 up to, not including, 2147418112.
     */
    public abstract int nextPositiveInt();

    public int nextBoundedInt() {
        return nextPositiveInt();
    }
}
