package com.aliyun.emas.apm.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.core.LifecycleDispatchTask;

/**
 * Follows the application's activities once registered with it, and tells each observer of
 * every activity callback; the first started activity brings the app to the foreground, the last
 * stopped one sends it to the background.
 */
public final class AppLifecycleSubject implements Application.ActivityLifecycleCallbacks {
    private static final AppLifecycleSubject INSTANCE = new AppLifecycleSubject();

    private final List<LifecycleObserver> observers = new CopyOnWriteArrayList<>();
    private Application application;
    private int startedCount;

    private AppLifecycleSubject() {
    }

    public static AppLifecycleSubject getInstance() {
        return INSTANCE;
    }

    /** Registers with the application once; later calls do nothing. */
    public synchronized void register(Application app) {
        if (application == null && app != null) {
            application = app;
            app.registerActivityLifecycleCallbacks(this);
        }
    }

    /** Adds and removes run on the main thread, where the callbacks arrive. */
    public void addObserver(LifecycleObserver observer) {
        onMainThread(new LifecycleDispatchTask(this, observer, 0));
    }

    public void removeObserver(LifecycleObserver observer) {
        onMainThread(new LifecycleDispatchTask(this, observer, 1));
    }

    private static void onMainThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }

    public static void b(AppLifecycleSubject subject, LifecycleObserver observer) {
        if (observer != null && !subject.observers.contains(observer)) {
            subject.observers.add(observer);
        }
    }

    public static void c(AppLifecycleSubject subject, LifecycleObserver observer) {
        subject.observers.remove(observer);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        for (LifecycleObserver observer : observers) {
            observer.onActivityCreated(activity, savedInstanceState);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        for (LifecycleObserver observer : observers) {
            observer.onActivityStarted(activity);
        }
        if (startedCount++ == 0) {
            for (LifecycleObserver observer : observers) {
                observer.onForeground(activity);
            }
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        for (LifecycleObserver observer : observers) {
            observer.onActivityResumed(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        for (LifecycleObserver observer : observers) {
            observer.onActivityPaused(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        for (LifecycleObserver observer : observers) {
            observer.onActivityStopped(activity);
        }
        if (startedCount > 0 && --startedCount == 0) {
            for (LifecycleObserver observer : observers) {
                observer.onBackground(activity);
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        for (LifecycleObserver observer : observers) {
            observer.onActivitySaveInstanceState(activity, outState);
        }
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        for (LifecycleObserver observer : observers) {
            observer.onActivityDestroyed(activity);
        }
    }
}
