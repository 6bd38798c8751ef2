package com.aliyun.emas.apm.events;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The container's Subscriber and Publisher: handlers are called on the publishing thread, in the
 * order they subscribed.
 */
public final class EventBus implements Subscriber, Publisher {
    private final Map<Class<?>, List<EventHandler<?>>> handlers = new ConcurrentHashMap<>();

    @Override
    public <T> void subscribe(Class<T> type, EventHandler<? super T> handler) {
        handlers.computeIfAbsent(type, k -> new CopyOnWriteArrayList<>()).add(handler);
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void publish(Event<?> event) {
        List<EventHandler<?>> list = handlers.get(event.getType());
        if (list != null) {
            for (EventHandler handler : list) {
                handler.handle(event);
            }
        }
    }
}
