/*
 * Keeps process-wide locale state and a registry of live delegates in static fields, and declares
 * the abstract window and content API each delegate implements. isAutoStoreLocalesEnabled reads
 * the autoStoreLocales meta-data of AppLocalesMetadataHolderService once and caches the answer in
 * a static field. unregisterDelegate walks the weak-reference set while holding activeLock. It
 * drops the given delegate and any references whose delegate has already been collected.
 */
package app.core;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppLocalesMetadataHolderService;

import java.lang.ref.WeakReference;
import java.util.Iterator;

/**
 * Base delegate that holds the app-wide locale state and the registered delegates.
 */
public abstract class AppDelegate {
    public static final LocaleStore LOCALE_STORE = new LocaleStore(new LocaleSource2());

    public static final int DEFAULT_NIGHT_MODE = -100;

    public static LocaleListCompat requestedLocales = null;

    public static LocaleListCompat appLocales = null;

    // Cached value of the autoStoreLocales meta-data flag.
    public static Boolean autoStoreLocales = null;

    public static boolean storeLocalesPending = false;

    /**
     * Holds delegates through WeakReference, so entries can clear on their own; unregisterDelegate
     * prunes those cleared entries.
     */
    public static final DelegateSet activeDelegates = new DelegateSet(0);

    /**
     * Guards activeDelegates; the walk-and-remove in unregisterDelegate runs only while holding
     * this lock.
     */
    public static final Object activeLock = new Object();

    public static final Object localeStorageLock = new Object();

    public static boolean isAutoStoreLocalesEnabled(Context context) {
        // The package lookup runs only while the cache is null. After the first call, every answer
        // is reused, including the false fallbacks, and no later call queries the package manager
        // again.
        if (autoStoreLocales == null) {
            try {
                // The flags depend on API level. Level 24 and above combine
                // MATCH_DISABLED_COMPONENTS with 0x80, while older levels pass the literal 640. In
                // both cases the service's metaData is read from the result.
                int flags = Build.VERSION.SDK_INT >= 24 ? PackageManager.MATCH_DISABLED_COMPONENTS | 0x80 : 640;
                BaseBundle metaData = context.getPackageManager()
                        .getServiceInfo(new ComponentName(context, AppLocalesMetadataHolderService.class), flags).metaData;
                // A missing meta-data bundle counts as disabled, just as a missing key does,
                // because getBoolean reports false for an absent key.
                if (metaData != null) {
                    autoStoreLocales = metaData.getBoolean("autoStoreLocales");
                } else {
                    autoStoreLocales = Boolean.FALSE;
                }
            } catch (PackageManager.NameNotFoundException e) {
                // set it to false because the Service is not found
                autoStoreLocales = Boolean.FALSE;
            }
        }

        // Unboxing cannot meet null here, since every branch above assigns the cache.
        return autoStoreLocales;
    }

    /**
     * Each pass also removes entries whose referent was collected, so the set can shrink even when
     * delegate is not in it.
     */
    public static void unregisterDelegate(AppDelegate delegate) {
        synchronized (activeLock) {
            Iterator<WeakReference<AppDelegate>> i = activeDelegates.iterator();
            while (i.hasNext()) {
                final AppDelegate d = i.next().get();
                if (d == delegate || d == null) {
                    i.remove();
                }
            }
        }
    }

    /**
     * Add a view representing the contents of the Activity.
     */
    public abstract void addContentView(View view, ViewGroup.LayoutParams params);

    public abstract void invalidateOptionsMenu();

    public abstract void onSaveInstanceState(Bundle outState);

    public abstract void onDestroy();

    public abstract boolean requestWindowFeature(int featureId);

    public abstract void setContentLayout(int layoutResId);

    public abstract void setContentView(View view);

    public abstract void setContentViewWithParams(View view, ViewGroup.LayoutParams params);

    /**
     * Set the title associated with this Activity.
     */
    public abstract void setTitle(CharSequence title);

    public abstract ActionModeWrapper startActionMode(ActionModeCallback callback);
}
