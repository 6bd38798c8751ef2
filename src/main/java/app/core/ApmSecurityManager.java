/*
 * Builds a fixed set of collector and dispatcher objects and a Handler bound to a dedicated
 * background thread named Apm-Sec, then records an init trace through DigestUtils.
 */
package app.core;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.concurrent.ConcurrentHashMap;

public final class ApmSecurityManager {
    public final EventDispatcher2 networkCollector;
    public final RunnablePoster sensorCollector;
    public final LogCollector logCollector;
    public final TaskPoster dataCollector;
    public final ActivityLifecycleDispatcher eventCollector;
    public final ActivityLifecycleDispatcher analysisCollector;
    public final Handler handler;

    public ApmSecurityManager() {
        analysisCollector = new ActivityLifecycleDispatcher(1);
        eventCollector = new ActivityLifecycleDispatcher(0);
        dataCollector = new TaskPoster();
        networkCollector = new EventDispatcher2();
        sensorCollector = new RunnablePoster();
        logCollector = new LogCollector();
        new ConcurrentHashMap<>();
        HandlerThread handlerThread = new HandlerThread("Apm-Sec");
        // The thread must be started before getLooper(), which returns null for a thread that is
        // not alive. Work posted to handler then runs on this thread rather than on the caller's.
        handlerThread.start();
        this.handler = new Handler(handlerThread.getLooper());
        DigestUtils.trace("init");
    }

}
