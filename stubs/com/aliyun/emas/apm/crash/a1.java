package com.aliyun.emas.apm.crash;

import com.google.android.gms.tasks.Task;

/**
 * Plain stand-in for a crash-part class whose task continuation (b) the merged code runs: it ends
 * the chain once the task is done and gives no further result.
 */
public final class a1 {
    public static Object b(a1 owner, Task task) {
        return null;
    }
}
