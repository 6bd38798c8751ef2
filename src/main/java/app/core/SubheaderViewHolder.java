package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The other rows of the navigation list: kind 1 a sub-menu's title, kind 2 a separator, or the
 * given header view.
 */
public final class SubheaderViewHolder extends NavigationViewHolder {
    public SubheaderViewHolder(LayoutInflater inflater, ViewGroup parent, int kind) {
        super(inflater.inflate(kind == 1 ? LayoutResources.design_navigation_item_subheader
                : LayoutResources.design_navigation_item_separator, parent, false));
    }

    public SubheaderViewHolder(View headerView) {
        super(headerView);
    }
}
