package app.core;

/**
 * The IM SDK's state in this process: initCount is how many times it has been set up, 0 until
 * the first time (the first IM login sets it up).
 */
public final class ImSdkState {
    public static volatile int initCount;
}
