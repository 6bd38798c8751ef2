package com.taobao.monitor.olympic.logger;

/**
 * Stand-in: whether the monitor logs its findings.
 */
public final class Logger {
    private static volatile boolean debug;

    private Logger() {
    }

    public static void setDebug(boolean debug) {
        Logger.debug = debug;
    }
}
