/*
 * Clears the important-for-accessibility flag on the given node, so accessibility services may
 * skip it.
 */
package app.core;

import android.view.accessibility.AccessibilityNodeInfo;

public abstract class AccessibilityUtil {
    public static void hideFromAccessibility(AccessibilityNodeInfo accessibilityNodeInfo) {
        accessibilityNodeInfo.setImportantForAccessibility(false);
    }
}
