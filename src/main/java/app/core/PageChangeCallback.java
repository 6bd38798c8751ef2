package app.core;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

/**
 * Keeps a tab strip in step with a pager: the indicator follows the scroll, and the settled page's
 * tab is selected. The tab strip is held weakly.
 */
public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
    public final WeakReference<TabLayout> tabLayoutRef;
    public int previousScrollState;
    public int scrollState;

    public PageChangeCallback(TabLayout tabLayout) {
        this.tabLayoutRef = new WeakReference<>(tabLayout);
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        this.previousScrollState = this.scrollState;
        this.scrollState = state;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        TabLayout tabLayout = this.tabLayoutRef.get();
        if (tabLayout == null) {
            return;
        }
        // The tab text follows only a drag, or a settle that started from a drag.
        boolean updateText = this.scrollState != ViewPager2.SCROLL_STATE_SETTLING
                || this.previousScrollState == ViewPager2.SCROLL_STATE_DRAGGING;
        boolean updateIndicator = !(this.scrollState == ViewPager2.SCROLL_STATE_SETTLING
                && this.previousScrollState == ViewPager2.SCROLL_STATE_IDLE);
        tabLayout.setScrollPosition(position, positionOffset, updateText, updateIndicator);
    }

    @Override
    public final void onPageSelected(int position) {
        TabLayout tabLayout = this.tabLayoutRef.get();
        if (tabLayout == null || tabLayout.getSelectedTabPosition() == position || position >= tabLayout.getTabCount()) {
            return;
        }
        tabLayout.selectTab(tabLayout.getTabAt(position));
    }
}
