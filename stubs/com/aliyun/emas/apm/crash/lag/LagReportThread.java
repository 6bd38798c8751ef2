package com.aliyun.emas.apm.crash.lag;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * The background thread lags are assembled and reported on.
 */
public final class LagReportThread {
    public static final LagReportThread instance = new LagReportThread();

    private final Handler handler;

    private LagReportThread() {
        HandlerThread thread = new HandlerThread("apm-lag-report");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public Handler handler() {
        return handler;
    }
}
