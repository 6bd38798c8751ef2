package app.core;

import android.view.View;

import io.flutter.embedding.engine.FlutterJNI;
import io.flutter.plugin.platform.PlatformViewRegistry;

/**
 * The engine's second platform-view controller: the registry of view factories it shares with
 * the first one, the engine interface, the holder of the accessibility bridge and the handler of
 * the engine's calls for its views. Without an engine it creates no view, so none is found by id.
 */
public final class PlatformViewsController2 {
    public PlatformViewRegistry platformViews;
    public FlutterJNI flutterJni;
    public final FlutterViewHolder viewRegistry = new FlutterViewHolder();
    public CodeEmitter delegate;

    public final View getViewById(int viewId) {
        return null;
    }

    public final void detach() {
    }
}
