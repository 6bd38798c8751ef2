/*
 * Holds the state for a handler-thread worker: the callback handler, listener and config passed
 * in, two task objects built around this worker, a running flag and a lock object.
 */
package app.core;

import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;

public final class BackgroundWorker {
    public static final int NONE;

    static {
        NONE = 0;
    }

    public final Handler callbackHandler;
    /**
     * Both task objects are created during field initialization, before the constructor body runs,
     * so they already hold this worker when DebugLog.trace is called.
     */
    public final MessageHandler startTask = new MessageHandler(this, 3);
    public final CallbackDispatcher stopTask = new CallbackDispatcher(this, 6);
    public final SessionManager listener;

    public ListenerRegistry config;
    public HandlerThread thread;
    public Handler handler;
    /**
     * 是否处于运行状态
     */
    public boolean running = false;
    /**
     * 互斥对象
     */
    public final Object lock = new Object();
    public Rect bounds;

    public BackgroundWorker(
            final SessionManager listener,
            final ListenerRegistry config,
            final Handler callbackHandler
    ) {
        // The trace runs before any field is assigned.
        DebugLog.trace();
        this.listener = listener;
        this.config = config;
        this.callbackHandler = callbackHandler;
    }
}
