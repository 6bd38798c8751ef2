package com.aliyun.emas.apm.crash.internal;

import com.aliyun.emas.apm.TagLogger;

/**
 * The crash analysis logger, tagged "CrashAnalysis".
 */
public final class Logger {
    private static final com.aliyun.emas.apm.logger.Logger LOGGER = new TagLogger("CrashAnalysis");

    private Logger() {
    }

    public static com.aliyun.emas.apm.logger.Logger getLogger() {
        return LOGGER;
    }
}
