package com.aliyun.emas.apm.crash;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

/**
 * Task helpers of the crash component, under the name the app's merged code calls them by.
 */
public final class j1 {

    /**
     * Runs callable (which gives a task) and completes tcs with that task's outcome, on executor.
     */
    public static void b(Callable callable, Executor executor, TaskCompletionSource tcs) {
        try {
            ((Task<?>) callable.call()).continueWith(executor, task -> {
                if (task.isSuccessful()) {
                    tcs.setResult(task.getResult());
                } else {
                    tcs.setException(task.getException());
                }
                return null;
            });
        } catch (Exception e) {
            tcs.setException(e);
        }
    }

    /**
     * Continuation that lets a thread waiting on latch go on once the task is done.
     */
    public static Object d(CountDownLatch latch, Task task) {
        latch.countDown();
        return null;
    }
}
