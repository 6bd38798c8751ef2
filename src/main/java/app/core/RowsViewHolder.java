/*
 * View holder that finds the rows RecyclerView inside its item view and gives it a
 * LinearLayoutManager, which lays the rows out vertically by default.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class RowsViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final RecyclerView rowsRecyclerView;

    public RowsViewHolder(View view) {
        super(view);
        this.rowsRecyclerView = (RecyclerView) view.findViewById(ViewIds.rows_recycler_view);
        view.getContext();
        this.rowsRecyclerView.setLayoutManager(new LinearLayoutManager(rowsRecyclerView.getContext()));
    }
}
