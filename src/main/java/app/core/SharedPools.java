/*
 * Holds one shared ThreadPool, created in the static initializer when SharedPools is first used.
 */
package app.core;

public abstract class SharedPools {
    public static final ThreadPool sharedPool;

    static {
        sharedPool = new ThreadPool(9);
    }

}
