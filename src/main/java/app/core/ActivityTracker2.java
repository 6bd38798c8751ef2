package app.core;

import android.app.Activity;

import java.util.Map;

/**
 * A session that follows one run of activities, from the first created to the last stopped: it
 * keeps when the first activity began to be created and reports events through its reporter.
 */
public abstract class ActivityTracker2 extends SessionBase {
    public long preCreateTime;
    public Reporter reporter;

    /**
     * Takes a named event with its parameters.
     */
    public interface Reporter {
        void report(String event, Map params);
    }

    public abstract void markPreCreated();

    public abstract void onActivityAttached(Activity activity, long monoTime);

    public abstract void onActivityCreated(Activity activity, long monoTime);

    public abstract void onActivityDestroyed(Activity activity, long monoTime);

    public abstract void onActivityDetached(Activity activity, long monoTime);

    public abstract void onActivityPaused(Activity activity, long monoTime);

    public abstract void onActivityPostCreated(Activity activity, long monoTime);

    public abstract void onActivityPostPaused(Activity activity, long monoTime);

    public abstract void onActivityPostResumed(Activity activity, long monoTime);

    public abstract void onActivityPostStarted(Activity activity, long monoTime);

    public abstract void onActivityPostStopped(Activity activity, long monoTime);

    public abstract void onActivityPreDestroyed(Activity activity, long monoTime);

    public abstract void onActivityPrePaused(Activity activity, long monoTime);

    public abstract void onActivityPreResumed(Activity activity, long monoTime);

    public abstract void onActivityPreStarted(Activity activity, long monoTime);

    public abstract void onActivityPreStopped(Activity activity, long monoTime);

    public abstract void onActivitySaveInstanceState(Activity activity, long monoTime);

    public abstract void onActivityStopped(Activity activity, long monoTime);
}
