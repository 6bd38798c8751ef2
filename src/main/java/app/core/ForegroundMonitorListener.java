/*
 * Lifecycle listener that turns app-level background and foreground transitions into
 * StateChangeTask posts, one for each ExpiringCache in the manager's listener list. Each
 * transition reads the elapsed-realtime clock once and gives that same timestamp to every task,
 * with mode 1 for background and 0 for foreground. The tasks run later on the handler held by
 * ConstantsHolder.DEFAULT_INSTANCE, not inside the lifecycle callback. The per-activity callbacks,
 * onFirstStart and onLastStop all have empty bodies.
 */
package app.core;

import android.app.Activity;
import android.os.Bundle;
import android.os.SystemClock;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ForegroundMonitorListener implements ActivityLifecycleListener {

    public final HaNetworkManager manager;

    public ForegroundMonitorListener(HaNetworkManager haNetworkManager) {
        this.manager = haNetworkManager;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityPostCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityPostDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityPostPaused(Activity activity) {
    }

    @Override
    public final void onActivityPostResumed(Activity activity) {
    }

    @Override
    public final void onActivityPostStarted(Activity activity) {
    }

    @Override
    public final void onActivityPostStopped(Activity activity) {
    }

    @Override
    public final void onActivityPreCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityPreDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityPrePaused(Activity activity) {
    }

    @Override
    public final void onActivityPreResumed(Activity activity) {
    }

    @Override
    public final void onActivityPreStarted(Activity activity) {
    }

    @Override
    public final void onActivityPreStopped(Activity activity) {
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onBackground(Activity activity) {
        CopyOnWriteArrayList listeners = this.manager.listeners;
        // A null or empty list posts nothing and skips reading the clock.
        if (listeners != null && !listeners.isEmpty()) {
            // elapsedRealtime counts from boot and keeps running through deep sleep, so wall-clock
            // changes do not affect it. One reading is shared by every task posted for this
            // transition.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // Iterating a CopyOnWriteArrayList walks a snapshot. Listeners added or removed while
            // this loop runs cause no ConcurrentModificationException and are only seen on the
            // next transition.
            for (ExpiringCache listener : (CopyOnWriteArrayList<ExpiringCache>) this.manager.listeners) {
                ConstantsHolder.DEFAULT_INSTANCE.handler.post(new StateChangeTask(listener, elapsedRealtime, 1));
            }
        }
    }

    @Override
    public final void onFirstStart() {
    }

    @Override
    public final void onForeground() {
        CopyOnWriteArrayList listeners;
        // Called only on a move from the background (ForegroundRegistry).
        if ((listeners = this.manager.listeners) != null && !listeners.isEmpty()) {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            for (ExpiringCache listener : (CopyOnWriteArrayList<ExpiringCache>) this.manager.listeners) {
                // Mode 0 marks the foreground transition, against mode 1 in onBackground.
                ConstantsHolder.DEFAULT_INSTANCE.handler.post(new StateChangeTask(listener, elapsedRealtime, 0));
            }
        }
    }

    @Override
    public final void onLastStop() {
    }
}
