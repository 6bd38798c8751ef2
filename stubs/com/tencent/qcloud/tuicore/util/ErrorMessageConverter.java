package com.tencent.qcloud.tuicore.util;

import android.text.TextUtils;

/** Turns an IM SDK error into the text shown to the user. */
public class ErrorMessageConverter {
    public static String convertIMError(int code, String message) {
        return TextUtils.isEmpty(message) ? "error " + code : message;
    }
}
