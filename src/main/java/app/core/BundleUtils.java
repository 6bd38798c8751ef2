package app.core;

import android.os.Bundle;

public abstract class BundleUtils
{
    /**
     * Bundle.getParcelable(String, Class) exists only from API level 33.
     */
    public static <T> T getParcelableCompat(final Bundle bundle, final String key, final Class<T> clazz) {
        return bundle.getParcelable(key, clazz);
    }
}
