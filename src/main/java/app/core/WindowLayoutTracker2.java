/*
 * Shares one window layout listener per activity among any number of callbacks, with every change
 * made under one lock. consumersByContext maps each activity to its WindowLayoutListener, and
 * listenersByCallback maps each callback back to its activity. The listener is registered with the
 * WindowLayoutComponent only when the first callback for an activity arrives. It is unregistered
 * when the last callback is removed.
 */
package app.core;

import android.app.Activity;
import android.content.Context;

import androidx.window.extensions.layout.WindowLayoutComponent;

import java.util.LinkedHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.ReentrantLock;

public final class WindowLayoutTracker2
implements WindowLayoutCallbackRegistry {
    public final WindowLayoutComponent windowLayoutComponent;
    public final ReentrantLock lock;
    public final LinkedHashMap consumersByContext;
    public final LinkedHashMap listenersByCallback;

    public WindowLayoutTracker2(WindowLayoutComponent windowLayoutComponent) {
        this.windowLayoutComponent = windowLayoutComponent;
        this.lock = new ReentrantLock();
        this.consumersByContext = new LinkedHashMap<>();
        this.listenersByCallback = new LinkedHashMap<>();
    }

    @Override
    public final void removeListener(PictureInPictureListener callback) {
        Preconditions.checkNotNullParameter(callback, "callback");
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            Context context = (Context) this.listenersByCallback.get(callback);
            // An unknown callback, or one whose activity has no listener, is ignored.
            if (context == null) {
                return;
            }
            WindowLayoutListener listener = (WindowLayoutListener) this.consumersByContext.get(context);
            if (listener == null) {
                return;
            }
            listener.removeCallback(callback);
            this.listenersByCallback.remove(callback);
            // Dropping the empty listener lets a later addListener for this activity register a
            // fresh one.
            if (listener.isEmpty()) {
                this.consumersByContext.remove(context);
                this.windowLayoutComponent.removeWindowLayoutInfoListener(listener);
            }
        }
        finally {
            lock.unlock();
        }
    }

    @Override
    public final void addListener(Activity context, Executor executor, PictureInPictureListener callback) {
        Preconditions.checkNotNullParameter(context, "context");
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            // Adding one callback for two activities keeps only the later activity in
            // listenersByCallback.
            WindowLayoutListener listener = (WindowLayoutListener) this.consumersByContext.get(context);
            UnitValue added;
            // added stays null only when the activity has no listener yet, which selects the
            // creation path below.
            if (listener != null) {
                listener.addCallback(callback);
                this.listenersByCallback.put(callback, context);
                added = UnitValue.instance;
            } else {
                added = null;
            }
            if (added == null) {
                WindowLayoutListener newListener = new WindowLayoutListener(context);
                this.consumersByContext.put(context, newListener);
                this.listenersByCallback.put(callback, context);
                newListener.addCallback(callback);
                // Registration happens after the maps and the callback are set, so the new
                // listener already holds the callback.
                this.windowLayoutComponent.addWindowLayoutInfoListener(context, newListener);
            }
        }
        finally {
            lock.unlock();
        }
    }
}
