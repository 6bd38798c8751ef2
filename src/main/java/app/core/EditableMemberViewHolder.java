/*
 * Holds the views of one editable member row, found once when the holder is made, so binding code
 * reaches them through fields without searching again.
 */
package app.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meldero.maiyou.widget.DropDownMenu;

/**
 * A row of an editable member list (avatar, name, badges, claim and its edit button, delete; a
 * gift row's gift-name drop-down).
 */
public final class EditableMemberViewHolder extends RecyclerView.ViewHolder {
    public final ImageView memberAvatar;
    public final TextView memberName;
    public final TextView memberClaim;
    public final ImageView editClaimButton;
    public final TextView deleteButton;
    public final TextView leftGroupBadge;
    public final DropDownMenu giftNameDropdown;

    /**
     * Each lookup searches the row's view tree by id. A layout without one of these views, such as
     * a row with no gift drop-down, leaves that field null, and a view of another type at one of
     * these ids throws ClassCastException.
     */
    public EditableMemberViewHolder(View itemView) {
        super(itemView);
        this.memberAvatar = (ImageView) itemView.findViewById(ViewIds.member_avatar);
        this.memberName = (TextView) itemView.findViewById(ViewIds.member_name);
        this.memberClaim = (TextView) itemView.findViewById(ViewIds.member_claim);
        this.editClaimButton = (ImageView) itemView.findViewById(ViewIds.edit_claim_btn);
        this.deleteButton = (TextView) itemView.findViewById(ViewIds.delete_btn);
        this.leftGroupBadge = (TextView) itemView.findViewById(ViewIds.left_group_badge);
        this.giftNameDropdown = (DropDownMenu) itemView.findViewById(ViewIds.gift_name_dropdown);
    }
}
