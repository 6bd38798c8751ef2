package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the row holders of a NavigationMenuAdapter.
 */
public abstract class NavigationViewHolder extends RecyclerView.ViewHolder {
    public NavigationViewHolder(View itemView) {
        super(itemView);
    }
}
