/*
 * Fires when the process thread count stays above a threshold for three checks in a row, counting
 * on each shouldTrigger call and clearing the count when a check is at or below the threshold.
 */
package com.aliyun.emas.apm.mem.monitor;

import app.core.HttpUtils;

/**
 * 从/proc/self/status获取线程数，判断线程数是否超过配置的阈值
 */
public class ThreadCountTrigger implements MemoryTrigger {
    private int exceedCount = 0;
    private String exceedReason = "";

    @Override
    public boolean shouldTrigger(MemoryEventRule eventRule) {
        ProcStatusReader.getInstance().refresh();
        int currentThreadCount = ProcStatusReader.getInstance().getCurrent().getThreadCount();

        // 700 is used unless the rule supplies a positive threshold.
        int configThreadNumThreshold = 700;
        if (eventRule.getThreadNumThreshold() > 0) {
            configThreadNumThreshold = eventRule.getThreadNumThreshold();
        }

        // Both values are recorded on every call, whether or not the trigger fires.
        ConcurrentCustomKeysStore.instance.putCustomEntry("threadCount", Long.toString(currentThreadCount));
        ConcurrentCustomKeysStore.instance.putCustomEntry("threadNumThreshold", Integer.toString(configThreadNumThreshold));
        if (currentThreadCount > configThreadNumThreshold) {
            // The count is not cleared when the trigger fires; with threshold 700, readings 710,
            // 720 and 730 fire on the third call, every later reading above 700 fires again, and a
            // 690 starts over.
            exceedCount++;
        } else {
            reset();
        }

        // Trigger only after three consecutive checks above the threshold
        boolean should = exceedCount >= 3;

        if (should) {
            exceedReason = HttpUtils.concat("thread count is ", currentThreadCount, ", exceed threshold ", configThreadNumThreshold);
        }

        return should;
    }

    public void reset() {
        exceedCount = 0;
        exceedReason = "";
    }

    @Override
    public String getDescription() {
        // Empty until the trigger has fired, and again after reset.
        return exceedReason;
    }
}
