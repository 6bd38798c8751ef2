/*
 * Maps adapter positions onto a list of slot members plus one optional add cell. addPosition alone
 * decides where the add cell sits, and getItemCount, getItemViewType, moveItem and
 * onBindViewHolder all follow from it. In kind 1 each member position is one past its list index
 * because the add cell comes first. Rows are built in code rather than inflated, and binding reads
 * the owner's member map, so the owner must be the screen that matches the kind.
 */
package app.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.meldero.maiyou.workbench.FixedScheduleSettingsActivity;
import com.meldero.maiyou.workbench.host.HostScheduleSettingsActivity;

import java.util.ArrayList;
import java.util.Map;

/**
 * The members (SlotMember) of one schedule slot, with an add button while editing. Kind 0 is a
 * fixed-schedule slot: singers in a grid, the add button last, fixed singers kept from deletion.
 * Kind 1 is a host-schedule slot: hosts in a row, the add button first, a tap on a host removes
 * it. extraCount is the slot's index in the owner's list. The add button's holder is a compact
 * SingerViewHolder in both kinds, so it can be neither dragged nor dropped on.
 */
public final class MemberListAdapter extends RecyclerView.Adapter {
    /**
     * Binding casts this to HostScheduleSettingsActivity in kind 1 and to
     * FixedScheduleSettingsActivity in kind 0, so a mismatched owner throws ClassCastException.
     */
    public final ActivityContext owner;
    /**
     * The caller's list itself, not a copy, so moveItem reorders the owner's data directly.
     */
    public final ArrayList items;
    /**
     * Set from edit mode; it adds the add cell, shows delete buttons and enables the host tap.
     */
    public final boolean showAddButton;
    public final int extraCount;
    public final int kind;

    public MemberListAdapter(ActivityContext owner, ArrayList items, boolean editMode, int extraCount, int kind) {
        this.owner = owner;
        this.items = items;
        this.showAddButton = editMode;
        this.extraCount = extraCount;
        this.kind = kind;
    }

    /** Moves the member at adapter position from to adapter position to. */
    public final void moveItem(int from, int to) {
        // In kind 1 the add cell takes position 0, so list indexes are one less than adapter
        // positions; e.g. with 3 hosts, moving from 1 to 3 moves list index 0 to 2.
        int offset = kind == 1 && showAddButton ? 1 : 0;
        int a = from - offset;
        int b = to - offset;
        // A move that reaches the add cell or goes past the list is dropped without any notify
        // call. In kind 1 a move to position 0 gives -1, for example.
        if (a < 0 || b < 0 || a >= items.size() || b >= items.size()) {
            return;
        }
        // Removing and then inserting at the target index shifts the members in between by one, as
        // a drag expects.
        items.add(b, items.remove(a));
        // The RecyclerView is notified with adapter positions, not list indexes.
        notifyItemMoved(from, to);
        // Only the fixed-schedule screen refreshes its save button after a reorder.
        if (owner instanceof FixedScheduleSettingsActivity) {
            ((FixedScheduleSettingsActivity) owner).updateSaveButton();
        }
    }

    public final int addPosition() {
        // Returns -1 when not editing, so no position matches. Otherwise it is 0 in kind 1 and one
        // past the last member in kind 0; e.g. 3 singers put the add cell at position 3.
        return !showAddButton ? -1 : kind == 1 ? 0 : items.size();
    }

    @Override
    public final int getItemCount() {
        // While editing, an empty list still shows the add cell on its own.
        return items.size() + (showAddButton ? 1 : 0);
    }

