/*
 * Static helpers for the platform back-gesture API: registering wraps a ServiceContext in an
 * adapter callback, and the adapter returned is the object that must later be passed to
 * unregisterBackCallback.
 */
package app.core;

import android.app.Activity;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.Objects;

public abstract class BackInvokeCompat {
    public static OnBackInvokedCallback registerBackCallback(Object dispatcher, ServiceContext callback) {
        Objects.requireNonNull(callback);
        BackInvokedCallbackAdapter callback2 = new BackInvokedCallbackAdapter(callback);
        AccessibilityCompat.registerBackCallback((OnBackInvokedDispatcher) dispatcher, callback2);
        return callback2;
    }

    /**
     * The dispatcher and callback must really be an OnBackInvokedDispatcher and an
     * OnBackInvokedCallback, or the casts throw ClassCastException.
     */
    public static void unregisterBackCallback(Object dispatcher, Object callback) {
        ((OnBackInvokedDispatcher) dispatcher).unregisterOnBackInvokedCallback((OnBackInvokedCallback) callback);
    }

    public static OnBackInvokedDispatcher dispatcherOf(Activity activity) {
        return activity.getOnBackInvokedDispatcher();
    }
}
