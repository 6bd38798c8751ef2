package app.core;

/**
 * What the performance monitor learns of the process start: the uptime (ms) at which the process
 * started, and the "oppoCPUResource" system property.
 */
public final class StartupMetrics {
    public static volatile long processStartUptime;
    public static volatile String oppoCpuResource;
}
