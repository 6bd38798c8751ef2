package com.aliyun.emas.apm.crash;

import com.aliyun.emas.apm.BaseComponent;

/**
 * Turns on crash analysis (Java crash, lag, ANR and native crash handlers) when added to ApmOptions.
 */
public final class ApmCrashAnalysisComponent extends BaseComponent {
    public ApmCrashAnalysisComponent() {
        super("crash");
    }
}
