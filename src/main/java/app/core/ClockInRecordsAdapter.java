/*
 * Fills clock-in lists in one of two modes. Mode 0 lists time-slot rounds and ends with a footer
 * row. Each round row nests a horizontal list driven by a second adapter of this class in mode 1,
 * which shows that round's hosts as members with an avatar, name, badge and status label. Both
 * adapters share the same activity reference.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.meldero.maiyou.workbench.clockIn.ClockInRecordsActivity;

import java.util.List;

public final class ClockInRecordsAdapter extends RecyclerView.Adapter {
    // 0: time slots with a footer row, otherwise: members of one slot
    public final int mode;
    public final ClockInRecordsActivity activity;
    /**
     * In mode 0 the items are ClockInRound objects and in any other mode ClockInMember objects;
     * onBindViewHolder casts each item accordingly.
     */
    public final List items;

    public ClockInRecordsAdapter(ClockInRecordsActivity activity, List items, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        switch (mode) {
            case 0:
                // Adds one row for the footer; for example, 3 rounds give 4 rows.
                return items.size() + 1;
            default:
                return items.size();
        }
    }

    @Override
    public final int getItemViewType(int position) {
        switch (mode) {
            case 0:
                // The row just past the last round is the footer (type 1). With 3 rounds, position
                // 3 is the footer and positions 0 to 2 are rounds.
                return position == items.size() ? 1 : 0;
            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (mode) {
            case 0:
                if (viewType == 1) {
                    View view = LayoutInflater.from(parent.getContext())
                            .inflate(LayoutResources.item_list_footer, parent, false);
                    return new FooterHolder(view);
                }
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(LayoutResources.item_clock_in_time_slot, parent, false);
                return new TimeSlotHolder(view);
            default:
                View memberView = LayoutInflater.from(parent.getContext())
                        .inflate(LayoutResources.item_clock_in_member, parent, false);
                return new MemberHolder(memberView);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (mode) {
            case 0:
                // The footer holder has no data to bind.
                if (holder instanceof FooterHolder) {
                    return;
                }

                TimeSlotHolder slotHolder = (TimeSlotHolder) holder;
                ClockInRound round = (ClockInRound) items.get(position);

                slotHolder.timeRangeText.setText(round.title);

                // One listener serves both the row and the nested host list, so a tap on either
                // reaches the same handler with this round.
                View.OnClickListener hostClick = new ClickHandler(this, 11, round);
                slotHolder.itemView.setOnClickListener(hostClick);
                slotHolder.hostAvatarContainer.setOnClickListener(hostClick);
                slotHolder.hostAvatarContainer.setOnTouchListener(new TouchBlocker(0));

                // A round with no hosts shows the placeholder text and hides the nested list;
                // otherwise the text is hidden and the list is shown.
                if (round.hosts.isEmpty()) {
                    slotHolder.emptyText.setText("本档无麦序");
                    slotHolder.emptyText.setVisibility(View.VISIBLE);
                    slotHolder.hostAvatarContainer.setVisibility(View.GONE);
                } else {
                    slotHolder.emptyText.setVisibility(View.GONE);
                    slotHolder.hostAvatarContainer.setVisibility(View.VISIBLE);
                    // A new mode-1 adapter is built on each bind over this round's host list, so a
                    // recycled row never keeps the previous round's hosts.
                    slotHolder.hostAvatarContainer.setAdapter(
                            new ClockInRecordsAdapter(activity, round.hosts, 1));
                }
                return;
            default:
                MemberHolder memberHolder = (MemberHolder) holder;
                ClockInMember member = (ClockInMember) items.get(position);
                String avatarUrl = member.avatarUrl;
                // A null or empty URL loads the default icon resource directly. A URL uses that
                // same icon as placeholder and on error, and both paths crop to a circle.
                if (avatarUrl != null && !avatarUrl.isEmpty()) {
                    Glide.with(memberHolder.itemView.getContext())
                            .load(member.avatarUrl)
                            .placeholder(DrawableResources.core_default_user_icon_light)
                            .error(DrawableResources.core_default_user_icon_light)
                            .circleCrop()
                            .into(memberHolder.avatarImage);
                } else {
                    Glide.with(memberHolder.itemView.getContext())
                            .load(Integer.valueOf(DrawableResources.core_default_user_icon_light))
                            .circleCrop()
                            .into(memberHolder.avatarImage);
                }
                memberHolder.nameText.setText(member.name);

                String badge = member.badge;
                TextView badgeText = memberHolder.badgeText;
                // A badge is shown only when it is non-empty, with a host or a singer background
                // depending on isHost; otherwise it is hidden.
                if (badge != null && !badge.isEmpty()) {
                    badgeText.setText(badge);
                    badgeText.setVisibility(View.VISIBLE);
                    if (member.isHost) {
                        badgeText.setBackgroundResource(DrawableResources.badge_host);
                    } else {
                        badgeText.setBackgroundResource(DrawableResources.badge_singer_claim);
                    }
                } else {
                    badgeText.setVisibility(View.GONE);
                }

                TextView nameText = memberHolder.nameText;
                TextView statusText = memberHolder.statusText;
                // The mock check comes before the left-group check, so a member who is both gets
                // the mock label. Each labelled case passes its own name color and label text to
                // the helper and sets its own background.
                if (member.isMock) {
                    Utils.updateTextViewPair(nameText, -10066330, statusText, 0, "虚拟");
                    statusText.setBackgroundResource(DrawableResources.badge_mock_user);
                } else if (member.hasLeftGroup) {
                    Utils.updateTextViewPair(nameText, -50384, statusText, 0, "退群");
                    statusText.setBackgroundResource(DrawableResources.badge_left_group);
                } else {
                    // A regular member gets the same name color as the mock case and no status
                    // label.
                    nameText.setTextColor(-10066330);
                    statusText.setVisibility(View.GONE);
                }
                return;
        }
    }
}
