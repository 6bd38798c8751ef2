package app.core;

import android.os.Handler;
import android.os.HandlerThread;

/**
 * Shared background thread for camera work.
 */
public final class CameraThread {

    /**
     * Shared instance.
     */
    public static CameraThread instance;

    /**
     * Number of open users; the thread may only be started while it is positive.
     */
    public int openCount = 0;

    /**
     * Background thread that runs the posted tasks.
     */
    public HandlerThread thread;

    /**
     * Handler on the background thread.
     */
    public Handler handler;

    /**
     * Thread lock.
     */
    public final Object lock = new Object();


    /**
     * Starts the thread if it is not running yet.
     */
    public final void ensureStarted() {
        synchronized (lock) {
            if (this.handler == null) {
                // openCount is only checked when no handler exists, so a running thread keeps
                // taking posts after the count drops.
                if (this.openCount <= 0)
                    throw new IllegalStateException("CameraThread is not open");
                this.thread = new HandlerThread("CameraThread");
                this.thread.start();
                this.handler = new Handler(this.thread.getLooper());
            }
        }
    }

    /**
     * Posts a runnable on the handler, making sure the thread has started.
     */
    public final void post(Runnable r) {
        synchronized (lock) {
            // Holding the lock across start and post keeps stopThread from clearing the handler in
            // between.
            ensureStarted();
            handler.post(r);
        }
    }

    /**
     * This will stop the background thread.
     */
    public final void stopThread() {
        synchronized (lock) {
            // This must run only while started, since thread is null otherwise. Messages not yet
            // delivered are dropped, and the next post starts a new thread.
            thread.quit();
            thread = null;
            handler = null;
        }
    }
}
