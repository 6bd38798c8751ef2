package com.aliyun.emas.apm.components;

/**
 * Builds a component's instance from the container.
 */
public interface ComponentFactory<T> {
    T create(ComponentContainer container);
}
