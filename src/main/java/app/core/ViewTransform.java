package app.core;

import android.view.View;

/**
 * Changes a view by a value, such as a page's position while a pager scrolls.
 */
public abstract class ViewTransform {
    public abstract void transformView(View view, float value);
}
