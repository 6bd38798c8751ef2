/*
 * Records a bounded, timestamped history of activity lifecycle callbacks and app
 * foreground/background switches by registering an anonymous observer with the app-wide lifecycle
 * subject as soon as it is constructed. Every callback funnels into addEvent, which appends to the
 * shared list and publishes a fresh copy to the sink. Starting an activity also stores its class
 * name as an internal key. unregister detaches the observer and clears the history.
 */
package com.aliyun.emas.apm.crash;

import android.app.Activity;
import android.os.Bundle;

import com.aliyun.emas.apm.lifecycle.AppLifecycleSubject;
import com.aliyun.emas.apm.lifecycle.LifecycleObserver;

import java.util.ArrayList;
import java.util.List;

public final class ActivityLifecycleRecorder {
    private final List<LifecycleEvent> events;
    private final EventSink sink;
    private LifecycleObserver observer;

    public ActivityLifecycleRecorder(EventSink sink) {
        this.sink = sink;
        this.events = new ArrayList<>();
        this.observer = new LifecycleObserver() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                addEvent(activity.toString(), "onCreate");
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Only onStart writes this key, so it holds the class name of the activity started
                // most recently.
                sink.putInternalKey("_controller", activity.getClass().getName());
                addEvent(activity.toString(), "onStart");
            }

            @Override
            public void onActivityResumed(Activity activity) {
                addEvent(activity.toString(), "onResume");
            }

            @Override
            public void onActivityPaused(Activity activity) {
                addEvent(activity.toString(), "onPause");
            }

            @Override
            public void onActivityStopped(Activity activity) {
                addEvent(activity.toString(), "onStop");
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                addEvent(activity.toString(), "onDestroy");
            }

            @Override
            public void onForeground(Activity activity) {
                // Foreground and background switches are logged under the fixed description "app"
                // rather than an activity, although the activity is passed in.
                addEvent("app", "switch to foreground");
            }

            @Override
            public void onBackground(Activity activity) {
                addEvent("app", "switch to background");
            }
        };
        AppLifecycleSubject.getInstance().addObserver(observer);
    }

    // Keeps at most 1000 events, dropping the oldest first
    private void addEvent(String description, String state) {
        if (events.size() >= 1000) events.remove(0);
        events.add(new LifecycleEvent(System.currentTimeMillis(), description, state));
        // A new list is published on every event, so what the sink receives is not the live list
        // that later additions and unregister's clear() change.
        sink.publish(new ArrayList<>(events));
    }

    public void unregister() {
        // Setting observer to null afterwards makes a second call do nothing.
        if (observer != null) {
            AppLifecycleSubject.getInstance().removeObserver(observer);
            observer = null;
            events.clear();
        }
    }
}
