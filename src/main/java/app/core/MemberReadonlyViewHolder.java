package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A member shown read-only in a clock-in slot: avatar, name, a badge (mock or left the group) and
 * the remark.
 */
public final class MemberReadonlyViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final ImageView avatar;
    public final TextView name;
    public final TextView badge;
    public final TextView remark;

    public MemberReadonlyViewHolder(View view) {
        super(view);
        this.avatar = view.findViewById(ViewIds.member_avatar);
        this.name = view.findViewById(ViewIds.member_name);
        this.badge = view.findViewById(ViewIds.left_group_badge);
        this.remark = view.findViewById(ViewIds.member_info);
    }
}
