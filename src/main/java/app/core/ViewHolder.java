package app.core;

import android.view.View;

/**
 * Holds the view of one item.
 */
public class ViewHolder {
    public final View view;

    public ViewHolder(View view) {
        this.view = view;
    }
}
