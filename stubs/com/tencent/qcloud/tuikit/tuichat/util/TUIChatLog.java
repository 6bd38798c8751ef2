package com.tencent.qcloud.tuikit.tuichat.util;

import android.util.Log;

/** The chat kit's log: android.util.Log with the kit's tag prefix. */
public class TUIChatLog {
    private static final String PREFIX = "TUIChat-";

    public static void v(String tag, String msg) {
        Log.v(PREFIX + tag, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(PREFIX + tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(PREFIX + tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(PREFIX + tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(PREFIX + tag, msg);
    }
}
