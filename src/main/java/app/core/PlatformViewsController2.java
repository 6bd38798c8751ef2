package app.core;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.plugin.platform.PlatformViewRegistry;

/**
 * The engine's second platform-view controller: the registry of view factories it shares with
 * the first one, and the engine interface.
 */
public final class PlatformViewsController2 {
    public PlatformViewRegistry platformViews;
    public FlutterJNI flutterJni;
}
