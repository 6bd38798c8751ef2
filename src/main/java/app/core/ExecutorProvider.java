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
        // 0 gives h(), 1 e(), 2 d(), and any other id c().
        switch (this.executorId) {
            default: {
                return ExecutorsRegistrar.c();
            }
            case 2: {
                return ExecutorsRegistrar.d();
            }
            case 1: {
                return ExecutorsRegistrar.e();
            }
            case 0: 
        }
        return ExecutorsRegistrar.h();
    }
}
