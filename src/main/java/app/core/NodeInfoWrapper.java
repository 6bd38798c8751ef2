package app.core;

import android.view.accessibility.AccessibilityNodeInfo;

/**
 * Holds the platform node of a virtual view.
 */
public final class NodeInfoWrapper {
    public final AccessibilityNodeInfo nodeInfo;

    public NodeInfoWrapper(AccessibilityNodeInfo nodeInfo) {
        this.nodeInfo = nodeInfo;
    }
}
