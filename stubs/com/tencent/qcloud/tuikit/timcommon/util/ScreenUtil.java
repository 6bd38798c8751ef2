package com.tencent.qcloud.tuikit.timcommon.util;

import android.content.Context;
import android.content.res.Resources;

/** Screen sizes and dp to pixel conversion. */
public class ScreenUtil {
    public static int dip2px(float dpValue) {
        float density = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
