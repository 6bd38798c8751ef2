package com.tencent.qcloud.tuicore.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.tencent.qcloud.tuicore.ServiceInitializer;

/** Shows a toast with the application context, from any thread. */
public class ToastUtil {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void toastShortMessage(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void toastLongMessage(String message) {
        show(message, Toast.LENGTH_LONG);
    }

    private static void show(final String message, final int duration) {
        final Context context = ServiceInitializer.getAppContext();
        if (context == null || message == null) {
            return;
        }
        Runnable task = () -> Toast.makeText(context, message, duration).show();
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            handler.post(task);
        }
    }
}
