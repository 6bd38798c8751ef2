package app.core;

import android.view.View;

/**
 * Where a fragment's views are found: the view of an id, and whether there is a view at all.
 */
public abstract class ViewContainer {
    public abstract View findViewById(int id);

    public abstract boolean hasView();
}
