/*
 * Static entry points for LocaleList. One builds a list from the given locales through
 * CompatUtils2 after its initCompat step, and the other two return the platform defaults.
 */
package app.core;

import android.os.LocaleList;

import java.util.Locale;

public abstract class LocaleListHelper {
    public static LocaleList forLocales(Locale ... localeArray) {
        CompatUtils2.initCompat();
        return CompatUtils2.createLocaleList(localeArray);
    }

    public static LocaleList getAdjustedDefaultLocales() {
        return LocaleList.getAdjustedDefault();
    }

    public static LocaleList getDefaultLocales() {
        return LocaleList.getDefault();
    }
}
