/*
 * Caches the child views of one group-member list row so a RecyclerView adapter can bind the
 * avatar, name, claim text, edit and delete controls and a left-group badge without repeated
 * lookups.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class MemberViewHolder3 extends RecyclerView.ViewHolder {

    public final ImageView memberAvatar;

    public final TextView memberName;

    public final TextView memberClaim;

    public final ImageView editClaimButton;

    public final TextView deleteButton;

    public final TextView leftGroupBadge;

    /**
     * Looks up each child once by id and casts it; an id absent from the layout leaves that field
     * null, and a view of another type throws ClassCastException.
     */
    public MemberViewHolder3(View itemView) {
        super(itemView);
        ImageView dragHandle = (ImageView) itemView.findViewById(ViewIds.drag_handle);
        this.memberAvatar = (ImageView) itemView.findViewById(ViewIds.member_avatar);
        this.memberName = (TextView) itemView.findViewById(ViewIds.member_name);
        this.memberClaim = (TextView) itemView.findViewById(ViewIds.member_claim);
        this.editClaimButton = (ImageView) itemView.findViewById(ViewIds.edit_claim_btn);
        this.deleteButton = (TextView) itemView.findViewById(ViewIds.delete_btn);
        this.leftGroupBadge = (TextView) itemView.findViewById(ViewIds.left_group_badge);
    }
}
