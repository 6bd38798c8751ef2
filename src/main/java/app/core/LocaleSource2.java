package app.core;

import java.util.concurrent.Executor;

/**
 * Runs each task on a thread of its own.
 */
public final class LocaleSource2 implements Executor {
    @Override
    public final void execute(Runnable runnable) {
        new Thread(runnable).start();
    }
}
