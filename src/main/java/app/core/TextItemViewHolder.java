package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A menu item row of the navigation list; a click on it goes to the given listener.
 */
public final class TextItemViewHolder extends NavigationViewHolder {
    public TextItemViewHolder(LayoutInflater inflater, ViewGroup parent, View.OnClickListener listener) {
        super(inflater.inflate(LayoutResources.design_navigation_item, parent, false));
        itemView.setOnClickListener(listener);
    }
}
