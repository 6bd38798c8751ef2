package com.tencent.qcloud.tuicore.util;

import android.os.Build;

/** The device's build values. */
public class TUIBuild {
    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getVersion() {
        return Build.VERSION.RELEASE;
    }

    public static int getVersionInt() {
        return Build.VERSION.SDK_INT;
    }
}
