package app.core;

public class SharedState {
    public static final PerfTimestamps sharedPool = new PerfTimestamps(2);
    public static boolean enabled;
    /** The performance monitor's start data. */
    public static final StartupProperties keyPrimitive = new StartupProperties(0);
    /** Holds the APM monitor's handler, whose thread starts on first use. */
    public static final FilterState filterState = new FilterState();
}
