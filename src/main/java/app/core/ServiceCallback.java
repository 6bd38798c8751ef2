/*
 * Relays a browser's custom tab callbacks to the app's CustomTabsCallback. Binder calls arrive off
 * the main thread. Every method except extraCallbackWithResult posts its work to a main-looper
 * handler, so the callback runs on the main thread in posting order. CallbackRunnable and
 * ActivityResizeTask are handed this object along with the call's arguments.
 */
package app.core;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.customtabs.ICustomTabsCallback;

import androidx.browser.customtabs.CustomTabsCallback;

/**
 * The binder a browser calls back on for one custom tab session; each call is handed to the
 * session's callback on the main thread, and a resize to the resize listener.
 */
public class ServiceCallback extends ICustomTabsCallback.Stub {
    /**
     * Bound to the main looper whatever thread builds this object, so posted work always runs on
     * the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public final CustomTabsCallback callback;
    public final ResizeCallback listener;

    public ServiceCallback(CustomTabsCallback callback, ResizeCallback listener) {
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public void onNavigationEvent(final int navigationEvent, final Bundle extras) {
        // The parameters are final so the anonymous runnable can capture them for the later run.
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onNavigationEvent(navigationEvent, extras);
            }
        });
    }

    @Override
    public void extraCallback(String name, Bundle extras) {
        // The same runnable type serves onPostMessage with kind 1, so the kind is what separates
        // the two calls.
        handler.post(new CallbackRunnable(this, name, extras, 0));
    }

    @Override
    public Bundle extraCallbackWithResult(String name, Bundle extras) {
        // This call is not posted: the Bundle must go back to the browser before the method
        // returns, so the callback runs on the calling binder thread.
        return callback.extraCallbackWithResult(name, extras);
    }

    @Override
    public void onMessageChannelReady(final Bundle extras) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onMessageChannelReady(extras);
            }
        });
    }

    @Override
    public void onPostMessage(String message, Bundle extras) {
        handler.post(new CallbackRunnable(this, message, extras, 1));
    }

    @Override
    public void onRelationshipValidationResult(final int relation, final Uri origin, final boolean result, final Bundle extras) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                callback.onRelationshipValidationResult(relation, origin, result, extras);
            }
        });
    }

    @Override
    public void onActivityResized(int height, int width, Bundle extras) {
        handler.post(new ActivityResizeTask(this, height, width, extras));
    }
}
