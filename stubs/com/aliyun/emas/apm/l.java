package com.aliyun.emas.apm;

/**
 * Plain stand-in for a report-client internal the app's ReportClientRunnable runs (kind 0); its
 * work is not known from the callers, so it does nothing.
 */
public final class l {
    public static void g(l client) {
    }
}
