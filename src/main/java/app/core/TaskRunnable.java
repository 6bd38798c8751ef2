package app.core;

import android.app.Application;
import android.os.SystemClock;
import android.view.View;

import java.util.List;

/**
 * A posted step, chosen by mode. 2: the watcher keeps the token of the activity being recreated;
 * 3: the watcher is unregistered; 4: the activity thread stops the activity of the token;
 * 5: a lifecycle listener joins the buffer's list; 12: a hold on a view is counted.
 */
public final class TaskRunnable implements Runnable {
    public final Object target;
    public final Object extra;
    public final int mode;

    public TaskRunnable(Object target, int mode, Object extra) {
        this.target = target;
        this.mode = mode;
        this.extra = extra;
    }

    public TaskRunnable(Object target, Object extra, int mode) {
        this(target, mode, extra);
    }

    @Override
    public final void run() {
        switch (mode) {
            case 2:
                ((ActivityWatcher) target).pendingToken = extra;
                return;
            case 3:
                ((Application) target).unregisterActivityLifecycleCallbacks((ActivityWatcher) extra);
                return;
            case 4:
                try {
                    if (ActivityReflection.performStopActivity3ParamsMethod != null) {
                        ActivityReflection.performStopActivity3ParamsMethod.invoke(target, extra, false, "AppCompat recreation");
                    } else if (ActivityReflection.performStopActivity2ParamsMethod != null) {
                        ActivityReflection.performStopActivity2ParamsMethod.invoke(target, extra, false);
                    }
                } catch (Throwable ignored) {
                }
                return;
            case 5: {
                List listeners = (List) ((MultiModeBuffer) target).storage;
                if (!listeners.contains(extra)) {
                    listeners.add(extra);
                }
                return;
            }
            default: {
                ViewHoldTracker tracker = (ViewHoldTracker) target;
                if (((View) extra).hashCode() == tracker.lastViewHash && tracker.holdCount < 100) {
                    tracker.holdCount++;
                    tracker.holdLastTime = SystemClock.uptimeMillis();
                }
            }
        }
    }
}
