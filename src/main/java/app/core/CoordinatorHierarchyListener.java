/*
 * Stands in as a CoordinatorLayout's hierarchy listener. It forwards added and removed child
 * events to the listener held in the layout's mOnHierarchyChangeListener field, read through
 * HiddenCalls on every event. On removal it first calls the layout's onChildViewsChanged.
 */
package app.core;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * 协调器层级变化监听器
 */
public final class CoordinatorHierarchyListener implements ViewGroup.OnHierarchyChangeListener {

    public final CoordinatorLayout layout;

    public CoordinatorHierarchyListener(CoordinatorLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onChildViewAdded(View parent, View child) {
        ViewGroup.OnHierarchyChangeListener listener = (ViewGroup.OnHierarchyChangeListener) HiddenCalls.get(CoordinatorLayout.class, layout, "mOnHierarchyChangeListener");
        if (listener != null) {
            listener.onChildViewAdded(parent, child);
        }
    }

    @Override
    public final void onChildViewRemoved(View parent, View child) {
        CoordinatorLayout coordinatorLayout = layout;
        // Runs before forwarding, so the layout has handled the removal, with event type 2, before
        // any outer listener sees it.
        HiddenCalls.call(CoordinatorLayout.class, coordinatorLayout, "onChildViewsChanged", new Class<?>[]{int.class}, 2);
        ViewGroup.OnHierarchyChangeListener listener = (ViewGroup.OnHierarchyChangeListener) HiddenCalls.get(CoordinatorLayout.class, coordinatorLayout, "mOnHierarchyChangeListener");
        if (listener != null) {
            listener.onChildViewRemoved(parent, child);
        }
    }
}
