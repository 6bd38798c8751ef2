package com.aliyun.emas.apm.mem.monitor;

import com.aliyun.emas.apm.BaseComponent;

/**
 * Turns on the memory monitor when added to ApmOptions.
 */
public final class ApmMemMonitorComponent extends BaseComponent {
    public ApmMemMonitorComponent() {
        super("mem");
    }
}
