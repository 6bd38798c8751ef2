package app.core;

import android.util.Log;

/**
 * One step of a camera session, run on the camera thread: 0 opens the camera, 1 configures it,
 * 2 starts the preview, 3 closes it. A step that fails is logged and leaves the session as it
 * was.
 */
public final class SessionTask implements Runnable {
    public final SessionManager manager;
    public final int step;

    public SessionTask(SessionManager manager, int step) {
        this.manager = manager;
        this.step = step;
    }

    @Override
    public final void run() {
        SessionLoader loader = manager.loader;
        try {
            switch (step) {
                case 0:
                    loader.open();
                    return;
                case 1:
                    loader.configure();
                    return;
                case 2:
                    loader.startPreview();
                    return;
                default:
                    loader.close();
            }
        } catch (Exception e) {
            Log.e("SessionTask", "camera step " + step + " failed", e);
        }
    }
}
