/*
 * Reports the navigation menu list's size to accessibility services as collection info. The count
 * is one for a header that has children, plus each adapter row of view type 0.
 */
package app.core;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.recyclerview.widget.RecyclerViewAccessibilityDelegate;

import com.google.android.material.internal.NavigationMenuView;

public final class NavigationMenuAccessibilityDelegate extends RecyclerViewAccessibilityDelegate {
    public final NavigationMenuPresenter presenter;

    public NavigationMenuAccessibilityDelegate(NavigationMenuPresenter navigationMenuPresenter, NavigationMenuView navigationMenuView) {
        super(navigationMenuView);
        this.presenter = navigationMenuPresenter;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(view, info);
        NavigationMenuPresenter navigationMenuPresenter = this.presenter.adapter.navigationView;
        // The header counts as one item when present
        int itemCount = navigationMenuPresenter.headerLayout.getChildCount() == 0 ? 0 : 1;
        // Example: a header with children and row types 0, 1, 0, 0 gives 1 + 3 = 4.
        for (int position = 0; position < navigationMenuPresenter.adapter.getItemCount(); position++) {
            if (navigationMenuPresenter.adapter.getItemViewType(position) == 0) {
                itemCount++;
            }
        }
        // Rows equal the count, and 0 columns with false mark a flat, non-hierarchical list.
        info.setCollectionInfo(AccessibilityNodeInfoCompat.CollectionInfoCompat.obtain(itemCount, 0, false));
    }
}
