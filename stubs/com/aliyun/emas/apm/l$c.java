package com.aliyun.emas.apm;

/**
 * Plain stand-in for the report-client task ReportClientRunnable runs for its other kinds; it
 * does nothing.
 */
public final class l$c {
    public static void b(l client) {
    }
}
