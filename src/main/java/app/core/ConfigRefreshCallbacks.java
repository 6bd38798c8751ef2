/*
 * Refreshes expired settings whenever any activity starts, leaving the other lifecycle callbacks
 * empty. For each service in the registry it asks the service's store for expired keys and hands a
 * non-empty set to the store's executor as one refresh task.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.HashSet;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Registered once for the registry of config services (kind 0): each time an activity starts,
 * every service fetches again the settings whose time to live has run out.
 */
public final class ConfigRefreshCallbacks implements Application.ActivityLifecycleCallbacks {
    public final ThreadPool registry;
    public final int kind;

    public ConfigRefreshCallbacks(ThreadPool registry, int kind) {
        this.registry = registry;
        this.kind = kind;
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Iterating a ConcurrentHashMap's values doesn't throw if services are added meanwhile.
        for (Object service : ((ConcurrentHashMap) registry.primary).values()) {
            TrackerManager manager = ((ConfigService) service).store;
            HashSet<String> keys = manager.collectExpired(null);
            // An empty set means nothing expired, so no task is queued.
            if (!keys.isEmpty()) {
                // Runs on the executor, so the fetching stays off the thread delivering the
                // callback.
                TrackerManager.executor.execute(new DispatchTask3(manager, keys, null, 4));
            }
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }
}
