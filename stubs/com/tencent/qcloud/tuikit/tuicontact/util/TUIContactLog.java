package com.tencent.qcloud.tuikit.tuicontact.util;

import android.util.Log;

/** The contact kit's log: android.util.Log with the kit's tag prefix. */
public class TUIContactLog {
    private static final String PREFIX = "TUIContact-";

    public static void d(String tag, String msg) {
        Log.d(PREFIX + tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(PREFIX + tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(PREFIX + tag, msg);
    }
}
