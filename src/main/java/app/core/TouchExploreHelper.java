package app.core;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Accessibility of a view that draws virtual children: which child holds the accessibility focus
 * and which the keyboard focus (Integer.MIN_VALUE: none), and the events sent for them. A subclass
 * builds each child's node and performs its other actions.
 */
public abstract class TouchExploreHelper {
    public final View hostView;
    public final AccessibilityManager accessibilityManager;
    public int accessibilityFocusedId = Integer.MIN_VALUE;
    public int keyboardFocusedId = Integer.MIN_VALUE;

    public TouchExploreHelper(View hostView) {
        this.hostView = hostView;
        this.accessibilityManager = (AccessibilityManager) hostView.getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
    }

    /** The node of a virtual child, or of the host view itself for -1. */
    public abstract NodeInfoWrapper obtainNodeInfo(int virtualViewId);

    /** Performs an action other than a focus change on a virtual child; true if it was done. */
    public abstract boolean performVirtualAction(int virtualViewId, int action, Bundle arguments);

    /** Gives the keyboard focus to a virtual child, taking it from the child that held it. */
    public final boolean requestKeyboardFocus(int virtualViewId) {
        if ((!hostView.isFocused() && !hostView.requestFocus()) || keyboardFocusedId == virtualViewId) {
            return false;
        }
        if (keyboardFocusedId != Integer.MIN_VALUE) {
            clearKeyboardFocus(keyboardFocusedId);
        }
        keyboardFocusedId = virtualViewId;
        sendEvent(virtualViewId, AccessibilityEvent.TYPE_VIEW_FOCUSED);
        return true;
    }

    /** Takes the keyboard focus from a virtual child that holds it. */
    public final boolean clearKeyboardFocus(int virtualViewId) {
        if (keyboardFocusedId != virtualViewId) {
            return false;
        }
        keyboardFocusedId = Integer.MIN_VALUE;
        sendEvent(virtualViewId, AccessibilityEvent.TYPE_VIEW_FOCUSED);
        return true;
    }

    /**
     * Sends an event of eventType for a virtual child, described by its node, or for the host view
     * for -1; nothing goes out while accessibility is off or the host has no parent.
     */
    public final boolean sendEvent(int virtualViewId, int eventType) {
        ViewParent parent = hostView.getParent();
        if (virtualViewId == Integer.MIN_VALUE || !accessibilityManager.isEnabled() || parent == null) {
            return false;
        }
        AccessibilityEvent event = AccessibilityEvent.obtain(eventType);
        if (virtualViewId == -1) {
            hostView.onInitializeAccessibilityEvent(event);
        } else {
            AccessibilityNodeInfo node = obtainNodeInfo(virtualViewId).nodeInfo;
            if (node.getText() != null) {
                event.getText().add(node.getText());
            }
            event.setContentDescription(node.getContentDescription());
            event.setEnabled(node.isEnabled());
            event.setChecked(node.isChecked());
            event.setClassName(node.getClassName());
            event.setPackageName(hostView.getContext().getPackageName());
            event.setSource(hostView, virtualViewId);
        }
        return parent.requestSendAccessibilityEvent(hostView, event);
    }
}
