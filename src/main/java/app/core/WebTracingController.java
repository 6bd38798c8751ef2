/*
 * Picks a tracing backend at construction. It uses the framework TracingController when the
 * platform supports the feature, or the WebView support-library boundary object when only WebView
 * does, and throws otherwise.
 */
package app.core;

import android.webkit.TracingController;

import org.chromium.support_lib_boundary.TracingControllerBoundaryInterface;

public final class WebTracingController extends AbstractTracingController {
    public TracingController platformController;
    public TracingControllerBoundaryInterface boundaryController;

    public WebTracingController() {
        FeatureFlag feature = WebViewFeatureFlags.TRACING_CONTROLLER;
        // The framework check comes first, so exactly one of the two fields is non-null after
        // construction.
        if (feature.isSupportedByFramework()) {
            this.platformController = WebViewTracing.getTracingController();
            this.boundaryController = null;
        } else if (feature.isSupportedByWebView()) {
            this.platformController = null;
            this.boundaryController = WebViewFactoryHolder.factory.getTracingController();
        } else {
            throw WebViewFeatureFlags.unsupportedOperation();
        }
    }
}
