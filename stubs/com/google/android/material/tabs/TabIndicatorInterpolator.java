package com.google.android.material.tabs;

import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.animation.AnimationUtils;

/**
 * Stand-in for Material 1.3's tab indicator interpolator (the linear one): where the selected
 * indicator sits under a tab, and between two tabs while moving.
 */
public class TabIndicatorInterpolator {

    /**
     * The tab's bounds; when the indicator is not full width, its visible content's width (at
     * least 24 dp) centred in the tab.
     */
    public static RectF calculateIndicatorWidthForTab(TabLayout tabLayout, View tab) {
        if (tab == null) {
            return new RectF();
        }
        if (!tabLayout.isTabIndicatorFullWidth() && tab instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) tab;
            int left = Integer.MAX_VALUE;
            int right = Integer.MIN_VALUE;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                if (child.getVisibility() == View.VISIBLE) {
                    left = Math.min(left, child.getLeft());
                    right = Math.max(right, child.getRight());
                }
            }
            float minWidth = 24 * tab.getResources().getDisplayMetrics().density;
            float width = Math.max(left <= right ? right - left : 0, minWidth);
            float center = (tab.getLeft() + tab.getRight()) / 2f;
            return new RectF(center - width / 2f, tab.getTop(), center + width / 2f, tab.getBottom());
        }
        return new RectF(tab.getLeft(), tab.getTop(), tab.getRight(), tab.getBottom());
    }

    /** Moves the indicator's left and right edges from startTab's towards endTab's by fraction. */
    public void updateIndicatorForOffset(TabLayout tabLayout, View startTab, View endTab, float fraction, Drawable indicator) {
        RectF start = calculateIndicatorWidthForTab(tabLayout, startTab);
        RectF end = calculateIndicatorWidthForTab(tabLayout, endTab);
        Rect bounds = indicator.getBounds();
        indicator.setBounds(AnimationUtils.lerp((int) start.left, (int) end.left, fraction), bounds.top,
                AnimationUtils.lerp((int) start.right, (int) end.right, fraction), bounds.bottom);
    }
}
