/*
 * Runnable that, when run, passes the stored task id, mode and options bundle to the resize
 * listener held by the given ServiceCallback.
 */
package app.core;

import android.os.Bundle;

public final class ActivityResizeTask implements Runnable {
    public final ServiceCallback repo;
    public final int taskId;
    public final int mode;
    public final Bundle options;

    public ActivityResizeTask(ServiceCallback repo, int taskId, int mode, Bundle options) {
        this.repo = repo;
        this.taskId = taskId;
        this.mode = mode;
        this.options = options;
    }

    @Override
    public final void run() {
        // The listener is read from repo at run time rather than at construction.
        ResizeCallback listener = this.repo.listener;
        int mode = this.mode;
        Bundle options = this.options;
        listener.onActivityResized(this.taskId, mode, options);
    }
}
