/*
 * Reads a typed Parcelable from a Bundle by key. On API 33 (Tiramisu) and later it uses the typed
 * getParcelable; on older releases it uses the untyped lookup plus Class.cast.
 */
package app.core;

import android.os.Build;
import android.os.Bundle;

public abstract class BundleUtils
{
    public static <T> T getParcelableCompat(final Bundle bundle, final String key, final Class<T> clazz) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return bundle.getParcelable(key, clazz);
        }
        final Object value = bundle.getParcelable(key);
        // Class.cast throws ClassCastException if the stored value has another type, and passes a
        // null result through.
        return clazz.cast(value);
    }
}
