/*
 * Keeps a TabLayout in step with a ViewPager2. attach links page changes to the tabs and tab taps
 * to the pager, registers an adapter observer, and builds the tabs once. attach must be called
 * only once, and only after the pager has an adapter.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabLayoutMediator {

    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    public final TabConfigurator mediatorStrategy;
    public boolean isAttached;
    public RecyclerView.Adapter adapterWatcher;

    public TabLayoutMediator(TabLayout tabLayout, ViewPager2 viewPager2, TabConfigurator mediatorStrategy) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager2;
        this.mediatorStrategy = mediatorStrategy;
    }

    public final void attach() {
        // A second attach throws instead of registering the listeners twice.
        if (this.isAttached) {
            throw new IllegalStateException("TabLayoutMediator is already attached");
        }
        ViewPager2 viewPager2 = this.viewPager;
        RecyclerView.Adapter adapter = viewPager2.getAdapter();
        this.adapterWatcher = adapter;
        // adapterWatcher is assigned before the null check, so a failed attach leaves it null and
        // isAttached false.
        if (adapter == null) {
            throw new IllegalStateException("TabLayoutMediator attached before ViewPager2 has an adapter");
        }
        this.isAttached = true;
        viewPager2.registerOnPageChangeCallback(new PageChangeCallback(this.tabLayout));
        this.tabLayout.addOnTabSelectedListener(new ViewPagerTabListener(viewPager2, true));
        // The observer is created with this mediator and registered on the adapter read at attach.
        AdapterObserver observer = new AdapterObserver(this, 1);
        RecyclerView.Adapter adapter2 = this.adapterWatcher;
        adapter2.registerAdapterDataObserver(observer);
        this.populateTabs();
        // Moves the tab indicator to the pager's current page at zero offset.
        this.tabLayout.setScrollPosition(viewPager2.getCurrentItem(), 0.0f, true, true);
    }

    public final void populateTabs() {
        this.tabLayout.removeAllTabs();
        RecyclerView.Adapter adapter = this.adapterWatcher;
        if (adapter != null) {
            int count = adapter.getItemCount();
            for (int i = 0; i < count; i++) {
                TabLayout.Tab newTab = this.tabLayout.newTab();
                this.mediatorStrategy.onConfigureTab(newTab, i);
                // Tabs are added unselected; the selection is set once after the loop.
                this.tabLayout.addTab(newTab, false);
            }
            if (count > 0) {
                int totalTabs = this.tabLayout.getTabCount() - 1;
                // The pager's page is clamped to the last tab; for example, page 5 with 3 tabs
                // selects tab 2, and no change is made when that tab is already selected.
                int targetItem = Math.min(this.viewPager.getCurrentItem(), totalTabs);
                int currentIndex = this.tabLayout.getSelectedTabPosition();
                if (targetItem != currentIndex) {
                    this.tabLayout.selectTab(this.tabLayout.getTabAt(targetItem), true);
                }
            }
        }
    }
}
