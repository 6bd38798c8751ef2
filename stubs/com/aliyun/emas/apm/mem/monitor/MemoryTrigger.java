package com.aliyun.emas.apm.mem.monitor;

/**
 * A condition that starts a heap analysis under the memory rule.
 */
public interface MemoryTrigger {
    boolean shouldTrigger(MemoryEventRule eventRule);

    String getDescription();
}
