package io.flutter.plugin.platform;

import io.flutter.embedding.engine.FlutterJNI;

/**
 * Stand-in for the controller of Android views shown inside Flutter: it holds its view registry
 * (b) and the engine interface (f) the engine holder gives it.
 */
public class PlatformViewsController {
    public PlatformViewRegistry b;
    public FlutterJNI f;
}
