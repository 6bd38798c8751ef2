/*
 * Runnable that performs one of several startup or maintenance jobs, chosen by taskId; the
 * no-argument constructor picks 4. Job 0 loads emoji support inside a trace section, and job 1
 * adds an idle handler to the running thread's queue. Job 2 records the process start time and
 * device scores into startup properties. Job 4 cancels the pending GC task and redispatches
 * through the default GC dispatcher, and job 5 does nothing. Any id without its own case purges
 * live scheduled executors and drops shut-down ones.
 */
package app.core;

import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Trace;

import java.io.File;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class StartupTask implements Runnable {
    public int taskId;

    public StartupTask(int taskId) {
        this.taskId = taskId;
    }

    @Override
    public final String toString() {
        // Only id 5 gets a custom name; every other id uses Object's default toString.
        switch (taskId) {
            case 5:
                return "EmptyRunnable";
            default:
                return super.toString();
        }
    }

    public StartupTask() {
        this(4);
    }

    @Override
    public final void run() {
        switch (taskId) {
            case 0:
                try {
                    // endSection sits in finally, so the trace section is closed even if loading
                    // throws.
                    Trace.beginSection("EmojiCompat.EmojiCompatInitializer.run");
                    // Loading is skipped while EmojiCompat has no instance yet.
                    if (EmojiCompat.instance != null) {
                        EmojiCompat.get().load();
                    }
                } finally {
                    Trace.endSection();
                }
                return;
            case 1:
                Looper.getMainLooper();
                // Looper.myQueue is the queue of the thread running this task, so the idle handler
                // is added on that thread.
                Looper.myQueue().addIdleHandler(new StartupIdleHandler());
                return;
            case 2:
                boolean z = SharedState.enabled;
                StartupMetrics.oppoCpuResource = System.getProperty("oppoCPUResource", "false");
                new StartupHook(13);
                FlagNotifier notifier = new FlagNotifier();
                GcDispatcher gcDispatcher = (GcDispatcher) PermissionUtils.get("APPLICATION_GC_DISPATCHER");
                gcDispatcher.register(notifier);
                if (!notifier.notified) {
                    notifier.notified = true;
                    new StartupHook(14);
                }
                StartupRegistry registry = StartupRegistry.instance;
                new ThreadPool(7);
                registry.getClass();
                StartupProperties keyPrimitive = SharedState.keyPrimitive;
                // Process.getStartUptimeMillis exists only from API 24; on older versions the
                // start is estimated from a /proc file.
                if (Build.VERSION.SDK_INT >= 24) {
                    long uptimeMillis = SystemClock.uptimeMillis();
                    // The two uptime reads cancel out, leaving the process start in uptime terms.
                    // The wall-clock start is then now minus the time since that start. Example:
                    // uptime 50000 ms and a start at 48000 ms give a start 2000 ms before now.
                    StartupMetrics.processStartUptime = (android.os.Process.getStartUptimeMillis() + uptimeMillis) - SystemClock.uptimeMillis();
                    keyPrimitive.setStartTime(System.currentTimeMillis() - (SystemClock.uptimeMillis() - StartupMetrics.processStartUptime));
                } else {
                    // Estimate the process start from the modification time of /proc/<pid>/comm
                    File file = new File("/proc/" + android.os.Process.myPid() + "/comm");
                    long lastModified = file.exists() ? file.lastModified() : -1L;
                    keyPrimitive.setStartTime(lastModified);
                    // If the file is missing, -1 is stored as the start time, and the uptime start
                    // is approximated by subtracting the process's CPU time from the current
                    // uptime.
                    if (lastModified != -1) {
                        // The file's wall-clock age is converted to uptime. Example: uptime 90000
                        // ms with 3000 ms since the file was modified gives 87000.
                        StartupMetrics.processStartUptime = SystemClock.uptimeMillis() - (System.currentTimeMillis() - lastModified);
                    } else {
                        StartupMetrics.processStartUptime = SystemClock.uptimeMillis() - android.os.Process.getElapsedCpuTime();
                    }
                }
                ((PropertyStore) keyPrimitive.store).put("startProcessSystemClockTime", StartupMetrics.processStartUptime);

                // A second StartupProperties(0) carries the device scores into the same store as the
                // start time.
                StartupProperties keyPrimitive2 = new StartupProperties(0);
                ((PropertyStore) keyPrimitive2.store).put("deviceLevel", DeviceScores.defaultInstance.deviceLevel().value);
                ((PropertyStore) keyPrimitive2.store).put("cpuScore", DeviceScores.defaultInstance.cpuScore().value);
                ((PropertyStore) keyPrimitive2.store).put("memScore", DeviceScores.defaultInstance.memScore().value);
                return;
            case 3:
                Iterator iterator = MapHolder.cache.entrySet().iterator();
                if (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    String key = (String) entry.getKey();
                    ErrorLogger.log(entry.getValue());
                    throw null;
                }
                return;
            case 4:
                // Cancels any pending gcTask on the main handler. Work is re-posted only when the
                // dispatcher is the default GC dispatcher.
                MainHandlerHolder.instance.handler().removeCallbacks(CommonUtils.gcTask);
                GcDispatcher service = PermissionUtils.get("APPLICATION_GC_DISPATCHER");
                if (service instanceof DefaultGcDispatcher) {
                    GcDispatcher dispatcher = (DefaultGcDispatcher) service;
                    dispatcher.getClass();
                    dispatcher.dispatch(new ThreadPool(dispatcher, 10));
                    return;
                }
                return;
            case 5:
                return;
            default:
                // The keys are copied to a new list first, so executors can be removed from the
                // map while the loop runs without breaking the iteration.
                for (ScheduledThreadPoolExecutor executor : new ArrayList<ScheduledThreadPoolExecutor>(((AbstractMap) RxPurgeScheduler.scheduledTasks).keySet())) {
                    // Executors that are shut down are unregistered; live ones call purge, which
                    // drops cancelled tasks from their work queues.
                    if (executor.isShutdown()) {
                        RxPurgeScheduler.scheduledTasks.remove(executor);
                    } else {
                        executor.purge();
                    }
                }
                return;
        }
    }
}
