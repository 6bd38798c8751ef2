package app.core;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

public final class TabPageChangeListener implements OnPageChangeListener {
    /**
     * A weak reference lets the TabLayout be collected. Scroll callbacks after that do nothing.
     */
    public final WeakReference<TabLayout> layoutRef;
    public int previousScrollState;
    public int scrollState;

    public TabPageChangeListener(TabLayout tabLayout) {
        super();
        this.layoutRef = new WeakReference(tabLayout);
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
        this.previousScrollState = this.scrollState;
        this.scrollState = i;
    }

    @Override
    public final void onPageScrolled(int i, float v) {
        TabLayout tabLayout = this.layoutRef.get();
        if (tabLayout == null) return;
        int sel = this.scrollState;
        // While settling (2) after a jump straight from idle (0), neither the tab nor the
        // indicator changes. Settling after a drag (1) updates both. Any other settle moves only
        // the indicator.
        boolean updateSelectionIfNeeded = sel != 2 || this.previousScrollState == 1;
        boolean updateIndicatorPosition = sel != 2 || this.previousScrollState != 0;
        tabLayout.setScrollPosition(i, v, updateSelectionIfNeeded, updateIndicatorPosition);
    }
}
