/*
 * RecyclerView holder for a member row that looks up its avatar, name, delete button and badge
 * views by ViewIds once, at construction.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class MemberViewHolder2 extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final ImageView avatar;
    public final TextView name;
    public final TextView deleteButton;
    public final TextView leftGroupBadge;

    public MemberViewHolder2(View view) {
        super(view);
        this.avatar = (ImageView) view.findViewById(ViewIds.member_avatar);
        this.name = (TextView) view.findViewById(ViewIds.member_name);
        this.deleteButton = (TextView) view.findViewById(ViewIds.delete_btn);
        this.leftGroupBadge = (TextView) view.findViewById(ViewIds.left_group_badge);
    }
}
