package app.core;

import android.os.Build;
import android.window.OnBackInvokedCallback;
import android.window.OnBackInvokedDispatcher;

import java.util.ListIterator;

/**
 * Hands a back press to the last enabled callback, or to the fallback when none is enabled. From
 * API 33 it hears back gestures through the window's dispatcher (f) while registered; h tells
 * whether any callback is enabled.
 */
public final class BackPressedDispatcher {
    public final Runnable fallbackOnBackPressed;
    public final CircularDeque callbacks = new CircularDeque();
    public ToggleableListener inProgressCallback;
    public OnBackInvokedDispatcher f;
    public boolean h;
    public OnBackInvokedCallback backCallback;
    public boolean registered;

    public BackPressedDispatcher(Runnable fallbackOnBackPressed) {
        this.fallbackOnBackPressed = fallbackOnBackPressed;
    }

    public final void onBackPressed() {
        ToggleableListener callback = inProgressCallback;
        if (callback == null) {
            ListIterator iterator = callbacks.listIterator(callbacks.size);
            while (iterator.hasPrevious()) {
                ToggleableListener candidate = (ToggleableListener) iterator.previous();
                if (candidate.enabled) {
                    callback = candidate;
                    break;
                }
            }
        }
        inProgressCallback = null;
        if (callback != null) {
            callback.applyState();
            return;
        }
        if (fallbackOnBackPressed != null) {
            fallbackOnBackPressed.run();
        }
    }

    /**
     * Registers the back callback with the window's dispatcher, or takes it off, as asked.
     */
    public final void d(boolean shouldBeRegistered) {
        OnBackInvokedDispatcher invoker = f;
        if (invoker == null || Build.VERSION.SDK_INT < 33) {
            return;
        }
        if (backCallback == null) {
            backCallback = new BackCallback(new ReleaseTask(this, 0), 0);
        }
        if (shouldBeRegistered && !registered) {
            invoker.registerOnBackInvokedCallback(OnBackInvokedDispatcher.PRIORITY_DEFAULT, backCallback);
            registered = true;
        } else if (!shouldBeRegistered && registered) {
            invoker.unregisterOnBackInvokedCallback(backCallback);
            registered = false;
        }
    }
}
