/*
 * A RecyclerView holder that finds the cells list inside its item view and lays it out as a
 * horizontal row.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class CellsViewHolder extends RecyclerView.ViewHolder {
    public final RecyclerView cellsRecyclerView;

    public CellsViewHolder(View itemView) {
        super(itemView);

        cellsRecyclerView = itemView.findViewById(ViewIds.cells_recycler_view);
        // 0 is LinearLayoutManager.HORIZONTAL, and false keeps the items in normal order.
        cellsRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), 0, false));
    }
}
