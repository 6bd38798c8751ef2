package com.tencent.qcloud.tuicore.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.qcloud.tuicore.ServiceInitializer;

/** Reads and writes a named shared preferences file of the application. */
public class SPUtils {
    private final SharedPreferences preferences;

    private SPUtils(String name) {
        preferences = ServiceInitializer.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance(String name) {
        return new SPUtils(name);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void put(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
