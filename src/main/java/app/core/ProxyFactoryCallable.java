/*
 * Waits until call() runs to wrap a WebView support-library boundary object, so the adapter is
 * created on whichever thread invokes it.
 */
package app.core;

import java.util.concurrent.Callable;

import androidx.webkit.internal.JavaScriptReplyProxyImpl;
import androidx.webkit.internal.WebViewRenderProcessImpl;

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewRendererBoundaryInterface;

/**
 * Wraps the boundary object in an adapter: kind 0 yields JavaScriptReplyProxyImpl and every other
 * kind yields WebViewRenderProcessImpl.
 */
public final class ProxyFactoryCallable implements Callable {
    public final int kind;
    public final IsomorphicObjectBoundaryInterface boundary;

    /**
     * Argument order is boundary first, then kind, the reverse of the field order.
     */
    public ProxyFactoryCallable(IsomorphicObjectBoundaryInterface isomorphicObjectBoundaryInterface, int kind) {
        this.kind = kind;
        this.boundary = isomorphicObjectBoundaryInterface;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int kind = this.kind;
        IsomorphicObjectBoundaryInterface isomorphicObjectBoundaryInterface = this.boundary;
        switch (kind) {
            case 0:
                // Each call builds a new adapter. The cast throws ClassCastException if the
                // boundary does not implement the interface that kind selects.
                return new JavaScriptReplyProxyImpl((JsReplyProxyBoundaryInterface) isomorphicObjectBoundaryInterface);
            default:
                return new WebViewRenderProcessImpl((WebViewRendererBoundaryInterface) isomorphicObjectBoundaryInterface);
        }
    }
}
