package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Replays an activity event that carries a bundle to the dispatcher's callbacks on the main
 * thread: kind 0 is created, any other kind save-instance-state.
 */
public final class ActivityEventTask implements Runnable {
    public final ActivityLifecycleDispatcher dispatcher;
    public final Activity activity;
    public final Bundle bundle;
    public final int kind;

    public ActivityEventTask(ActivityLifecycleDispatcher dispatcher, Activity activity, Bundle bundle, int kind) {
        this.dispatcher = dispatcher;
        this.activity = activity;
        this.bundle = bundle;
        this.kind = kind;
    }

    @Override
    public final void run() {
        synchronized (dispatcher.callbacks) {
            for (Application.ActivityLifecycleCallbacks callback : (ArrayList<Application.ActivityLifecycleCallbacks>) dispatcher.callbacks) {
                if (kind == 0) {
                    callback.onActivityCreated(activity, bundle);
                } else {
                    callback.onActivitySaveInstanceState(activity, bundle);
                }
            }
        }
    }
}
