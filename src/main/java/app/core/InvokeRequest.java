package app.core;

/**
 * The engine's request to resize one platform view, named by its id.
 */
public final class InvokeRequest {
    public final int viewId;

    public InvokeRequest(int viewId) {
        this.viewId = viewId;
    }
}
