package app.core;

import android.app.Activity;
import android.os.Bundle;

/**
 * Replays one lifecycle callback with the captured activity, bundle and timestamp. Kind 0 is
 * pre-creation, 1 is creation, and any other value is post-creation.
 */
public final class ActivityLifecycleTask implements ActionConsumer {

    public final int kind;
    public final Activity activity;
    public final Bundle savedState;
    public final long time;

    public ActivityLifecycleTask(Activity activity, Bundle bundle, long j, int i) {
        this.kind = i;
        this.activity = activity;
        this.savedState = bundle;
        this.time = j;
    }

    @Override
    public final void accept(Object obj) {
        dispatch((ActivityLifecycleCallbacks) obj);
    }

    public final void dispatch(ActivityLifecycleCallbacks cb) {
        int i = kind;
        switch (i) {
            case 0:
                cb.onActivityPreCreated(activity, time);
                return;
            case 1:
                cb.onActivityCreated(activity, savedState, time);
                return;
            default:
                cb.onActivityPostCreated(activity, time);
                return;
        }
    }
}
