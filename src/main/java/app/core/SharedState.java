package app.core;

public abstract class SharedState {
    public static final PerfTimestamps sharedPool = new PerfTimestamps(2);
    public static boolean enabled;
}
