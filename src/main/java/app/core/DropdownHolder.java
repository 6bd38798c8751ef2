package app.core;

import android.widget.TextView;

/**
 * The views of one dropdown row, kept in the row's tag.
 */
public final class DropdownHolder {
    public TextView textView;
}
