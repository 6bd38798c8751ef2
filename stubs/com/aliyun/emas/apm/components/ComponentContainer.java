package com.aliyun.emas.apm.components;

import com.aliyun.emas.apm.inject.Deferred;
import com.aliyun.emas.apm.inject.Provider;

import java.util.Set;

/**
 * What a component factory sees: the other registered components, by type.
 */
public interface ComponentContainer {
    default <T> T get(Class<T> type) {
        return get(Qualified.unqualified(type));
    }

    default <T> T get(Qualified<T> type) {
        Provider<T> provider = getProvider(type);
        return provider == null ? null : provider.get();
    }

    <T> Provider<T> getProvider(Qualified<T> type);

    <T> Deferred<T> getDeferred(Qualified<T> type);

    default <T> Set<T> setOf(Qualified<T> type) {
        return setOfProvider(type).get();
    }

    <T> Provider<Set<T>> setOfProvider(Qualified<T> type);
}
