/*
 * Declares a lifecycle listener contract on top of the platform's activity callbacks. It
 * redeclares the per-activity pre, post and main hooks and the saved-state hook, and adds
 * app-level hooks for first start, last stop, foreground and background. Redeclaring the
 * platform's default pre and post hooks without bodies makes them abstract again, so every
 * implementer must supply all of them.
 */
package app.core;

import android.app.Activity;
import android.os.Bundle;

public interface ActivityLifecycleListener extends android.app.Application.ActivityLifecycleCallbacks {
    void onActivityPreCreated(Activity activity, Bundle bundle);

    void onActivityPostCreated(Activity activity, Bundle bundle);

    void onActivityPreStarted(Activity activity);

    void onActivityPostStarted(Activity activity);

    void onFirstStart();

    void onActivityPreResumed(Activity activity);

    void onActivityPostResumed(Activity activity);

    void onActivityPrePaused(Activity activity);

    void onActivityPostPaused(Activity activity);

    void onActivityPreStopped(Activity activity);

    void onActivityPostStopped(Activity activity);

    void onLastStop();

    void onActivityPreDestroyed(Activity activity);

    void onActivityPostDestroyed(Activity activity);

    void onActivitySaveInstanceState(Activity activity, Bundle bundle);

    void onBackground(Activity from);

    void onForeground();

    void onActivityStarted(Activity activity);

    void onActivityStopped(Activity activity);

    void onActivityCreated(Activity activity, Bundle bundle);

    void onActivityDestroyed(Activity activity);

    void onActivityPaused(Activity activity);

    void onActivityResumed(Activity activity);
}
