/*
 * RecyclerView view holder that looks up the cell's text view once, when the holder is created, so
 * later binding reuses that reference.
 */
package app.core;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class CellViewHolder extends RecyclerView.ViewHolder {

    public final TextView cellText;

    public CellViewHolder(View itemView) {
        super(itemView);
        cellText = (TextView) itemView.findViewById(ViewIds.cell_text);
    }
}
