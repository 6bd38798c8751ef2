/*
 * Counts the activities between onActivityStarted and onActivityStopped. isForeground is true
 * while that count is above zero: A started (1), B started (2), A stopped (1) still counts as
 * foreground.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

/**
 * Counts the started activities, so the app knows whether it is in the foreground.
 */
public final class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
    public static ForegroundTracker instance;
    public final Context appContext;
    public int startedCount;

    public ForegroundTracker(Context appContext) {
        this.appContext = appContext;
    }

    /**
     * There is one shared instance, which keeps the application context rather than the context
     * passed in, so no activity is held.
     */
    public static synchronized ForegroundTracker getInstance(Context context) {
        if (instance == null) {
            instance = new ForegroundTracker(context.getApplicationContext());
        }
        return instance;
    }

    public final boolean isForeground() {
        return startedCount > 0;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        startedCount++;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        // The count stops at zero, so a stop whose start came before the tracker heard events
        // can't push it negative.
        if (startedCount > 0) {
            startedCount--;
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }
}
