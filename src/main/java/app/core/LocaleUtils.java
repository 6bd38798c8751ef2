/*
 * Locale helpers: one parses BCP 47 language tags, the other decides whether two locales count as
 * the same language.
 */
package app.core;

import java.util.Locale;

public abstract class LocaleUtils {
    public static final Locale[] PSEUDO_LOCALES = new Locale[]{new Locale("en", "XA"), new Locale("ar", "XB")};

    public static Locale toLocale(String languageTag) {
        return Locale.forLanguageTag(languageTag);
    }

    /**
     * Equal locales match, and different languages never match. The pseudo locales en-XA and ar-XB
     * match only when equal. Otherwise the likely scripts must agree: en-US and en-GB both
     * maximize to Latn and match. If no script is found, the first locale must lack a country or
     * share the other's country.
     */
    public static boolean isSameLanguage(Locale firstLocale, Locale otherLocale) {
        if (firstLocale.equals(otherLocale)) {
            return true;
        }
        if (!firstLocale.getLanguage().equals(otherLocale.getLanguage())) {
            return false;
        }
        int length = LocaleUtils.PSEUDO_LOCALES.length;
        for(int i = 0; i < length; ++i) {
            Locale locale = LocaleUtils.PSEUDO_LOCALES[i];
            if (locale.equals(firstLocale)) {
                return false;
            }
        }
        length = LocaleUtils.PSEUDO_LOCALES.length;
        for (int i = 0; i < length; i++) {
            Locale locale = LocaleUtils.PSEUDO_LOCALES[i];
            if (locale.equals(otherLocale)) {
                return false;
            }
        }
        String firstScript = androidx.core.text.ICUCompat.maximizeAndGetScript(firstLocale);
        if (firstScript.isEmpty()) {
            String firstCountry = firstLocale.getCountry();
            return firstCountry.isEmpty() || firstCountry.equals(otherLocale.getCountry());
        }
        return firstScript.equals(androidx.core.text.ICUCompat.maximizeAndGetScript(otherLocale));
    }
}
