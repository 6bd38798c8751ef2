/*
 * RecyclerView holder for a member detail row that looks up its child views by ViewIds once, at
 * construction, so binding code can reuse them. The casts assume the inflated layout has each id
 * with the matching view type; findViewById returns null for an id the layout lacks.
 */
package app.core;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class MemberDetailViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final ImageView avatar;
    public final TextView name;
    public final HorizontalScrollView giftScrollView;
    public final HorizontalScrollView memberScrollView;
    public final LinearLayout dataContainer;
    public final TextView leftGroupBadge;

    public MemberDetailViewHolder(View view) {
        super(view);
        this.avatar = (ImageView) view.findViewById(ViewIds.member_avatar);
        this.name = (TextView) view.findViewById(ViewIds.member_name);
        this.giftScrollView = (HorizontalScrollView) view.findViewById(ViewIds.gift_scroll_view);
        this.memberScrollView = (HorizontalScrollView) view.findViewById(ViewIds.member_scroll_view);
        this.dataContainer = (LinearLayout) view.findViewById(ViewIds.data_container);
        this.leftGroupBadge = (TextView) view.findViewById(ViewIds.left_group_badge);
    }
}
