package com.aliyun.emas.apm.crash.internal.lag;

/**
 * A main-thread stack sampled during a lag, and how many samples in a row showed it.
 */
public final class LagStackInfo {
    private final StackTraceElement[] stack;
    private int count;

    public LagStackInfo(StackTraceElement[] stack, int count) {
        this.stack = stack;
        this.count = count;
    }

    public StackTraceElement[] getStack() {
        return stack;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
