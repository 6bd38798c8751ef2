/*
 * Static wrappers that pass their arguments straight to platform APIs, for building a collection
 * item info builder and for registering a back callback.
 */
package app.core;

import android.view.accessibility.AccessibilityNodeInfo;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

/**
 * Helpers for platform APIs added in newer Android versions.
 */
public abstract class AccessibilityCompat {
    public static AccessibilityNodeInfo.CollectionItemInfo.Builder newCollectionItemInfoBuilder() {
        return new AccessibilityNodeInfo.CollectionItemInfo.Builder();
    }

    /**
     * Registers at overlay priority, which the dispatcher serves ahead of callbacks registered at
     * default priority.
     */
    public static void registerBackCallback(OnBackInvokedDispatcher dispatcher, OnBackInvokedCallback callback) {
        dispatcher.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_OVERLAY,callback);
    }
    public static void noop(){}
}
