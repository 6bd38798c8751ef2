/*
 * Executor that forwards work either to an Android Handler (mode 0) or to an ExecutorService (mode
 * 1), depending on which constructor built it.
 */
package app.core;

import android.os.Handler;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;

public final class DispatchingExecutor implements Executor {
    public final int mode;
    public final Object target;

    public DispatchingExecutor(Handler handler) {
        this.mode = 0;
        this.target = handler;
    }

    public DispatchingExecutor(ExecutorService executorService) {
        this.mode = 1;
        this.target = executorService;
    }

    @Override
    public final void execute(Runnable runnable) {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                Handler handler = (Handler) target;
                runnable.getClass();
                // Handler.post returns false when its looper is quitting. That refusal becomes
                // RejectedExecutionException, the exception the Executor contract uses for tasks
                // it cannot accept.
                if (!handler.post(runnable)) {
                    throw new RejectedExecutionException(handler + " is shutting down");
                }
                return;
            default:
                ((Executor) target).execute(new TaskRunnable2(runnable, 16));
                return;
        }
    }
}
