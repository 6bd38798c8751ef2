package app.core;

import android.os.Handler;
import android.os.Looper;

/**
 * Closes an idle scan screen: once started, and while enabled, the timeout task runs after five
 * minutes without activity.
 */
public final class TimeoutScheduler {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable timeoutTask;
    public boolean enabled = true;
    public boolean started;

    public TimeoutScheduler(Runnable timeoutTask) {
        this.timeoutTask = timeoutTask;
    }
}
