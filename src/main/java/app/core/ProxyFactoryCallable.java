package app.core;

import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface;
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewRendererBoundaryInterface;

/**
 * Wraps the boundary object in an adapter: kind 0 yields JsReplyProxyAdapter and every other kind
 * yields WebViewRendererAdapter.
 */
public final class ProxyFactoryCallable implements Callable {
    public final int kind;
    public final IsomorphicObjectBoundaryInterface boundary;

    public ProxyFactoryCallable(IsomorphicObjectBoundaryInterface isomorphicObjectBoundaryInterface, int kind) {
        this.kind = kind;
        this.boundary = isomorphicObjectBoundaryInterface;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int kind = this.kind;
        IsomorphicObjectBoundaryInterface isomorphicObjectBoundaryInterface = this.boundary;
        // The cast throws ClassCastException if the boundary does not implement the interface that
        // kind selects.
        switch (kind) {
            case 0:
                return new JsReplyProxyAdapter((JsReplyProxyBoundaryInterface) isomorphicObjectBoundaryInterface);
            default:
                return new WebViewRendererAdapter((WebViewRendererBoundaryInterface) isomorphicObjectBoundaryInterface);
        }
    }
}
