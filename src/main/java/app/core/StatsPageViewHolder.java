package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One page of the statistics pager; bound tells whether its list was set up already.
 */
public final class StatsPageViewHolder extends RecyclerView.ViewHolder {
    public final StatsPagerAdapter adapter;
    public boolean bound;

    public StatsPageViewHolder(StatsPagerAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
    }
}
