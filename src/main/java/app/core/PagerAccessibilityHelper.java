package app.core;

import androidx.viewpager2.widget.ViewPager2;

/**
 * The pager whose page-step accessibility actions (PageStepListener) turn its pages.
 */
public final class PagerAccessibilityHelper {
    public final ViewPager2 pager;

    public PagerAccessibilityHelper(ViewPager2 pager) {
        this.pager = pager;
    }
}
