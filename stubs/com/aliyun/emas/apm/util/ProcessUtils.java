package com.aliyun.emas.apm.util;

import android.app.Application;
import android.content.Context;

/**
 * The name of the process this code runs in.
 */
public final class ProcessUtils {
    private ProcessUtils() {
    }

    public static String getCurrentProcessName() {
        return Application.getProcessName();
    }

    /** The main process is the one named after the package. */
    public static boolean isMainProcess(Context context) {
        String name = getCurrentProcessName();
        return name == null || name.equals(context.getPackageName());
    }
}
