package io.flutter.embedding.engine;

import io.flutter.plugin.platform.PlatformViewsController;

/**
 * Stand-in for the Flutter engine's native interface. There is no engine in this build: attaching
 * only marks the object attached, the controllers and plugins handed to it are kept, and frames,
 * semantics actions and surface queries go nowhere.
 */
public class FlutterJNI {
    private boolean attached;
    private PlatformViewsController platformViewsController;

    public boolean isAttached() {
        return attached;
    }

    public void attachToNative() {
        attached = true;
    }

    /** Without an engine there is no font manager to load ahead. */
    public void prefetchDefaultFontManager() {
    }

    public void addEngineLifecycleListener(Object listener) {
    }

    public void setPlatformViewsController(PlatformViewsController controller) {
        this.platformViewsController = controller;
    }

    public void setPlatformViewsController2(Object controller) {
    }

    public void setLocalizationPlugin(Object plugin) {
    }

    public void setDeferredComponentManager(Object manager) {
    }

    public void setSettingsChannel(Object channel) {
    }

    /** Messages from Dart would be delivered to this handler; no Dart program runs here. */
    public void setPlatformMessageHandler(Object handler) {
    }

    public void updateDisplayMetrics(int displayId, float width, float height, float density) {
    }

    /** Without an engine no surface control is in use. */
    public boolean IsSurfaceControlEnabled() {
        return false;
    }

    public void onVsync(long frameDelayNanos, long refreshPeriodNanos, long cookie) {
    }

    public void dispatchSemanticsAction(int nodeId, Object action) {
    }

    public void dispatchSemanticsAction(int nodeId, Object action, Object args) {
    }
}
