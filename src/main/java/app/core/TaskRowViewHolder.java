package app.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One member row of the top-task card table: the fixed name column, the horizontally scrolling
 * count cells and the total. Touches on the row within the scroll view's span go to the scroll
 * view.
 */
public final class TaskRowViewHolder extends RecyclerView.ViewHolder {
    public final View rowView;
    public final View firstCell;
    public final View secondCell;
    public final View thirdCell;
    public final ImageView avatarView;
    public final TextView nameView;
    public final View flagBadge;
    public final HorizontalScrollView scrollView;
    public final View handleView;
    public final ViewGroup countContainer;
    public final TextView totalView;

    public TaskRowViewHolder(View itemView) {
        super(itemView);
        this.rowView = itemView.findViewById(ViewIds.row_container);
        this.firstCell = itemView.findViewById(ViewIds.member_container);
        this.avatarView = (ImageView) itemView.findViewById(ViewIds.member_avatar);
        this.nameView = (TextView) itemView.findViewById(ViewIds.member_name);
        this.flagBadge = itemView.findViewById(ViewIds.left_group_badge);
        this.scrollView = (HorizontalScrollView) itemView.findViewById(ViewIds.card_scroll_view);
        this.secondCell = this.scrollView;
        this.handleView = this.scrollView;
        this.countContainer = (ViewGroup) itemView.findViewById(ViewIds.card_items_container);
        this.totalView = (TextView) itemView.findViewById(ViewIds.total_count);
        this.thirdCell = this.totalView;
    }
}
