package app.core;

import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row of one card-name filter: a check box labelled with the name.
 */
public final class TopTaskFilterViewHolder extends RecyclerView.ViewHolder {
    public final CompoundButton checkbox;

    public TopTaskFilterViewHolder(View view) {
        super(view);
        this.checkbox = (CompoundButton) view.findViewById(ViewIds.checkbox);
    }
}
