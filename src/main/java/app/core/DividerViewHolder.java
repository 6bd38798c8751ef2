package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The divider row after the last record; it shows no data.
 */
public final class DividerViewHolder extends RecyclerView.ViewHolder {
    public DividerViewHolder(View view) {
        super(view);
    }
}
