/*
 * A RecyclerView holder for a group row. It looks up the name, member-count text, avatar, and the
 * checked and unchecked images once, when it is built. Binding code can then toggle which
 * selection image shows without searching the view again.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class GroupItemViewHolder extends RecyclerView.ViewHolder {

    public final TextView nameText;
    public final TextView memberCountText;
    public final ImageView avatarImage;
    public final ImageView checkImage;
    public final ImageView uncheckImage;

    public GroupItemViewHolder(View view) {
        super(view);
        nameText = view.findViewById(ViewIds.group_item_name);
        memberCountText = view.findViewById(ViewIds.group_item_member_count);
        avatarImage = view.findViewById(ViewIds.group_item_avatar);
        checkImage = view.findViewById(ViewIds.group_item_check);
        uncheckImage = view.findViewById(ViewIds.group_item_uncheck);
    }
}
