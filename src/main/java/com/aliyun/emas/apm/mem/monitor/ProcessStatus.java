/*
 * Holder for one snapshot of the process's virtual size, resident size and thread count; fields
 * never set stay 0.
 */
package com.aliyun.emas.apm.mem.monitor;

public class ProcessStatus {
    private int vmSize;
    private int vmRss;
    private int threadCount;

    public void setThreadCount(int threadCount) {
        this.threadCount = threadCount;
    }

    public int getThreadCount() {
        return threadCount;
    }

    public void setVmRss(int vmRss) {
        this.vmRss = vmRss;
    }

    public void setVmSize(int vmSize) {
        this.vmSize = vmSize;
    }
}
