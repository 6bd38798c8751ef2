package app.core;

import android.view.ViewTreeObserver;

/**
 * Cascading menu popup: the observer its global layout listener is registered on, which the
 * anchor's detach listener removes.
 */
public abstract class ObserverHolder extends MenuPopupBase {
    public ViewTreeObserver observer;
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
}
