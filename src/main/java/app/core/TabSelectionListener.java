/*
 * Callbacks for a tab being selected, selected again, or left.
 */
package app.core;

import com.google.android.material.tabs.TabLayout;

public interface TabSelectionListener {
    void onTabSelected(TabLayout.Tab tab);

    void onTabReselected(TabLayout.Tab tab);

    void onTabUnselected(TabLayout.Tab tab);
}
