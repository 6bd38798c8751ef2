package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells the manager's uploader when the app goes to the background (no activity started), so it
 * holds batches on disk, and when it comes back, so it sends again.
 */
public final class ManagerLifecycleListener implements Application.ActivityLifecycleCallbacks {
    public final ImageCacheManager manager;
    public int startedCount;

    public ManagerLifecycleListener(ImageCacheManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        if (startedCount++ == 0) {
            manager.diskCache.paused = false;
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        if (--startedCount == 0) {
            manager.diskCache.paused = true;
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
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }
}
