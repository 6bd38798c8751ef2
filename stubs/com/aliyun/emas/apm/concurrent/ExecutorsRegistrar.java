package com.aliyun.emas.apm.concurrent;

import android.os.Handler;
import android.os.Looper;

import com.aliyun.emas.apm.components.Component;
import com.aliyun.emas.apm.components.ComponentContainer;
import com.aliyun.emas.apm.components.ComponentRegistrar;
import com.aliyun.emas.apm.components.Qualified;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import app.core.RegistrarComponentFactory3;

/**
 * Registers the executors components run their work on: the background pool (the unqualified
 * ExecutorService), a scheduler, a pool for blocking work and the main thread.
 */
public final class ExecutorsRegistrar implements ComponentRegistrar {
    @Retention(RetentionPolicy.RUNTIME)
    public @interface Scheduler {
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface Blocking {
    }

    @Retention(RetentionPolicy.RUNTIME)
    public @interface UiThread {
    }

    private static ExecutorService background;
    private static ScheduledExecutorService scheduler;
    private static ExecutorService blocking;

    @Override
    public List<Component<?>> getComponents() {
        return Arrays.asList(
                Component.builder(ExecutorService.class).factory(new RegistrarComponentFactory3(0)).build(),
                Component.builder(Qualified.qualified(Scheduler.class, ScheduledExecutorService.class))
                        .factory(new RegistrarComponentFactory3(1)).build(),
                Component.builder(Qualified.qualified(Blocking.class, ExecutorService.class))
                        .factory(new RegistrarComponentFactory3(2)).build(),
                Component.builder(Qualified.qualified(UiThread.class, Executor.class))
                        .factory(new RegistrarComponentFactory3(3)).build());
    }

    public static synchronized ExecutorService m(ComponentContainer container) {
        if (background == null) {
            background = Executors.newCachedThreadPool();
        }
        return background;
    }

    public static synchronized ScheduledExecutorService i(ComponentContainer container) {
        if (scheduler == null) {
            scheduler = Executors.newSingleThreadScheduledExecutor();
        }
        return scheduler;
    }

    public static synchronized ExecutorService e(ComponentContainer container) {
        if (blocking == null) {
            blocking = Executors.newCachedThreadPool();
        }
        return blocking;
    }

    public static Executor j(ComponentContainer container) {
        Handler main = new Handler(Looper.getMainLooper());
        return main::post;
    }
}
