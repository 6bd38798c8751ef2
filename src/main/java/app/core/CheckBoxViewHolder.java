/*
 * Wraps a RecyclerView row and finds its CheckBox once, at construction, so binding code can reuse
 * the field without searching the view again.
 */
package app.core;

import android.view.View;
import android.widget.CheckBox;

public final class CheckBoxViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final CheckBox checkBox;

    public CheckBoxViewHolder(View view) {
        super(view);
        this.checkBox = (CheckBox) view.findViewById(ViewIds.checkbox);
    }
}
