package com.aliyun.emas.apm.remote.log;

import com.taobao.tao.log.TLogNative;

/**
 * Applies the remote log level to the native appender.
 */
public final class LogLevelManager {
    private static final LogLevelManager INSTANCE = new LogLevelManager();

    private LogLevelManager() {
    }

    public static LogLevelManager getInstance() {
        return INSTANCE;
    }

    public void setLogLevel(LogLevel level) {
        TLogNative.setLogLevel(level.getValue());
    }
}
