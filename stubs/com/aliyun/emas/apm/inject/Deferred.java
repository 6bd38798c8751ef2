package com.aliyun.emas.apm.inject;

/**
 * A dependency that may arrive later: the handler runs once it is available.
 */
public interface Deferred<T> {
    void whenAvailable(DeferredHandler<T> handler);

    interface DeferredHandler<T> {
        void handle(Provider<T> provider);
    }
}
