/*
 * Contract for an object that couples an Activity with a FlutterEngineHolder. The host attaches or
 * swaps the engine, and creates the host view and platform helper for an activity and engine pair.
 * It answers route, name and state queries and receives the activity's start, resume, pause, stop
 * and destroy calls, and it is released through release.
 */
package app.core;

import android.app.Activity;
import android.content.Context;

import java.util.List;

public interface ActivityHost {
    Activity getActivity();

    void attachEngine(FlutterEngineHolder engine);

    void clearRoutes();

    HostViewHolder createView(
        Activity activity,
        FlutterEngineHolder engine
    );

    PlatformHelper createPlatformHelper(
        Activity activity,
        FlutterEngineHolder engine
    );

    String getEngineId();

    FlutterEngineHolder getEngine();

    int getHostId();

    HostLifecycle getLifecycle();

    Context getContext();

    String getInitialRoute();

    String getName();

    String getPath();

    String getRouteName();

    /**
     * Raw List, so this contract does not fix the element type.
     */
    List getRouteStack();

    int getRouteCount();

    RouteSet getRouteSet();

    String getTitle();

    boolean isAttached();

    boolean isDetached();

    boolean isEnabled();

    boolean isReady();

    boolean isRunning();

    boolean isVisible();

    void onPause();

    void onResume();

    void onStart();

    void onStop();

    void onDestroy();

    void release();

    void setEngine(FlutterEngineHolder engine);

    void setHostVisible(boolean visible);
}
