package app.core;

import android.content.Context;
import android.content.res.Configuration;
import android.os.LocaleList;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Tells the framework the device's locales over the localization channel (a FilterState whose
 * target is the "flutter/localization" method channel): "setLocale" with language, country,
 * script and variant of each locale in turn.
 */
public final class LocalizationPlugin {
    public final Context context;
    public final FilterState localizationChannel;

    public LocalizationPlugin(Context context, FilterState localizationChannel) {
        this.context = context;
        this.localizationChannel = localizationChannel;
    }

    public void sendConfiguration(Configuration configuration) {
        LocaleList locales = configuration.getLocales();
        ArrayList<String> data = new ArrayList<>();
        for (int i = 0; i < locales.size(); i++) {
            Locale locale = locales.get(i);
            data.add(locale.getLanguage());
            data.add(locale.getCountry());
            data.add(locale.getScript());
            data.add(locale.getVariant());
        }
        ((MethodChannelEndpoint) localizationChannel.target).invokeMethod("setLocale", data, null);
    }
}
