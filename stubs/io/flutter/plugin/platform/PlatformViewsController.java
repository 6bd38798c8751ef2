package io.flutter.plugin.platform;

import android.content.Context;
import android.view.View;

import app.core.CodeEmitter;
import app.core.FlutterViewHolder;

import io.flutter.embedding.engine.FlutterJNI;

/**
 * Stand-in for the controller of Android views shown inside Flutter: it holds its view registry
 * (b), the context it is attached to (d, null when detached), the engine interface (f), the
 * holder of the accessibility bridge (j) and the handler of the engine's platform-view calls (x).
 * Without an engine no platform view is created, so none is found by id.
 */
public class PlatformViewsController {
    public PlatformViewRegistry b;
    public Context d;
    public FlutterJNI f;
    public final FlutterViewHolder j = new FlutterViewHolder();
    public CodeEmitter x;

    /** Whether the view with this id is drawn through a virtual display. */
    public boolean b(int viewId) {
        return false;
    }

    /** The platform view with this id. */
    public View d(int viewId) {
        return null;
    }

    /** Detaches from the context. */
    public void e() {
        d = null;
    }

    /** The display density of the attached context. */
    public float k() {
        return d.getResources().getDisplayMetrics().density;
    }

    /** Called before a resized view's size is read; nothing is held for it here. */
    public static void g(PlatformViewsController controller, VirtualDisplayController view) {
    }
}
