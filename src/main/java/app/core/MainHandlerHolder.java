package app.core;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

/**
 * Holds a handler on the main thread, made on first use under lock; instance is the one the
 * monitors share.
 */
public final class MainHandlerHolder {
    public static final MainHandlerHolder instance = new MainHandlerHolder();
    public final Object lock = new Object();
    public volatile Handler mainHandler;

    /** A handler whose messages sync barriers don't hold back, where the platform has one. */
    public static Handler createAsync(Looper looper) {
        return Build.VERSION.SDK_INT >= 28 ? Handler.createAsync(looper) : new Handler(looper);
    }

    public Handler handler() {
        if (this.mainHandler == null) {
            synchronized (this.lock) {
                if (this.mainHandler == null) {
                    this.mainHandler = createAsync(Looper.getMainLooper());
                }
            }
        }
        return this.mainHandler;
    }
}
