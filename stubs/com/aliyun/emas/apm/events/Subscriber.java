package com.aliyun.emas.apm.events;

/**
 * Where components subscribe to events by payload type.
 */
public interface Subscriber {
    <T> void subscribe(Class<T> type, EventHandler<? super T> handler);
}
