package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Member row of the clock-in records: avatar, name, role badge and the mock or left-group status.
 */
public final class MemberHolder extends RecyclerView.ViewHolder {
    public final ImageView avatarImage;
    public final TextView nameText;
    public final TextView badgeText;
    public final TextView statusText;

    public MemberHolder(View view) {
        super(view);
        avatarImage = view.findViewById(ViewIds.member_avatar);
        nameText = view.findViewById(ViewIds.member_name);
        badgeText = view.findViewById(ViewIds.member_badge);
        statusText = view.findViewById(ViewIds.left_group_badge);
    }
}
