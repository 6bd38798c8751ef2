/*
 * Sets up a session: one process-wide CameraThread is shared, a SessionLoader is created for the
 * given context and given this manager's IndexHolder queue, and four SessionTask objects are bound
 * to this manager with codes 0 to 3.
 */
package app.core;

import android.content.Context;
import android.os.Handler;

public final class SessionManager {
    public static final int MODE_DEFAULT = 0;
    public final CameraThread store;
    public final SessionLoader loader;
    public boolean started = false;
    public boolean ready = true;
    public IndexHolder queue = new IndexHolder();
    public final SessionTask firstTask = new SessionTask(this, 0);
    public final SessionTask secondTask = new SessionTask(this, 1);
    public final SessionTask thirdTask = new SessionTask(this, 2);
    public final SessionTask fourthTask = new SessionTask(this, 3);
    public MultiTask connection;
    public ReportedEntry listener;
    public Handler uiHandler;
    public final Handler mainHandler;

    public SessionManager(Context context) {

        DebugLog.trace();
        // Creates the shared CameraThread the first time any manager is built; later managers
        // reuse it.
        if (CameraThread.instance == null) {
            CameraThread.instance = new CameraThread();
        }
        this.store = CameraThread.instance;
        SessionLoader imageLoader = new SessionLoader(context);
        this.loader = imageLoader;
        // The loader and this manager hold the same queue instance, so entries added by either are
        // visible to both.
        imageLoader.queue = this.queue;
        // The no-argument Handler binds to the current thread's Looper, so the constructor must
        // run on a thread that has one.
        this.mainHandler = new Handler();
    }
}
