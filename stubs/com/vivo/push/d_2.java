package com.vivo.push;

import android.os.Bundle;

/**
 * Stand-in: the key-value bundle a push command is written to and read from.
 */
public final class d_2 {
    private final Bundle bundle = new Bundle();

    public void a(String key, int value) {
        bundle.putInt(key, value);
    }

    public int b(String key, int defaultValue) {
        return bundle.getInt(key, defaultValue);
    }

    public void a(String key, String value) {
        bundle.putString(key, value);
    }

    public String a(String key) {
        return bundle.getString(key);
    }
}
