package com.aliyun.emas.apm.remote.log;

/**
 * Told when a config load has finished.
 */
public interface CompletionCallback {
    void onComplete();
}
