package com.aliyun.emas.apm.crash;

import java.util.List;

/**
 * Where crash analysis keeps what it records for the next report.
 */
public interface EventSink {
    void putInternalKey(String key, String value);

    void publish(List<LifecycleEvent> events);
}
