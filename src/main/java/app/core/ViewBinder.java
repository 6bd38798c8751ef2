/*
 * Abstract base for binders that fill a View, either as a whole or as the item at a given index.
 */
package app.core;

import android.view.View;

public abstract class ViewBinder {
    public abstract void bindItemView(int i, View view);

    public abstract void bindView(View view);
}
