package app.core;

import android.os.LocaleList;

import java.util.Locale;

/**
 * Locale helpers for API 24 and later.
 */
public final class LocaleCompat {
    /** The first locale of the list, or the default locale when the list is empty. */
    public static Locale getFirstLocale(LocaleList locales) {
        return locales.isEmpty() ? Locale.getDefault() : locales.get(0);
    }
}
