/*
 * Binds one editable member row per item of the owner's items list. The owner is either an
 * ItemListController (account rows) or a GiftNamesPanel (gift rows), and each method picks its
 * branch with instanceof. The count and each row's content come from the same list at the same
 * position. Account rows show the display name and nick. Gift rows show the sender and a claim
 * text built from remark and count; while editable they also get a gift-name dropdown and a count
 * editor that write back into the MemberInfo. Delete goes through AdapterClickListener.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

/**
 * The rows of a clock-in's member lists: an ItemListController's accounts (MemberEntry) or a
 * GiftNamesPanel's gift records (MemberInfo: sender, gift and count). While the owner is editable
 * each row can be deleted, and a gift row's gift is picked from the group's gift names (the
 * drop-down's pick reaches ItemClickDispatcher) and its count set.
 */
public final class RecyclerAdapter extends RecyclerView.Adapter {
    /**
     * Picks the branch for binding and counting; anything that is not an ItemListController is
     * cast to GiftNamesPanel.
     */
    public final Object owner;
    /** The same owner, as the gift rows' menu reaches it. */
    public final Object panel;

    public RecyclerAdapter(ItemListController owner) {
        this.owner = owner;
        this.panel = owner;
    }

    public RecyclerAdapter(GiftNamesPanel owner) {
        this.owner = owner;
        this.panel = owner;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_editable_clock_in_member, parent, false);
        return new EditableMemberViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        EditableMemberViewHolder row = (EditableMemberViewHolder) holder;
        // Every row gets the same default icon, circle-cropped; no per-member avatar is loaded.
        Glide.with(row.itemView.getContext()).load(DrawableResources.core_default_user_icon_light).circleCrop().into(row.memberAvatar);
        // Hidden first; only the gift branch below can show it again.
        row.editClaimButton.setVisibility(View.GONE);
        String name;
        String claim;
        boolean mock;
        boolean left;
        boolean editable;
        int deleteKind;
        if (owner instanceof ItemListController) {
            ItemListController controller = (ItemListController) owner;
            MemberEntry entry = (MemberEntry) controller.items.get(position);
            name = entry.displayName;
            claim = entry.nick;
            // Accounts whose txAccount starts with "[[mock]]" get the mock badge; txAccount must
            // be non-null here.
            mock = entry.txAccount.startsWith("[[mock]]");
            left = entry.fallback;
            editable = controller.editable;
            // Passed to AdapterClickListener as the delete kind: 0 for accounts, 3 for gift rows.
            deleteKind = 0;
        } else {
            GiftNamesPanel giftPanel = (GiftNamesPanel) owner;
            MemberInfo gift = (MemberInfo) giftPanel.items.get(position);
            name = gift.nickname;
            // For example, remark "Rose" and score 5.0 give "Rose x5", and 2.7 gives "x2" because
            // longValue truncates; both null give "", which hides the claim below.
            claim = (gift.remark != null ? gift.remark : "") + (gift.score != null ? " x" + gift.score.longValue() : "");
            mock = gift.isMock;
            left = gift.flagged;
            editable = giftPanel.editable;
            deleteKind = 3;
            // While editable the gift is picked from the group's gift names and its count set.
            row.giftNameDropdown.setVisibility(editable ? View.VISIBLE : View.GONE);
            row.editClaimButton.setVisibility(editable ? View.VISIBLE : View.GONE);
            if (editable) {
                row.giftNameDropdown.setAdapter(new DropdownAdapter(row.itemView.getContext(), giftPanel.names));
                // Shows the current remark, or the dropdown's placeholder when the remark is null
                // or empty.
                row.giftNameDropdown.selectedTextView.setText(gift.remark != null && !gift.remark.isEmpty() ? gift.remark : row.giftNameDropdown.placeholder);
                // Kind 12 carries this gift record, so the picked name is applied to it.
                row.giftNameDropdown.setOnItemSelectedListener(new DispatchTask2(this, 12, gift));
                // Opens with the current count as an int, or null when unset; the chosen count is
                // stored as a double and the panel refreshed so the claim text is rebuilt.
                row.editClaimButton.setOnClickListener(v -> ActivityHolder.showNumberSheet(v.getContext(), "\u6570\u91cf", "\u4e2a",
                        gift.score != null ? gift.score.intValue() : null, count -> {
                            gift.score = (double) count;
                            giftPanel.refresh();
                        }));
            }
        }
        row.memberName.setText(name);
        row.memberClaim.setText(claim);
        row.memberClaim.setVisibility(claim != null && !claim.isEmpty() ? View.VISIBLE : View.GONE);
        // Mock wins over left, so a mock member who also left shows only the mock badge.
        if (mock) {
            Utils.updateTextViewPair(row.memberName, 0xff666666, row.leftGroupBadge, 0, "\u865a\u62df");
            row.leftGroupBadge.setBackgroundResource(DrawableResources.badge_mock_user);
        } else if (left) {
            Utils.updateTextViewPair(row.memberName, 0xffff3b30, row.leftGroupBadge, 0, "\u9000\u7fa4");
            row.leftGroupBadge.setBackgroundResource(DrawableResources.badge_left_group);
        } else {
            // Restores the default colour and hides the badge, which a recycled row may still
            // carry.
            row.memberName.setTextColor(0xff333333);
            row.leftGroupBadge.setVisibility(View.GONE);
        }
        row.deleteButton.setVisibility(editable ? View.VISIBLE : View.GONE);
        // The listener keeps the position from bind time and is set even when the button is
        // hidden.
        row.deleteButton.setOnClickListener(new AdapterClickListener(this, position, deleteKind));
    }

    @Override
    public final int getItemCount() {
        return owner instanceof ItemListController ? ((ItemListController) owner).items.size() : ((GiftNamesPanel) owner).items.size();
    }
}