    @Override
    public final int getItemViewType(int position) {
        // Type 1 marks the add cell and 0 marks any member, and onCreateViewHolder uses this to
        // choose which view to build.
        return position == addPosition() ? 1 : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context c = parent.getContext();
        if (viewType == 1) {
            TextView add = new TextView(c);
            add.setId(kind == 1 ? ViewIds.add_host_btn : ViewIds.add_singer_btn);
            add.setText("+");
            add.setTextSize(22.0F);
            add.setGravity(Gravity.CENTER);
            add.setBackgroundResource(DrawableResources.add_button_bg);
            // The add cell is a fixed 40 dp square, the same size as a member avatar.
            add.setLayoutParams(new RecyclerView.LayoutParams(dp(c, 40), dp(c, 40)));
            return new SingerViewHolder(add, true);
        }
        LinearLayout cell = new LinearLayout(c);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        cell.setPadding(dp(c, 4), dp(c, 4), dp(c, 4), dp(c, 4));
        // Kind 0 cells fill their grid column; kind 1 cells wrap their content so hosts sit side
        // by side in a row.
        cell.setLayoutParams(new RecyclerView.LayoutParams(kind == 0 ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        FrameLayout avatarBox = new FrameLayout(c);
        ImageView avatar = new ImageView(c);
        avatar.setId(kind == 0 ? ViewIds.singer_avatar : ViewIds.member_avatar);
        avatarBox.addView(avatar, new FrameLayout.LayoutParams(dp(c, 40), dp(c, 40)));
        cell.addView(avatarBox);
        addText(cell, kind == 0 ? ViewIds.singer_name : ViewIds.member_name, null, 0);
        if (kind == 1) {
            // Kind 1 rows carry only the avatar, the name and the left-group badge; no delete
            // button or other badges are built.
            addText(cell, ViewIds.left_group_badge, "\u9000\u7fa4", DrawableResources.badge_left_group);
            return new MemberViewHolder(cell);
        }
        ImageView delete = new ImageView(c);
        delete.setId(ViewIds.delete_singer_btn);
        delete.setImageResource(DrawableResources.ic_delete_small);
        // The delete icon sits in the avatar's top end corner, inside the same 40 dp box.
        avatarBox.addView(delete, new FrameLayout.LayoutParams(dp(c, 16), dp(c, 16), Gravity.TOP | Gravity.END));
        addText(cell, ViewIds.host_badge, "\u4e3b\u6301", DrawableResources.badge_host);
        addText(cell, ViewIds.fixed_singer_badge, "\u56fa\u5b9a", DrawableResources.badge_fixed_singer);
        addText(cell, ViewIds.left_group_badge, "\u9000\u7fa4", DrawableResources.badge_left_group);
        return new SingerViewHolder(cell, false);
    }

    public static TextView addText(LinearLayout parent, int id, String text, int background) {
        TextView view = new TextView(parent.getContext());
        view.setId(id);
        view.setSingleLine(true);
        // Labels with a background are badges and use the smaller 10 sp text; the name label
        // passes 0 and gets 12 sp.
        view.setTextSize(background != 0 ? 10.0F : 12.0F);
        // Only badges get text here. They start hidden and binding decides whether to show them,
        // while the name label stays empty until it is bound.
        if (text != null) {
            view.setText(text);
            view.setBackgroundResource(background);
            view.setVisibility(View.GONE);
        }
        parent.addView(view);
        return view;
    }

    public static int dp(Context context, int value) {
        // Scales by screen density and truncates toward zero; at density 2.75, 40 becomes 110 px.
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The add cell gets only a click listener, since it has no member to bind.
        if (position == addPosition()) {
            holder.itemView.setOnClickListener(new ClickRouter(this, kind == 1 ? 9 : 6));
            return;
        }
        // Turns the adapter position back into a list index, reversing the shift used in moveItem.
        int index = kind == 1 && showAddButton ? position - 1 : position;
        SlotMember member = (SlotMember) items.get(index);
        // Mock members are recognised by an id prefix and are never marked as having left.
        boolean mock = member.userId.startsWith("[[mock]]");
        // Host screens keep their known members in memberCache and fixed-schedule screens in
        // memberInfoMap; lookups go by user id.
        Map known = kind == 1 ? ((HostScheduleSettingsActivity) owner).memberCache : ((FixedScheduleSettingsActivity) owner).memberInfoMap;
        // A real account no longer among the group's members has left the group.
        boolean left = !mock && !known.containsKey(member.userId);
        ImageView avatar;
        if (kind == 1) {
            MemberViewHolder host = (MemberViewHolder) holder;
            avatar = host.avatarView;
            // A host shows its name card when one is set and not empty, and otherwise its display
            // name.
            host.nameView.setText(member.nameCard != null && !member.nameCard.isEmpty() ? member.nameCard : member.displayName);
            host.leftBadgeView.setVisibility(left ? View.VISIBLE : View.GONE);
            // The tap handler is cleared when not editing, so a recycled row does not keep one
            // from an earlier bind.
            host.itemView.setOnClickListener(showAddButton ? new ClickHandler(this, 17, host) : null);
        } else {
            SingerViewHolder singer = (SingerViewHolder) holder;
            avatar = singer.avatarView;
            singer.nameView.setText(member.name);
            // The host badge is built for singer cells but is always hidden here.
            singer.hostBadge.setVisibility(View.GONE);
            singer.fixedBadge.setVisibility(member.fixed ? View.VISIBLE : View.GONE);
            singer.leftGroupBadge.setVisibility(left ? View.VISIBLE : View.GONE);
            // Fixed singers, and any singer outside edit mode, get no visible delete button.
            singer.deleteButton.setVisibility(showAddButton && !member.fixed ? View.VISIBLE : View.GONE);
            singer.deleteButton.setOnClickListener(new ClickHandler(this, 6, singer));
        }
        // A missing or empty avatar loads the default icon directly. A URL that fails falls back
        // to the same icon, and both cases are cropped to a circle.
        if (member.avatar != null && !member.avatar.isEmpty()) {
            Glide.with(avatar.getContext()).load(member.avatar).placeholder(DrawableResources.core_default_user_icon_light)
                    .error(DrawableResources.core_default_user_icon_light).circleCrop().into(avatar);
        } else {
            Glide.with(avatar.getContext()).load(DrawableResources.core_default_user_icon_light).circleCrop().into(avatar);
        }
    }
}
