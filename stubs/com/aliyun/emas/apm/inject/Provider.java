package com.aliyun.emas.apm.inject;

/**
 * Hands out an instance when asked; the container resolves it on the first get.
 */
public interface Provider<T> {
    T get();
}
