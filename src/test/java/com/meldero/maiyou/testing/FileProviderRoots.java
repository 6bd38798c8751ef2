package com.meldero.maiyou.testing;

import androidx.core.content.FileProvider;

import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

/**
 * FileProvider keeps each authority's roots in a static cache, while every Robolectric test gets new
 * app folders: a test that shares files through the provider forgets the last test's roots first.
 */
public final class FileProviderRoots {
    private FileProviderRoots() {
    }

    public static void forget() {
        Map<?, ?> cache = ReflectionHelpers.getStaticField(FileProvider.class, "sCache");
        cache.clear();
    }
}
