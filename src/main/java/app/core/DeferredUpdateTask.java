/*
 * Runs one of two deferred steps for a DispatchState, and skips either one when
 * controller.mRunning is false at run time. Step 0 marks the render task as scheduled on mQueue.
 * Any other step posts a ViewPostTask in mode 50 for mSettings to the shared handler.
 */
package app.core;

public final class DeferredUpdateTask implements Runnable {
    public final int pendingId;
    public final DispatchState controller;

    public DeferredUpdateTask(DispatchState dispatchState, int action) {
        this.pendingId = action;
        this.controller = dispatchState;
    }

    @Override
    public final void run() {
        switch (this.pendingId) {
            case 0:
                if (!controller.mRunning) {
                    return;
                }
                controller.mQueue.setRenderTaskScheduled(true);
                return;
            default:
                if (!controller.mRunning) {
                    break;
                }

                LogCollector logCollector = controller.mSettings;
                ViewPostTask postTask1 = new ViewPostTask(logCollector, 50);
                SharedInstanceHolder.shared.handler.post(postTask1);
            }
    }
}
