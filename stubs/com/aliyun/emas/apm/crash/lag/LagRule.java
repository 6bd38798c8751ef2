package com.aliyun.emas.apm.crash.lag;

import com.aliyun.emas.apm.settings.EventRule;

/**
 * The "lag" event rule: a main-thread message that runs this long (ms) counts as a lag.
 */
public class LagRule extends EventRule {
    private final long threshold;

    public LagRule(long threshold) {
        this.threshold = threshold;
    }

    public long threshold() {
        return threshold;
    }
}
