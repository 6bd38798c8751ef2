package com.aliyun.emas.apm.remote.log;

/**
 * Log levels from most to least verbose; L logs nothing. The value is the one the native
 * appender takes.
 */
public enum LogLevel {
    V("VERBOSE", 0),
    D("DEBUG", 1),
    I("INFO", 2),
    W("WARN", 3),
    E("ERROR", 4),
    L("NONE", 5);

    private final String name;
    private final int value;

    LogLevel(String name, int value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public int getValue() {
        return value;
    }
}
