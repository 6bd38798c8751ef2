package com.tencent.qcloud.tuikit.tuichat.util;

import app.core.DataStoreSnapshot;
import app.core.NameKey;
import app.core.StoredPreferences;

/** The chat kit's steps on its key-value store: drop a key, clear all, read a key. */
public class DataStoreUtil {
    public static Object b(NameKey key, StoredPreferences preferences) {
        preferences.remove(key);
        return null;
    }

    public static Object c(NameKey key, StoredPreferences preferences) {
        preferences.clear();
        return null;
    }

    /** The stored value, or the default given as target when the key holds none. */
    public static Object d(Object defaultValue, NameKey key, DataStoreSnapshot snapshot) {
        Object value = snapshot.get(key);
        return value != null ? value : defaultValue;
    }
}
