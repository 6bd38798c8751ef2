/*
 * Logger that forwards each level, with or without a throwable, to a LogBackend bound to its tag.
 * getLogger derives child loggers whose tags are joined with a hyphen. A static flag, set through
 * Companion.configure or setDisabled, stops later setDebugLogging calls from changing the backend
 * level.
 */
package com.aliyun.emas.apm;

import android.text.TextUtils;

import com.aliyun.emas.apm.logger.Logger;

public final class TagLogger implements Logger {
    /**
     * Kotlin-style holder that exposes the static configuration calls.
     */
    public static final Companion companion = new Companion();
    // Set once a level has been configured explicitly, so setDebugLogging no longer overrides it.
    private static boolean disabled = false;
    private final String tag;
    private final LogBackend delegate;

    public static final class Companion {
        private Companion() {
        }

        public final void setDisabled(boolean disabled) {
            TagLogger.setDisabled(disabled);
        }

        public final void configure(int level) {
            // The level is set before the flag is raised, so the value set here is kept against
            // later setDebugLogging calls.
            LogBackend.setLevel(level);
            setDisabled(true);
        }
    }

    public TagLogger(String str) {
        this.tag = str;
        this.delegate = new LogBackend(str);
    }

    @Override
    public void d(String str, Throwable th) {
        this.delegate.debug(str, th);
    }

    @Override
    public void e(String str, Throwable th) {
        this.delegate.error(str, th);
    }

    @Override
    public Logger getLogger(String str) {
        if (TextUtils.isEmpty(str)) {
            // A null or empty name returns this same logger rather than a new one.
            return this;
        }
        // Example: tag "apm" with name "net" gives "apm-net".
        return new TagLogger(this.tag + '-' + str);
    }

    @Override
    public void i(String str) {
        this.delegate.info(str);
    }

    @Override
    public void v(String str) {
        this.delegate.verbose(str);
    }

    @Override
    public void w(String str) {
        this.delegate.warn(str);
    }

    @Override
    public void d(String str) {
        this.delegate.debug(str);
    }

    @Override
    public void i(String str, Throwable th) {
        this.delegate.info(str, th);
    }

    @Override
    public void v(String str, Throwable th) {
        this.delegate.verbose(str, th);
    }

    @Override
    public void w(String str, Throwable th) {
        this.delegate.warn(str, th);
    }

    public static final void setDisabled(boolean disabled) {
        TagLogger.disabled = disabled;
    }

    @Override
    public void e(String str) {
        this.delegate.error(str);
    }

    public void setDebugLogging(boolean debug) {
        if (!disabled) {
            // Passes level 2 when debug is on and 4 otherwise, and does nothing once the flag is
            // set.
            LogBackend.setLevel(debug ? 2 : 4);
        }
    }
}
