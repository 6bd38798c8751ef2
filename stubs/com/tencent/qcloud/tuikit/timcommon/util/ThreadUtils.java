package com.tencent.qcloud.tuikit.timcommon.util;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main thread. */
public class ThreadUtils {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Runs the task now when on the main thread, else posts it there. */
    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }
}
