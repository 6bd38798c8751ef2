/*
 * Adapts a platform LocaleList to LocaleSource by forwarding each query to it; getData returns the
 * list itself, and equals compares against that.
 */
package app.core;

import android.os.LocaleList;

import java.util.Locale;

/**
 * Locales held in a platform LocaleList.
 */
public final class LocaleListPlatformWrapper implements LocaleSource {
    public final LocaleList localeList;

    public LocaleListPlatformWrapper(LocaleList localeList) {
        this.localeList = localeList;
    }

    @Override
    public final Object getData() {
        return localeList;
    }

    @Override
    public final Locale get(int index) {
        return localeList.get(index);
    }

    @Override
    public final String getLabel() {
        return localeList.toLanguageTags();
    }

    @Override
    public final boolean isEmpty() {
        return localeList.isEmpty();
    }

    @Override
    public final int size() {
        return localeList.size();
    }

    @Override
    public final boolean equals(Object other) {
        // A wrapper equals any LocaleSource whose getData equals this list. A LocaleListInterface
        // returns null from getData, so it never equals a wrapper.
        return other instanceof LocaleSource && localeList.equals(((LocaleSource) other).getData());
    }

    @Override
    public final int hashCode() {
        return localeList.hashCode();
    }

    @Override
    public final String toString() {
        return localeList.toString();
    }
}
