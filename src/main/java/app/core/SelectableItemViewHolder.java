/*
 * Holds the name, sub-name and selected-icon views of a selectable row. They are looked up by id
 * once, when the holder is created, so binding does not search the view tree again.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.timcommon.R;

public final class SelectableItemViewHolder extends RecyclerView.ViewHolder {
    public final ImageView selectedIconView;
    public final TextView nameView;
    public final TextView subNameView;

    public SelectableItemViewHolder(View view) {
        super(view);
        nameView = view.findViewById(R.id.name);
        subNameView = view.findViewById(R.id.sub_name);
        selectedIconView = view.findViewById(R.id.selected_icon);
    }
}
