/*
 * Static helpers for a view's accessibility properties and its unhandled-key listeners. Each
 * compat listener is wrapped in an UnhandledKeyListener and stored in an ObjectPool kept as a view
 * tag, keyed by the compat listener. This lets removeUnhandledKeyListener find the wrapper that
 * was actually registered with the view.
 */
package app.core;

import androidx.core.view.ViewCompat;

import android.view.View;

import java.util.Objects;

public abstract class ViewAccessibilityCompat {

    public static void addUnhandledKeyListener(View view, ViewCompat.OnUnhandledKeyEventListenerCompat eventHandler) {
        ObjectPool map;
        Object tag = view.getTag(TagIds.tag_unhandled_key_listeners);
        // The pool is created on the first add and stays on the view for later calls.
        if(tag == null) {
            map = new ObjectPool();
            view.setTag(TagIds.tag_unhandled_key_listeners, ((Object)map));
        }
        else {
            map = (ObjectPool)tag;
        }

        // A null handler is rejected after the pool exists but before anything is stored or
        // registered.
        Objects.requireNonNull(eventHandler);
        View.OnUnhandledKeyEventListener internalListener = new UnhandledKeyListener(eventHandler);
        map.put(eventHandler, internalListener);
        view.addOnUnhandledKeyEventListener(((View.OnUnhandledKeyEventListener)internalListener));
    }

    public static CharSequence getPaneTitle(View view) {
        return view.getAccessibilityPaneTitle();
    }

    public static boolean isAccessibilityHeading(View view) {
        return view.isAccessibilityHeading();
    }

    public static boolean isScreenReaderFocusable(View view) {
        return view.isScreenReaderFocusable();
    }

    /**
     * Looks the id up as a child view and casts it to the caller's type; it throws if no view has
     * that id, and a wrong T surfaces as ClassCastException where the result is used.
     */
    public static <T> T getTagValue(View view, int id) {
        return (T) view.requireViewById(id);
    }

    public static void removeUnhandledKeyListener(View view, ViewCompat.OnUnhandledKeyEventListenerCompat eventHandler) {
        ObjectPool map = (ObjectPool)view.getTag(TagIds.tag_unhandled_key_listeners);
        // No pool means nothing was ever added to this view, so there is nothing to remove.
        if(map == null) {
            return;
        }

        View.OnUnhandledKeyEventListener internalListener = (View.OnUnhandledKeyEventListener)map.get(eventHandler);
        // A handler that was never added is ignored rather than treated as an error.
        if(internalListener == null) {
            return;
        }

        view.removeOnUnhandledKeyEventListener(((View.OnUnhandledKeyEventListener)internalListener));
    }

    public static void setAccessibilityPaneVisibilityListener(View view, PaneVisibilityListener listener) {
        view.setAutofillId(null);
    }

    public static void setHeading(View view, boolean z) {
        view.setAccessibilityHeading(z);
    }

    public static void setPaneTitle(View view, CharSequence title) {
        view.setAccessibilityPaneTitle(title);
    }

    public static void setScreenReaderFocusable(View view, boolean z) {
        view.setScreenReaderFocusable(z);
    }
}
