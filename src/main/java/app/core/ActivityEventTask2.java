/*
 * Delivers one lifecycle event, chosen by kind, to every callback of the dispatcher. The callbacks
 * list stays locked for the whole loop, so any other code that locks the list waits until all
 * callbacks have run.
 */
package app.core;

import android.app.Activity;
import android.app.Application;

import java.util.ArrayList;

/**
 * Replays an activity event to the dispatcher's callbacks on the main thread: kind 0 is started,
 * 1 resumed, 2 paused, 3 stopped and any other kind destroyed.
 */
public final class ActivityEventTask2 implements Runnable {
    public final ActivityLifecycleDispatcher dispatcher;
    public final Activity activity;
    public final int kind;

    public ActivityEventTask2(ActivityLifecycleDispatcher dispatcher, Activity activity, int kind) {
        this.dispatcher = dispatcher;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Callbacks run while the lock is held, so a slow callback delays anyone else who locks
        // the list.
        synchronized (dispatcher.callbacks) {
            for (Application.ActivityLifecycleCallbacks callback : (ArrayList<Application.ActivityLifecycleCallbacks>) dispatcher.callbacks) {
                // Any kind outside 0 to 3 is delivered as destroyed; for example, kind 7 calls
                // onActivityDestroyed.
                switch (kind) {
                    case 0:
                        callback.onActivityStarted(activity);
                        break;
                    case 1:
                        callback.onActivityResumed(activity);
                        break;
                    case 2:
                        callback.onActivityPaused(activity);
                        break;
                    case 3:
                        callback.onActivityStopped(activity);
                        break;
                    default:
                        callback.onActivityDestroyed(activity);
                        break;
                }
            }
        }
    }
}
