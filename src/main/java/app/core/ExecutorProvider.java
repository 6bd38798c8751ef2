package app.core;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.inject.Provider;

/**
 * Supplies one of the ExecutorsRegistrar executors, chosen by executorId.
 */
public final class ExecutorProvider
implements Provider {
    public final int executorId;

    public ExecutorProvider(int n) {
        this.executorId = n;
    }

    @Override
    public final Object get() {
        // 0 gives the scheduler, 1 the blocking, 2 the lite and any other id the background
        // executor, each the registrar's shared one.
        switch (this.executorId) {
            default: {
                return shared("BG_EXECUTOR");
            }
            case 2: {
                return shared("LITE_EXECUTOR");
            }
            case 1: {
                return shared("BLOCKING_EXECUTOR");
            }
            case 0: 
        }
        return shared("SCHEDULER");
    }

    private static Object shared(String name) {
        return ((Provider) HiddenCalls.get(ExecutorsRegistrar.class, null, name)).get();
    }
}
