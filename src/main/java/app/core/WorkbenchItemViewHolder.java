/*
 * ViewHolder for one workbench list item. It looks up the icon, title, subtitle and action views
 * once, when it is created, so binding code can reuse them.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class WorkbenchItemViewHolder
extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final TextView action;
    public final ImageView icon;
    public final TextView subtitle;
    public final TextView title;

    /**
     * Each view is found by its ViewIds id. If the layout lacks one of them, that field stays
     * null.
     */
    public WorkbenchItemViewHolder(View view) {
        super(view);
        this.icon = (ImageView)view.findViewById(ViewIds.workbench_item_icon);
        this.title = (TextView)view.findViewById(ViewIds.workbench_item_title);
        this.subtitle = (TextView)view.findViewById(ViewIds.workbench_item_subtitle);
        this.action = (TextView)view.findViewById(ViewIds.workbench_item_action);
    }
}
