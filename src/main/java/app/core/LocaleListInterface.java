/*
 * The constructor builds a deduplicated array of locales and a comma-joined label of language tags
 * in one pass. The LocaleSource queries are then answered from those two fields. getData returns
 * null because no platform object stands behind it. Equality and hashing compare the arrays in
 * order.
 */
package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * Locales held in an array, for releases without a platform LocaleList; duplicates are dropped and
 * a null locale is refused.
 */
public final class LocaleListInterface implements LocaleSource {
    public final Locale[] locales;
    public final String label;

    public LocaleListInterface(Locale... locales) {
        ArrayList<Locale> list = new ArrayList<>();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < locales.length; i++) {
            Locale locale = locales[i];
            if (locale == null) {
                throw new NullPointerException("list[" + i + "] is null");
            }
            // Only the first occurrence counts: (en-US, fr, en-US) gives two locales and the label
            // "en-US,fr".
            if (!list.contains(locale)) {
                // A comma goes before each kept locale except the first.
                if (!list.isEmpty()) {
                    sb.append(',');
                }
                list.add(locale);
                sb.append(locale.toLanguageTag());
            }
        }
        this.locales = list.toArray(new Locale[0]);
        this.label = sb.toString();
    }

    @Override
    public final Object getData() {
        return null;
    }

    @Override
    public final Locale get(int index) {
        // An index out of range gives null instead of throwing.
        return index >= 0 && index < locales.length ? locales[index] : null;
    }

    @Override
    public final String getLabel() {
        return label;
    }

    @Override
    public final boolean isEmpty() {
        return locales.length == 0;
    }

    @Override
    public final int size() {
        return locales.length;
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof LocaleListInterface && Arrays.equals(locales, ((LocaleListInterface) other).locales);
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(locales);
    }

    @Override
    public final String toString() {
        return "[" + label + "]";
    }
}
