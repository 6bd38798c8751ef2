package com.aliyun.emas.apm.keyvalue;

import com.aliyun.emas.apm.events.Event;
import com.aliyun.emas.apm.events.Publisher;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the custom keys set so far, so that components started later can replay them, and
 * publishes each new one to the components already listening.
 */
public final class CustomKeyValueProvider {
    private final List<CustomKeyValue> cached = new ArrayList<>();
    private final Publisher publisher;

    public CustomKeyValueProvider(Publisher publisher) {
        this.publisher = publisher;
    }

    public void setCustomKeyValue(String key, String value) {
        CustomKeyValue keyValue = new CustomKeyValue(key, value);
        synchronized (cached) {
            cached.add(keyValue);
        }
        publisher.publish(new Event<>(CustomKeyValue.class, keyValue));
    }

    public List<CustomKeyValue> getCachedCustomKeyValues() {
        synchronized (cached) {
            return new ArrayList<>(cached);
        }
    }
}
