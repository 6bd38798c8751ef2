package io.flutter.embedding.engine.renderer;

import io.flutter.embedding.engine.FlutterJNI;

/**
 * Stand-in for the engine's renderer: it only holds the engine interface it draws through.
 */
public class FlutterRenderer {
    private final FlutterJNI flutterJNI;

    public FlutterRenderer(FlutterJNI flutterJNI) {
        this.flutterJNI = flutterJNI;
    }

    /** Stops telling listener when frames show; no frames are drawn here, so none is told. */
    public void h(app.core.UiDisplayListener listener) {
    }
}
