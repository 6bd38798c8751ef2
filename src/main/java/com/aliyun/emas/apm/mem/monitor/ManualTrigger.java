/*
 * Trigger that ignores the event rule and reports a flag set through setTriggered; once set true
 * it keeps firing until set false again.
 */
package com.aliyun.emas.apm.mem.monitor;

/**
 * 手动触发
 */
public final class ManualTrigger implements MemoryTrigger {

    private boolean triggered = false;

    @Override
        public boolean shouldTrigger(MemoryEventRule eventRule) {
        return triggered;
    }

    @Override
        public String getDescription() {
        return "manual trigger mem analysis";
    }

    public final void setTriggered(boolean triggered) {
        this.triggered = triggered;
    }

}
