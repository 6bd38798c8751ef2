/*
 * Mutable holder for a single text value with no behaviour of its own.
 */
package com.aliyun.emas.apm.remote.log;

public class TaskInfo {
    public String text;

    public TaskInfo() {
    }
}
