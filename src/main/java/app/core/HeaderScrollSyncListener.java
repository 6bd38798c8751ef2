/*
 * Keeps each visible row's gift columns at the header's horizontal offset.
 */
package app.core;

import android.view.View;
import android.widget.HorizontalScrollView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scrolls the gift columns of every shown row of the list along with the header.
 */
public final class HeaderScrollSyncListener implements View.OnScrollChangeListener {
    public final RecyclerView recyclerView;

    public HeaderScrollSyncListener(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        // Only the rows laid out as children right now are moved. Rows bound later are not touched
        // here.
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            HorizontalScrollView rowScroll = (HorizontalScrollView) recyclerView.getChildAt(i).findViewById(ViewIds.gift_scroll_view);
            // A row without the gift scroll view is skipped.
            if (rowScroll != null) {
                // The vertical offset is ignored, and rows stay at y 0.
                rowScroll.scrollTo(scrollX, 0);
            }
        }
    }
}
