/*
 * Memory thresholds layered on EventRule, each defaulting to -1 to mark it unset;
 * ThreadCountTrigger, for example, uses the thread threshold only when it is positive.
 */
package com.aliyun.emas.apm.mem.monitor;

import com.aliyun.emas.apm.settings.EventRule;

public class MemoryEventRule extends EventRule {
    private double heapRatio = -1;
    private double growthRatio = -1;
    private int leakCount = -1;
    private int threadNumThreshold = -1;
    private int retainedSizeThreshold = -1;

    public void setHeapRatio(double ratio) {
        heapRatio = ratio;
    }

    public double getHeapRatio() {
        return heapRatio;
    }

    public void setGrowthRatio(double ratio) {
        growthRatio = ratio;
    }

    public double getGrowthRatio() {
        return growthRatio;
    }

    public void setLeakCount(int count) {
        leakCount = count;
    }

    public int getLeakCount() {
        return leakCount;
    }

    /**
     * vmRss 阈值，单位 Kb
     */
    private int rssThresholdKb = -1;

    public void setRssThresholdKb(int rssThresholdKb) {
        this.rssThresholdKb = rssThresholdKb;
    }

    /**
     * Converts kB to bytes; zero and negative values pass through unchanged so -1 still reads as
     * unset, while 2048 kB becomes 2097152 bytes.
     */
    public int getRssThresholdBytes() {
        return rssThresholdKb <= 0 ? rssThresholdKb : rssThresholdKb * 1024;
    }

    public void setRetainedSizeThreshold(int threshold) {
        retainedSizeThreshold = threshold;
    }

    public int getRetainedSizeThreshold() {
        return retainedSizeThreshold;
    }

    public void setThreadNumThreshold(int threshold) {
        threadNumThreshold = threshold;
    }

    public int getThreadNumThreshold() {
        return threadNumThreshold;
    }
}
