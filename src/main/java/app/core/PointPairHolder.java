package app.core;

import android.view.View;

/**
 * The corners of a view's bounds while both are animated: count and limit count the top-left
 * and bottom-right updates since the bounds were last applied.
 */
public final class PointPairHolder {
    public int left;
    public int top;
    public int right;
    public int bottom;
    public int count;
    public int limit;
    public final View view;

    public PointPairHolder(View view) {
        this.view = view;
    }
}
