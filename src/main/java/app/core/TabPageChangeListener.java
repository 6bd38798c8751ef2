package app.core;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

public final class TabPageChangeListener implements OnPageChangeListener {
    /**
     * A weak reference lets the TabLayout be collected. Scroll callbacks after that do nothing.
     */
    public final WeakReference<TabLayout> layoutRef;
    public int previousPosition;
    public int selectedPosition;

    public TabPageChangeListener(TabLayout tabLayout) {
        super();
        this.layoutRef = new WeakReference(tabLayout);
    }

    @Override
    public final void onPageSelected(int i) {
        this.previousPosition = this.selectedPosition;
        this.selectedPosition = i;
    }

    @Override
    public final void onPageScrolled(int i, float v) {
        TabLayout tabLayout = this.layoutRef.get();
        if (tabLayout == null) return;
        int sel = this.selectedPosition;
        // On page 2, a jump straight from 0 changes neither the tab nor the indicator. Coming from
        // 1 updates both. Any other origin moves only the indicator.
        boolean updateSelectionIfNeeded = sel != 2 || this.previousPosition == 1;
        boolean updateIndicatorPosition = sel != 2 || this.previousPosition != 0;
        tabLayout.setScrollPosition(i, v, updateSelectionIfNeeded, updateIndicatorPosition);
    }
}
