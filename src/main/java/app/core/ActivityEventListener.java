package app.core;

import android.app.Activity;
import android.os.Bundle;

/**
 * A lifecycle listener that also hears when an activity is created without its bundle, saved,
 * created with its state, removed and unloaded.
 */
public interface ActivityEventListener extends ActivityLifecycleCallbacks {
    void onActivityCreated(Activity activity, long timestamp);

    void onActivitySaveInstanceState(Activity activity, long timestamp);

    void onActivityCreatedWithState(Activity activity, Bundle bundle, long timestamp);

    void onActivityRemoved(Activity activity, long timestamp);

    void onActivityUnloaded(Activity activity, long timestamp);
}
