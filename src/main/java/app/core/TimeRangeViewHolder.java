/*
 * Holds a row's time-range label and its nested member grid, and gives the grid a five-column
 * GridLayoutManager when the holder is created.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class TimeRangeViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final TextView timeRangeText;
    public final RecyclerView memberGrid;
    public androidx.recyclerview.widget.ItemTouchHelper selectedRange;

    public TimeRangeViewHolder(View view) {
        super(view);
        this.timeRangeText = view.findViewById(ViewIds.time_range_text);
        this.memberGrid = view.findViewById(ViewIds.member_grid);

        view.getContext();
        // Five spans per row, so twelve members fill rows of 5, 5 and 2.
        memberGrid.setLayoutManager(new GridLayoutManager(memberGrid.getContext(), 5));
    }
}
