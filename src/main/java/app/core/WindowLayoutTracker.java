/*
 * Shares one window layout registration per activity among any number of callbacks. Three maps,
 * all guarded by one lock, link each activity to its listener, each callback to its activity, and
 * each listener to the registration made for it. The first callback added for an activity creates
 * the listener and its registration. Removing the last callback drops the map entries and invokes
 * the stored registration call.
 */
package app.core;

import android.app.Activity;
import android.content.Context;

import androidx.window.extensions.layout.WindowLayoutComponent;
import androidx.window.extensions.layout.WindowLayoutInfo;

import java.util.LinkedHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.ReentrantLock;

public final class WindowLayoutTracker implements WindowLayoutCallbackRegistry {

    public final WindowLayoutComponent component;
    public final WindowLayoutProvider layoutProvider;
    public final ReentrantLock lock;
    /**
     * Maps each activity to the WindowLayoutListener that holds its callbacks.
     */
    public final LinkedHashMap consumersByContext;
    /**
     * Maps each callback to the activity it was added for; removal looks the activity up here.
     */
    public final LinkedHashMap contextByCallback;
    /**
     * Maps each listener to the MethodCall returned by the layout provider, which is invoked once
     * the listener has no callbacks left.
     */
    public final LinkedHashMap registrationByConsumer;

    public WindowLayoutTracker(WindowLayoutComponent component, WindowLayoutProvider layoutProvider) {
        this.component = component;
        this.layoutProvider = layoutProvider;
        this.lock = new ReentrantLock();
        this.consumersByContext = new LinkedHashMap();
        this.contextByCallback = new LinkedHashMap();
        this.registrationByConsumer = new LinkedHashMap();
    }

    @Override
    public final void removeListener(PictureInPictureListener callback) {
        try {
            Preconditions.checkNotNullParameter(callback, "callback");
            ReentrantLock lock = this.lock;
            lock.lock();
            try {
                LinkedHashMap contextMap = this.contextByCallback;
                Context context = (Context) contextMap.get(callback);
                // A callback that was never added, or whose activity has no listener, is ignored.
                if (context == null) {
                    return;
                }
                LinkedHashMap consumersMap = this.consumersByContext;
                WindowLayoutListener listener = (WindowLayoutListener) consumersMap.get(context);
                if (listener == null) {
                    return;
                }
                listener.removeCallback(callback);
                contextMap.remove(callback);
                // Only the removal of the last callback tears anything down; earlier removals
                // leave the registration in place.
                if (listener.isEmpty()) {
                    consumersMap.remove(context);
                    MethodCall reg = (MethodCall) this.registrationByConsumer.remove(listener);
                    // The stored method is invoked reflectively on its target, with reg.args
                    // passed as its single argument.
                    if (reg != null) {
                        ((java.lang.reflect.Method) reg.method).invoke(reg.target, new Object[]{reg.args});
                    }
                }
            } finally {
                lock.unlock();
            }
        } catch (Throwable thrown) {
            // Any throwable, including checked reflection exceptions, is rethrown unchanged
            // instead of wrapped.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void addListener(Activity activity, Executor executor, PictureInPictureListener callback) {
        Preconditions.checkNotNullParameter(activity, "context");
        ReentrantLock lock = this.lock;
        lock.lock();
        try {
            LinkedHashMap consumersMap = this.consumersByContext;
            WindowLayoutListener listener = (WindowLayoutListener) consumersMap.get(activity);
            LinkedHashMap contextMap = this.contextByCallback;
            UnitValue added = null;
            // An existing listener for this activity only gains the callback, and no new
            // registration is made.
            if (listener != null) {
                WindowLayoutListener addedListener = listener;
                addedListener.addCallback(callback);
                contextMap.put(callback, activity);
                added = UnitValue.instance;
            }
            if (added == null) {
                WindowLayoutListener newListener = new WindowLayoutListener(activity);
                consumersMap.put(activity, newListener);
                contextMap.put(callback, activity);
                newListener.addCallback(callback);
                // The registration receives the component, the WindowLayoutInfo class, the
                // activity and an adapter that feeds the new listener; the returned call is kept
                // for removal.
                MethodCall registration = this.layoutProvider.createRegistration(this.component, new ClassReference(WindowLayoutInfo.class), activity, new WindowLayoutAdapter(newListener));
                this.registrationByConsumer.put(newListener, registration);
            }
            lock.unlock();
        } catch (Throwable thrown) {
            lock.unlock();
            throw thrown;
        }
    }

    // Rethrows checked exceptions from the reflective call without wrapping them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
