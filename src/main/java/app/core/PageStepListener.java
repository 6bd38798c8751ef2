/*
 * Steps a ViewPager2 one page forward or back when accept is called on it. Direction 0 moves
 * forward; any other value moves back.
 */
package app.core;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class PageStepListener implements ViewFilter {
    public final int direction;
    public final PagerAccessibilityHelper owner;

    public PageStepListener(PagerAccessibilityHelper helper, int direction) {
        this.direction = direction;
        this.owner = helper;
    }

    @Override
    public final boolean accept(View target) {
        // Both branches read the page from the target view but move owner.pager, so the target
        // must be a ViewPager2.
        final int direction = this.direction;
        PagerAccessibilityHelper owner = this.owner;
        switch (direction) {
            case 0:
                // Example: target on page 3 sends the pager smoothly to page 4.
                int currentItem = 1 + ((ViewPager2) target).getCurrentItem();
                ViewPager2 viewPager2 = owner.pager;
                // When user input is disabled the pager stays put, but accept still reports true.
                if (viewPager2.isUserInputEnabled()) {
                    viewPager2.setCurrentItem(currentItem, true);
                }
                return true;
            default:
                // Any direction other than 0 lands here: for example, page 3 goes to page 2.
                int currentItem2 = ((ViewPager2) target).getCurrentItem() - 1;
                ViewPager2 viewPager22 = owner.pager;
                if (viewPager22.isUserInputEnabled()) {
                    viewPager22.setCurrentItem(currentItem2, true);
                }
                return true;
        }
    }
}
