/*
 * Caches the avatar, name, idle-days and left-group badge views of one member row so binding does
 * not repeat findViewById. An id missing from the layout leaves its field null.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class MemberViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final ImageView avatarView;
    public final TextView nameView;
    public final TextView idleDaysView;
    public final TextView leftBadgeView;

    public MemberViewHolder(View view) {
        super(view);
        this.avatarView = (ImageView) view.findViewById(ViewIds.member_avatar);
        this.nameView = (TextView) view.findViewById(ViewIds.member_name);
        this.idleDaysView = (TextView) view.findViewById(ViewIds.idle_days);
        this.leftBadgeView = (TextView) view.findViewById(ViewIds.left_group_badge);
    }
}
