package com.aliyun.emas.apm.performance;

import com.aliyun.emas.apm.BaseComponent;

/**
 * Turns on performance monitoring when added to ApmOptions.
 */
public final class ApmPerformanceComponent extends BaseComponent {
    public ApmPerformanceComponent() {
        super("performance");
    }
}
