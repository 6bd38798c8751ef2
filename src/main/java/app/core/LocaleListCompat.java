/*
 * Locale list wrapper that picks its backing LocaleSource once, at creation, by API level: a
 * platform wrapper on API 24 and later, and a LocaleListInterface below that. Equality, hashing,
 * text and indexed lookup all delegate to that source, so two lists are equal exactly when their
 * sources are.
 */
package app.core;

import android.os.Build;

import java.util.Locale;

public final class LocaleListCompat
{
    public final LocaleSource impl;

    static
    {
        // EMPTY is assigned here although it is declared at the bottom. It is built through
        // forLocales, so it takes the same API-level branch as any other list.
        EMPTY = forLocales(new Locale[0]);
    }

    public LocaleListCompat(LocaleSource source)
    {
        this.impl = source;
    }

    public static LocaleListCompat forLanguageTags(String languageTag)
    {
        // null and "" both return the shared EMPTY instance instead of building a new list.
        if (languageTag != null)
        {
            if (languageTag.isEmpty())
            {
                return EMPTY;
            }
            else
            {
                // A limit of -1 keeps trailing empty pieces: "en,fr," gives three tags, the last
                // one empty, and each goes to LocaleUtils.toLocale.
                String[] splitTags = languageTag.split(",", -1);
                int count = splitTags.length;
                int i = 0;
                Locale[] locales = new Locale[count];
                while (i < count)
                {
                    locales[i] = LocaleUtils.toLocale(splitTags[i]);
                    i++;
                }
                return forLocales(locales);
            }
        }
        return EMPTY;
    }

    public static LocaleListCompat forLocales(Locale... locales)
    {
        if (Build.VERSION.SDK_INT >= 24)
        {
            LocaleListPlatformWrapper localeListPlatformWrapper = new LocaleListPlatformWrapper(LocaleListHelper.forLocales(locales));
            return new LocaleListCompat(localeListPlatformWrapper);
        }
        else
        {
            LocaleListInterface localeListInterface = new LocaleListInterface(locales);
            return new LocaleListCompat(localeListInterface);
        }
    }

    @Override
    public final boolean equals(Object other)
    {
        if (other instanceof LocaleListCompat)
        {
            LocaleSource localeSource = ((LocaleListCompat)other).impl;
            return impl.equals(localeSource);
        }
        else
        {
            return false;
        }
    }

    public final Locale getLocale(int i)
    {
        return impl.get(i);
    }

    @Override
    public final int hashCode()
    {
        return impl.hashCode();
    }

    @Override
    public final String toString()
    {
        return impl.toString();
    }

    public static final LocaleListCompat EMPTY;
}
