/*
 * Process-wide singleton that posts runnables to the main looper and creates the handler lazily on
 * the first post.
 */
package app.core;

import android.os.Looper;

public final class MainThreadDispatcher extends BaseSdkManager {
    public static volatile MainThreadDispatcher instance;
    public final MainHandlerHolder mainHandlerHolder = new MainHandlerHolder();

    public MainThreadDispatcher() {
        super();
    }

    /**
     * Double-checked locking: the volatile field lets the fast path skip the lock, and the second
     * null check inside stops two threads from each creating an instance.
     */
    public static MainThreadDispatcher getInstance() {
        if (instance != null) {
            return instance;
        }
        synchronized (MainThreadDispatcher.class) {
            if (instance == null) {
                instance = new MainThreadDispatcher();
            }
        }
        return instance;
    }

    public final void postToMain(Runnable runnable) {
        MainHandlerHolder holder = this.mainHandlerHolder;
        // The handler is built once under holder.lock, and later posts reuse it.
        if (holder.mainHandler == null) {
            synchronized (holder.lock) {
                if (holder.mainHandler == null) {
                    holder.mainHandler = MainHandlerHolder.createAsync(Looper.getMainLooper());
                }
            }
        }
        holder.mainHandler.post(runnable);
    }
}
