package com.aliyun.emas.apm;

/**
 * When APM was started, by the wall clock.
 */
public final class StartupTime {
    private final long epochMillis;

    public StartupTime(long epochMillis) {
        this.epochMillis = epochMillis;
    }

    public static StartupTime now() {
        return new StartupTime(System.currentTimeMillis());
    }

    public long getEpochMillis() {
        return epochMillis;
    }
}
