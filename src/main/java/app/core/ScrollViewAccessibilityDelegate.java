/*
 * Supplies accessibility behaviour for a view, and the mode field picks one of two behaviours in
 * each overridden callback. Mode 0 treats the host as a NestedScrollView and reports it to
 * accessibility services as a plain ScrollView. It reads the vertical scroll range through
 * HiddenCalls on the non-public getScrollRange method, fills scroll state into events, advertises
 * scroll actions in node info and performs page-sized smooth scrolls. Any other mode keeps the
 * default behaviour, except that node info for a view hidden from accessibility loses its parent
 * link.
 */
package app.core;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ScrollView;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat;
import androidx.core.widget.NestedScrollView;

public final class ScrollViewAccessibilityDelegate extends AccessibilityDelegateCompat {

    /**
     * A value of 0 selects NestedScrollView handling; every other value takes the default path.
     */
    public final int mode;

    public ScrollViewAccessibilityDelegate(int mode) {
        super();
        this.mode = mode;
    }

    @Override
    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        switch (mode) {
            case 0: {
                super.onInitializeAccessibilityEvent(host, event);
                NestedScrollView scrollView1 = (NestedScrollView) host;
                event.setClassName(ScrollView.class.getName());
                // The view counts as scrollable only when the range is positive, so content that
                // fits the viewport exactly (range 0) is reported as not scrollable.
                boolean scrollable = (Integer) HiddenCalls.call(NestedScrollView.class, scrollView1, "getScrollRange", new Class[0]) > 0;
                event.setScrollable(scrollable);
                event.setScrollX(scrollView1.getScrollX());
                event.setScrollY(scrollView1.getScrollY());
                event.setMaxScrollX(scrollView1.getScrollX());
                // The maximum vertical scroll is the full scroll range, fetched again instead of
                // reusing the value from the scrollable check.
                event.setMaxScrollY((Integer) HiddenCalls.call(NestedScrollView.class, scrollView1, "getScrollRange", new Class[0]));
                break;
            }
            default: {
                super.onInitializeAccessibilityEvent(host, event);
                break;
            }
        }
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        switch (mode) {
            case 0: {
                super.onInitializeAccessibilityNodeInfo(host, info);
                NestedScrollView scrollView1 = (NestedScrollView) host;
                info.setClassName(ScrollView.class.getName());
                // A disabled view gets only the class name and no scroll actions.
                if (scrollView1.isEnabled()) {
                    int scrollRange = (Integer) HiddenCalls.call(NestedScrollView.class, scrollView1, "getScrollRange", new Class[0]);
                    if (scrollRange > 0) {
                        info.unwrap().setScrollable(true);
                        // Backward and up are offered only when not at the top, and forward and
                        // down only when above the end of the range. For example, at scrollY 0
                        // with range 500 only forward and down are added.
                        if (scrollView1.getScrollY() > 0) {
                            info.addAction(AccessibilityActionCompat.ACTION_SCROLL_BACKWARD);
                            info.addAction(AccessibilityActionCompat.ACTION_SCROLL_UP);
                        }
                        if (scrollView1.getScrollY() < scrollRange) {
                            info.addAction(AccessibilityActionCompat.ACTION_SCROLL_FORWARD);
                            info.addAction(AccessibilityActionCompat.ACTION_SCROLL_DOWN);
                        }
                    }
                }
                break;
            }
            default: {
                super.onInitializeAccessibilityNodeInfo(host, info);

                boolean importantForAccessibility;
                int importantForAccessibility1 = host.getImportantForAccessibility();
                // Importance values 2 and 4 are View.IMPORTANT_FOR_ACCESSIBILITY_NO and
                // IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS; every other value, including
                // auto, counts as important.
                importantForAccessibility = !(importantForAccessibility1 == 4
                        || importantForAccessibility1 == 2);

                // Views hidden from accessibility are detached from their parent in the node tree.
                if (!importantForAccessibility) {
                    // Both the virtual parent id and the platform node's parent are cleared, so
                    // neither parent reference survives.
                    info.mParentVirtualDescendantId = -1;
                    info.unwrap().setParent(null);
                }
                break;
            }
        }
    }

    @Override
    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        switch (mode) {
            case 0: {
                // The default handler gets the first chance, and the scrolling below runs only
                // when it declines the action.
                boolean handled = super.performAccessibilityAction(host, action, args);
                if (handled) {
                    return true;
                } else {
                    NestedScrollView scrollView1 = (NestedScrollView) host;
                    if (scrollView1.isEnabled()) {
                        switch (action) {
                            // 4096 is AccessibilityNodeInfo.ACTION_SCROLL_FORWARD, which moves
                            // down one page, clamped to the scroll range.
                            case 4096: {
                                int height = scrollView1.getHeight();
                                Rect rect = new Rect();
                                // The visible height replaces the full height only when the view
                                // has no transform and getGlobalVisibleRect reports some visible
                                // area.
                                if (scrollView1.getMatrix().isIdentity() && scrollView1.getGlobalVisibleRect(rect)) {
                                    height = rect.height();
                                }
                                // A page is the height minus vertical padding. For example, height
                                // 800 with 16 top and 16 bottom padding gives 768, so from scrollY
                                // 100 with range 1000 the target is min(868, 1000) = 868.
                                int page = height - scrollView1.getPaddingBottom() - scrollView1.getPaddingTop();
                                int newY2 = Math.min(scrollView1.getScrollY() + page, (Integer) HiddenCalls.call(NestedScrollView.class, scrollView1, "getScrollRange", new Class[0]));
                                // When the view is already at the target, for example at the end
                                // of the range, nothing scrolls and false reports the action as
                                // unhandled.
                                if (newY2 != scrollView1.getScrollY()) {
                                    // The x delta brings the horizontal offset back to 0.
                                    scrollView1.smoothScrollBy(0 - scrollView1.getScrollX(), newY2 - scrollView1.getScrollY());
                                    return true;
                                }
                                return false;
                            }
                            // 8192 is ACTION_SCROLL_BACKWARD, and it shares the page-up logic with
                            // the scroll-up action id.
                            case 8192:
                            case android.R.id.accessibilityActionScrollUp: {
                                int height = scrollView1.getHeight();
                                Rect rect = new Rect();
                                if (scrollView1.getMatrix().isIdentity() && scrollView1.getGlobalVisibleRect(rect)) {
                                    height = rect.height();
                                }
                                int page = height - scrollView1.getPaddingBottom() - scrollView1.getPaddingTop();
                                // The target is clamped at 0, so from scrollY 300 with a 768 page
                                // the target is 0.
                                int newY1 = Math.max(scrollView1.getScrollY() - page, 0);
                                if (newY1 != scrollView1.getScrollY()) {
                                    scrollView1.smoothScrollBy(0 - scrollView1.getScrollX(), newY1 - scrollView1.getScrollY());
                                    return true;
                                }
                                return false;
                            }
                            case android.R.id.accessibilityActionScrollDown: {
                                int height = scrollView1.getHeight();
                                Rect rect = new Rect();
                                if (scrollView1.getMatrix().isIdentity() && scrollView1.getGlobalVisibleRect(rect)) {
                                    height = rect.height();
                                }
                                int page = height - scrollView1.getPaddingBottom() - scrollView1.getPaddingTop();
                                int newY = Math.min(scrollView1.getScrollY() + page, (Integer) HiddenCalls.call(NestedScrollView.class, scrollView1, "getScrollRange", new Class[0]));
                                if (newY != scrollView1.getScrollY()) {
                                    scrollView1.smoothScrollBy(0 - scrollView1.getScrollX(), newY - scrollView1.getScrollY());
                                    return true;
                                }
                                return false;
                            }
                        }
                    }
                    // Disabled views and actions not listed above are reported as unhandled.
                    return false;
                }
            }
            default:
                return super.performAccessibilityAction(host, action, args);
        }
    }
}
