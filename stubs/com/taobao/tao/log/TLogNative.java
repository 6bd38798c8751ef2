package com.taobao.tao.log;

/**
 * Stand-in for the native log appender. The native library is not part of this build, so
 * isSoOpen is false and the appender calls do nothing.
 */
public final class TLogNative {
    private TLogNative() {
    }

    public static boolean isSoOpen() {
        return false;
    }

    public static void appenderOpen(int level, String cacheDir, String logDir, String namePrefix, String appKey,
                                    long maxFileSize) {
    }

    public static void flushInitCache() {
    }

    public static void setConsoleLogOpen(boolean open) {
    }

    public static void setLogLevel(int level) {
    }
}
