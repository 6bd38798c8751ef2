package com.aliyun.emas.apm.logger;

/**
 * A tagged log sink. getLogger gives a child logger whose tag extends this one's.
 */
public interface Logger {
    void v(String msg);

    void v(String msg, Throwable th);

    void d(String msg);

    void d(String msg, Throwable th);

    void i(String msg);

    void i(String msg, Throwable th);

    void w(String msg);

    void w(String msg, Throwable th);

    void e(String msg);

    void e(String msg, Throwable th);

    Logger getLogger(String childTag);
}
