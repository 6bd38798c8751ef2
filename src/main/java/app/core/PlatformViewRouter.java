/*
 * Routes platform-view calls between two controllers by view ID. When flutterViews has a view for
 * the ID, that controller or its delegate gets the call; otherwise the call goes to the
 * platformViews controller. A few calls skip this check and go to one side only. compareDoubles
 * and invokeMethod are dropped outright when flutterViews owns the view. detach and setListener
 * reach both controllers.
 */
package app.core;

import android.view.View;

import io.flutter.embedding.engine.FlutterJNI;

public final class PlatformViewRouter implements KeyframeValuesEmitter, CodeEmitter {

    public final io.flutter.plugin.platform.PlatformViewsController platformViews;
    public final PlatformViewsController2 flutterViews;

    public PlatformViewRouter(io.flutter.plugin.platform.PlatformViewsController platformViews, PlatformViewsController2 flutterViews) {
        this.platformViews = platformViews;
        this.flutterViews = flutterViews;
    }

    @Override
    public final boolean isLegacyView(int viewId) {
        // A view known to flutterViews is never reported as legacy; only IDs it lacks are passed
        // to platformViews.
        if (flutterViews.getViewById(viewId) != null) {
            return false;
        } else {
            return platformViews.b(viewId);
        }
    }

    @Override
    public final View getViewById(int viewId) {
        // flutterViews is asked first and wins whenever it returns a view, in which case the
        // lookup runs twice.
        return flutterViews.getViewById(viewId) != null ? flutterViews.getViewById(viewId) : platformViews.d(viewId);
    }

    @Override
    public final void detach() {
        platformViews.e();
        flutterViews.detach();
    }

    public final void setListener(io.flutter.view.AccessibilityBridge listener) {
        // Both registries get the same accessibility bridge, so views from either controller share
        // it.
        platformViews.j.view = listener;
        flutterViews.viewRegistry.view = listener;
    }

    @Override
    public final void emitBoolean(boolean value) {
        platformViews.x.emitBoolean(value);
    }

    @Override
    public final void emitIntPair(int keyframeIndex, int keyframeStartOffset) {
        PlatformViewsController2 flutterViews = this.flutterViews;
        if (flutterViews.getViewById(keyframeIndex) != null) {
            flutterViews.delegate.emitIntPair(keyframeIndex, keyframeStartOffset);
        } else {
            platformViews.x.emitIntPair(keyframeIndex, keyframeStartOffset);
        }
    }

    @Override
    public final void compareDoubles(double startValue, double endValue, int keyframeIndex) {
        PlatformViewsController2 flutterViews = this.flutterViews;
        // When flutterViews has the view, nothing is called at all.
        if (flutterViews.getViewById(keyframeIndex) == null) {
            platformViews.x.compareDoubles(startValue, endValue, keyframeIndex);
        }
    }

    @Override
    public final void pushInt(int value) {
        PlatformViewsController2 flutterViews = this.flutterViews;
        if (flutterViews.getViewById(value) != null) {
            flutterViews.delegate.pushInt(value);
        } else {
            platformViews.x.pushInt(value);
        }
    }

    @Override
    public final long loadLong(ValueRef hither) {
        // Always answered by platformViews, with no ID check.
        return platformViews.x.loadLong(hither);
    }

    @Override
    public final void loadValue(ValueRef hither) {
        PlatformViewsController2 flutterViews = this.flutterViews;
        // Always handled by flutterViews' delegate, with no ID check.
        flutterViews.delegate.loadValue(hither);
    }

    @Override
    public final boolean isEmptyStack() {
        FlutterJNI flutterJNI = flutterViews.flutterJni;
        // Reports whether surface control is enabled on flutterViews' FlutterJNI, and false while
        // it has none.
        return flutterJNI == null ? false : flutterJNI.IsSurfaceControlEnabled();
    }

    @Override
    public final void pushObject(KeyframeValues value) {
        PlatformViewsController2 flutterViews = this.flutterViews;
        if (flutterViews.getViewById(value.id) != null) {
            flutterViews.delegate.pushObject(value);
        } else {
            platformViews.x.pushObject(value);
        }
    }

    @Override
    public final void pushShort(int value) {
        PlatformViewsController2 flutterViews = this.flutterViews;
        if (flutterViews.getViewById(value) != null) {
            flutterViews.delegate.pushShort(value);
        } else {
            platformViews.x.pushShort(value);
        }
    }

    @Override
    public final void storeValue(ValueRef hither) {
        platformViews.x.storeValue(hither);
    }

    @Override
    public final void invokeMethod(InvokeRequest request, ResizeCallback result) {
        int i = request.viewId;
        PlatformViewsController2 flutterViewRegistry = flutterViews;
        if (flutterViewRegistry.getViewById(i) != null) {
            // Returns without touching result when flutterViews owns the view, so the result
            // callback is not invoked here for such views.
            return;
        }
        platformViews.x.invokeMethod(request, result);
    }
}
