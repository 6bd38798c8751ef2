/*
 * Adapts accessibility framework requests for virtual child views to a TouchExploreHelper host,
 * which holds the focus state and sends events. Focus ids are kept on the host, with
 * Integer.MIN_VALUE meaning no view holds that focus. Node creation and focus lookup read the
 * host. performAction updates the host's accessibility focus id, invalidates the host view so it
 * redraws, and sends the matching event.
 */
package app.core;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityManager;
import android.view.accessibility.AccessibilityNodeInfo;

import java.util.WeakHashMap;

public final class NodeAccessHelper extends NodeProvider {
    public final TouchExploreHelper host;

    @Override
    public final NodeInfoWrapper createNodeInfo(int virtualViewId) {
        // Returns a copy of the host's node made with AccessibilityNodeInfo.obtain, so the caller
        // gets its own instance.
        return new NodeInfoWrapper(AccessibilityNodeInfo.obtain(host.obtainNodeInfo(virtualViewId).nodeInfo));
    }

    @Override // app.core.NodeProvider
    public final NodeInfoWrapper findFocusNode(int focusType) {
        TouchExploreHelper host2 = this.host;
        // Focus type 2 reads the accessibility focus id; any other type reads the keyboard focus
        // id.
        int focusedId = focusType == 2 ? host2.accessibilityFocusedId : host2.keyboardFocusedId;
        if (focusedId == Integer.MIN_VALUE) {
            return null;
        }
        return createNodeInfo(focusedId);
    }

    @Override // app.core.NodeProvider
    public final boolean performAction(int virtualViewId, int action, Bundle bundle) {
        int focusedId;
        TouchExploreHelper helper = this.host;
        // Id -1 means the host view itself, and its actions go straight to the view's own
        // performAccessibilityAction.
        if (virtualViewId != -1) {
            boolean z = true;
            if (action == 1) {
                return helper.requestKeyboardFocus(virtualViewId);
            }
            if (action == 2) {
                return helper.clearKeyboardFocus(virtualViewId);
            }
            if (action == 64) {
                AccessibilityManager accessibilityManager = helper.accessibilityManager;
                // Action 64 moves accessibility focus. It is refused when accessibility or touch
                // exploration is off, or when this id already holds the focus.
                if (!accessibilityManager.isEnabled() || !accessibilityManager.isTouchExplorationEnabled() || (focusedId = helper.accessibilityFocusedId) == virtualViewId) {
                    return false;
                }
                // The previous holder is cleared and announced with its own event before the new
                // id is set, so this path leaves at most one virtual view with accessibility
                // focus.
                if (focusedId != Integer.MIN_VALUE) {
                    helper.accessibilityFocusedId = Integer.MIN_VALUE;
                    helper.hostView.invalidate();
                    helper.sendEvent(focusedId, 65536);
                }
                helper.accessibilityFocusedId = virtualViewId;
                helper.hostView.invalidate();
                helper.sendEvent(virtualViewId, 32768);
                return true;
            } else if (action != 128) {
                // Actions other than 1, 2, 64 and 128 go to the host's per-view handler.
                return helper.performVirtualAction(virtualViewId, action, bundle);
            } else {
                // Action 128 clears accessibility focus only when this id holds it, and returns
                // whether anything was cleared.
                if (helper.accessibilityFocusedId != virtualViewId) {
                    z = false;
                } else {
                    helper.accessibilityFocusedId = Integer.MIN_VALUE;
                    helper.hostView.invalidate();
                    helper.sendEvent(virtualViewId, 65536);
                }
                return z;
            }
        } else {
            View view = helper.hostView;
            WeakHashMap weakHashMap = ViewTags.tagMap;
            return view.performAccessibilityAction(action, bundle);
        }
    }

    public NodeAccessHelper(TouchExploreHelper helper) {
        this.host = helper;
    }
}
