package com.aliyun.emas.apm.lifecycle;

import android.app.Activity;
import android.os.Bundle;

/**
 * Activity callbacks plus the app's moves between foreground and background; each does nothing
 * unless overridden.
 */
public interface LifecycleObserver {
    default void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    default void onActivityStarted(Activity activity) {
    }

    default void onActivityResumed(Activity activity) {
    }

    default void onActivityPaused(Activity activity) {
    }

    default void onActivityStopped(Activity activity) {
    }

    default void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    default void onActivityDestroyed(Activity activity) {
    }

    default void onForeground(Activity activity) {
    }

    default void onBackground(Activity activity) {
    }
}
