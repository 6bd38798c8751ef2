/*
 * Static helpers that read a Configuration's locales and set them from a LocaleListCompat by
 * unwrapping its platform LocaleList through impl.getData().
 */
package app.core;

import android.content.res.Configuration;
import android.os.LocaleList;

public abstract class ConfigurationLocales {
    public static void setLocales(Configuration configuration, LocaleListCompat localeListCompat) {
        configuration.setLocales((LocaleList) localeListCompat.impl.getData());
    }

    public static LocaleList getLocales(Configuration configuration) {
        return configuration.getLocales();
    }
}
