package app.core;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * The APM's background worker: one handler thread, started on first use.
 */
public final class Workers {
    public static final Workers instance = new Workers();
    private Handler handler;

    public synchronized Handler handler() {
        if (handler == null) {
            HandlerThread thread = new HandlerThread("APM-Worker");
            thread.start();
            handler = new Handler(thread.getLooper());
        }
        return handler;
    }
}
