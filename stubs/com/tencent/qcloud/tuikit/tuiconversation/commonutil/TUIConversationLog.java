package com.tencent.qcloud.tuikit.tuiconversation.commonutil;

import android.util.Log;

/** The conversation kit's log: android.util.Log with the kit's tag prefix. */
public class TUIConversationLog {
    private static final String PREFIX = "TUIConversation-";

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
