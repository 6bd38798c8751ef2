package app.core;

import com.google.android.material.tabs.TabLayout;

/**
 * Sets up the tab made for a page: its text, icon or custom view.
 */
public interface TabConfigurator {
    void onConfigureTab(TabLayout.Tab tab, int position);
}
