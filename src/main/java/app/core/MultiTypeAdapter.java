/*
 * RecyclerView adapter that serves one of six row kinds, chosen once by the viewType field. Mode 0
 * shows fixed-schedule time slots with a nested member grid, 1 read-only members, 2 host-schedule
 * slots plus an add card, 3 constraints, 4 gift names, and any other value member card groups.
 * Each mode casts items and host to its own types, so the list contents and the host activity must
 * match the mode. onCreateViewHolder and onBindViewHolder both switch on the same field so holder
 * and item types line up. editMode is read on every bind to show or hide delete buttons, drag
 * sorting, click handlers and arrows.
 */
package app.core;

import android.content.res.ColorStateList;
import android.graphics.drawable.RippleDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.meldero.maiyou.workbench.FixedScheduleSettingsActivity;
import com.meldero.maiyou.workbench.host.HostScheduleSettingsActivity;

import java.util.ArrayList;
import java.util.List;

public final class MultiTypeAdapter extends RecyclerView.Adapter {
    /**
     * The element type depends on the mode: TimeSlot, MemberItem, HostEntry, ConstraintItem,
     * String, or MemberGroup for the default mode.
     */
    public final List items;
    /**
     * Read only in modes 0 and 2, where it is cast to FixedScheduleSettingsActivity and
     * HostScheduleSettingsActivity respectively.
     */
    public final Object host;
    public boolean editMode;
    /**
     * The adapter mode, fixed at construction; it is not the row type that RecyclerView passes
     * into onCreateViewHolder.
     */
    public final int viewType;

    public MultiTypeAdapter(Object host, List items, boolean editMode, int viewType) {
        this.viewType = viewType;
        this.host = host;
        this.items = items;
        this.editMode = editMode;
    }

    /**
     * Only stores the flag, whatever the mode; rows already on screen keep their old look until
     * they are bound again.
     */
    public final void setEditMode(boolean editMode) {
        switch (this.viewType) {
            case 0:
                this.editMode = editMode;
                break;
            default:
                this.editMode = editMode;
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        switch (this.viewType) {
            case 2:
                // Only mode 2 has two row types, 0 for the add card and 1 for a normal slot, so
                // add-card layouts are reused only for add cards. The other modes use the single
                // default type.
                return ((HostEntry) this.items.get(position)).isAddCard ? 0 : 1;
            case 3:
                return super.getItemViewType(position);
            case 4:
                return super.getItemViewType(position);
            default:
                return super.getItemViewType(position);
        }
    }

    @Override
    public int getItemCount() {
        // Every mode shows exactly one row per list element.
        switch (this.viewType) {
            case 0:
                return this.items.size(); // 固定补位标签
            case 3:
                return this.items.size();
            case 4:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Switches on the adapter mode; the viewType parameter is the row type from
        // getItemViewType and matters only in mode 2.
        switch (this.viewType) {
            case 0: {
                // 固定补位标签 - 时间段适配器
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(LayoutIds.item_fixed_schedule_time_slot, parent, false);
                return new TimeRangeViewHolder(view);
            }

            case 1: {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(LayoutIds.item_clock_in_member_readonly, parent, false);
                return new MemberReadonlyViewHolder(view);
            }

            case 2: {
                // 主持排班 - 时间段适配器
                View view = viewType == 0 ?
                        LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_add_time_slot_card, parent, false) :
                        LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_host_time_slot, parent, false);
                // The boolean tells the holder whether it wraps the add-card layout.
                return new TimeSlotViewHolder(view, viewType == 0);
            }

            case 3: {
                // 端点约束 - 约束适配器
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(LayoutIds.item_toptask_constraint, parent, false);
                return new ConstraintViewHolder(view);
            }

            case 4: {
                // 礼物上报 - 礼品适配器
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(LayoutIds.item_report_gift, parent, false);
                return new GiftViewHolder(view);
            }

            default:
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(LayoutIds.item_member_card_type, parent, false);
                return new StepperCallback(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (this.viewType) {
            case 0: {
                // 补位标签 - 时间段适配器
                TimeRangeViewHolder timeRangeViewHolder = (TimeRangeViewHolder) holder;
                // On every bind, the nested member adapter is rebuilt from this slot's members,
                // the current editMode and the row position, in mode 0.
                TimeSlot item = (TimeSlot) items.get(position);

                timeRangeViewHolder.timeRangeText.setText(item.timeRange);

                // 设置成员列表
                MemberListAdapter memberAdapter = new MemberListAdapter(
                        (FixedScheduleSettingsActivity) host,
                        item.members,
                        editMode,
                        position, 0
                );
                timeRangeViewHolder.memberGrid.setAdapter(memberAdapter);

                // ⭐ 先清理原来的helper
                if (timeRangeViewHolder.selectedRange != null) {
                    // A recycled holder may still carry a helper from another row or from an
                    // earlier edit-mode bind. Detaching it first keeps drag gestures off this grid
                    // unless a new helper is attached below.
                    timeRangeViewHolder.selectedRange.attachToRecyclerView(null);
                    timeRangeViewHolder.selectedRange = null;
                }

                // ⭐ 如果启用排序，绑定新的
                if (editMode) {
                    // The drag callback wraps the same adapter that was just set on the grid, so
                    // drags go to the list shown in this row.
                    MemberDragCallback cb = new MemberDragCallback(memberAdapter, 0);
                    timeRangeViewHolder.selectedRange = new ItemTouchHelper(cb);
                    timeRangeViewHolder.selectedRange.attachToRecyclerView(timeRangeViewHolder.memberGrid);
                }
                break;
            }

            case 1: {
                // 只读成员
                MemberReadonlyViewHolder memberReadonlyViewHolder = (MemberReadonlyViewHolder) holder;
                // An avatar URL that is null or empty loads the default icon directly; with a URL,
                // the same icon serves as both placeholder and error image, cropped to a circle.
                MemberItem item = (MemberItem) items.get(position);
                // 设置头像和名字

                if (item.avatarUrl != null && !item.avatarUrl.isEmpty()) {
                    // 有头像时显示头像
                    Glide.with(memberReadonlyViewHolder.itemView.getContext())
                            .load(item.avatarUrl)
                            .placeholder(DrawableResources.core_default_user_icon_light)
                            .error(DrawableResources.core_default_user_icon_light)
                            .circleCrop()
                            .into(memberReadonlyViewHolder.avatar);
                } else {
                    // 没头像时显示默认图标
                    Glide.with(memberReadonlyViewHolder.itemView.getContext())
                            .load(DrawableResources.core_default_user_icon_light)
                            .circleCrop()
                            .into(memberReadonlyViewHolder.avatar);
                }

                // isMock is checked before leftGroup, so a member with both flags shows only the
                // "虚拟" badge. Colours are ARGB ints: -10066330 is 0xFF666666 and -50384 is
                // 0xFFFF3B30.
                memberReadonlyViewHolder.name.setText(item.name);
                // 判断状态并设置样式
                if (item.isMock) {
                    // 虚拟成员
                    Utils.updateTextViewPair(memberReadonlyViewHolder.name, -10066330, memberReadonlyViewHolder.badge, View.VISIBLE, "虚拟");
                    memberReadonlyViewHolder.badge.setBackgroundResource(DrawableResources.badge_mock_user);

                } else if (item.leftGroup) {
                    // 退群成员
                    Utils.updateTextViewPair(memberReadonlyViewHolder.name, -50384, memberReadonlyViewHolder.badge, View.VISIBLE, "退群");
                    memberReadonlyViewHolder.badge.setBackgroundResource(DrawableResources.badge_left_group);
                } else {
                    // 正常成员
                    memberReadonlyViewHolder.name.setTextColor(-13421773);
                    // Normal members reset the name colour to 0xFF333333 and hide the badge,
                    // because a recycled holder may still show another member's style.
                    memberReadonlyViewHolder.badge.setVisibility(View.GONE);
                }

                // 显示备注
                if (!editMode && item.remark != null && !item.remark.isEmpty()) {
                    // A remark is shown only outside edit mode and only when non-empty; the else
                    // branch hides it so a recycled row does not keep an old remark.
                    memberReadonlyViewHolder.remark.setText(item.remark);
                    memberReadonlyViewHolder.remark.setVisibility(View.VISIBLE);
                } else {
                    memberReadonlyViewHolder.remark.setVisibility(View.GONE);
                }
                break;
            }

            case 2: {
                // 主持排班 - 时间段适配器
                TimeSlotViewHolder timeSlotViewHolder = (TimeSlotViewHolder) holder;
                HostEntry host1 = (HostEntry) items.get(position);

                // For the add card, only a ClickRouter with code 10 is set on the whole row;
                // nothing else is bound.
                if (host1.isAddCard) {
                    // 添加卡片
                    holder.itemView.setOnClickListener(new ClickRouter(this, 10));
                } else {
                    // 普通时间段卡片
                    timeSlotViewHolder.timeRangeText.setText(host1.timeRange);
                    // Outside edit mode, the click listener is cleared and the delete button
                    // hidden, so a recycled row does not keep edit controls from an earlier bind.
                    if (editMode) {
                        timeSlotViewHolder.timeRangeText.setOnClickListener(new SlotClickListener(this, position, host1, 1));
                        timeSlotViewHolder.deleteButton.setVisibility(View.VISIBLE);
                    } else {
                        timeSlotViewHolder.timeRangeText.setOnClickListener(null);
                        timeSlotViewHolder.deleteButton.setVisibility(View.GONE);
                    }

                    // 设置主持列表
                    HostScheduleSettingsActivity hostActivity = (HostScheduleSettingsActivity) host;
                    // Same nested-list pattern as mode 0, but with mode 1 for both the member
                    // adapter and the drag callback.
                    MemberListAdapter hostAdapter = new MemberListAdapter(hostActivity, host1.members, editMode, position, 1);
                    timeSlotViewHolder.hostAvatarContainer.setAdapter(hostAdapter);

                    // ⭐ 先清理原来的helper
                    if (timeSlotViewHolder.slotData != null) {
                        timeSlotViewHolder.slotData.attachToRecyclerView(null);
                        timeSlotViewHolder.slotData = null;
                    }

                    // ⭐ 如果启用排序，绑定新的
                    if (editMode) {
                        MemberDragCallback cb = new MemberDragCallback(hostAdapter, 1);
                        timeSlotViewHolder.slotData = new ItemTouchHelper(cb);
                        timeSlotViewHolder.slotData.attachToRecyclerView(timeSlotViewHolder.hostAvatarContainer);
                    }

                    // Set on every normal bind, even while the button is hidden; the listener
                    // keeps the position from this bind.
                    timeSlotViewHolder.deleteButton.setOnClickListener(new AdapterClickListener(this, position, 4));
                }
                break;
            }
            case 3: {
                // 端点约束
                ConstraintViewHolder constraintViewHolder = (ConstraintViewHolder) holder;
                ConstraintItem item = (ConstraintItem) items.get(position);
                constraintViewHolder.title.setText(item.getTitle());
                // Builds the limit label from the maximum count; a max count of 3 shows "最多3个".
                String count = "最多" + item.getMaxCount() + "个";
                constraintViewHolder.limit.setText(count);
                if (editMode) {
                    constraintViewHolder.removeButton.setVisibility(View.VISIBLE);
                    // The handler gets the holder itself, with code 20, rather than a position.
                    constraintViewHolder.removeButton.setOnClickListener(new ClickHandler(this, 20, constraintViewHolder));
                } else {
                    constraintViewHolder.removeButton.setVisibility(View.GONE);
                }
                break;
            }
            case 4: {
                // 礼物上报 - 礼品适配器
                GiftViewHolder giftViewHolder = (GiftViewHolder) holder;
                // Mode 4 requires items to be an ArrayList of String; any other list type fails
                // this cast.
                ArrayList gifts = (ArrayList) items;
                String gift = (String) gifts.get(position);

                giftViewHolder.giftName.setText(gift);

                if (editMode) {
                    giftViewHolder.deleteButton.setVisibility(View.VISIBLE);
                    // Same pattern as the constraint rows, using code 21.
                    giftViewHolder.deleteButton.setOnClickListener(new ClickHandler(this, 21, giftViewHolder));
                } else {
                    giftViewHolder.deleteButton.setVisibility(View.GONE);
                }
                break;
            }
            default: {
                StepperCallback categoryViewHolder = (StepperCallback) holder;
                // Each group draws its cards as rows built in code instead of a nested list.
                MemberGroup group = (MemberGroup) items.get(position);

                // 标题显示：总数 = 所有卡片数量之和
                int totalCount = 0;
                // The title sums every card's count; cards with counts 2 and 3 give a title ending
                // in "（共5张）".
                List<MemberCard> cards = group.members;
                for (MemberCard card : cards) {
                    totalCount += card.count;
                }
                // The container is cleared next because a recycled holder still holds rows from
                // its previous group.
                categoryViewHolder.titleText.setText(group.name + "（共" + totalCount + "张）");

                // 移除旧view 避免重复显示
                categoryViewHolder.container.removeAllViews();

                // 为每个卡片创建横向排列的view
                for (MemberCard card : cards) {
                    // 创建横向布局
                    LinearLayout cardRow = new LinearLayout(categoryViewHolder.itemView.getContext());
                    // dp sizes become pixels by multiplying with density and truncating, so 46 dp
                    // at density 2.75 gives 126.5, stored as 126.
                    int height = (int) (46 * categoryViewHolder.itemView.getContext().getResources().getDisplayMetrics().density);
                    LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            height
                    );
                    cardRow.setLayoutParams(rowParams);
                    cardRow.setOrientation(LinearLayout.HORIZONTAL);
                    cardRow.setGravity(Gravity.CENTER_VERTICAL);
                    int padding = (int) (16 * categoryViewHolder.itemView.getContext().getResources().getDisplayMetrics().density);
                    cardRow.setPadding(padding, 0, padding, 0);

                    // 左侧显示部分
                    TextView cardTextView = new TextView(categoryViewHolder.itemView.getContext());
                    LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                            0,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    );
                    // Zero width with weight 1 lets the label take all the space left after the
                    // change text and the arrow.
                    textParams.weight = 1;
                    cardTextView.setLayoutParams(textParams);
                    cardTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    cardTextView.setTextColor(-10066330);
                    // This 8 dp value is used only as horizontal padding on the change text.
                    int margin = (int) (8 * categoryViewHolder.itemView.getContext().getResources().getDisplayMetrics().density);
                    // Only the exact string "永久" counts as permanent; any other expireDate is
                    // printed into the expiry text.
                    if ("永久".equals(card.expireDate)) {
                        cardTextView.setText("永久有效（" + card.count + "张）");
                    } else {
                        cardTextView.setText("于" + card.expireDate + "过期（" + card.count + "张）");
                    }

                    cardRow.addView(cardTextView);

                    // 显示增加或减少
                    int diff = card.count - card.usedCount;

                    // The difference between count and usedCount is shown only when nonzero. Count
                    // 5 with usedCount 3 gives "增加2张" in 0xFF34C759; count 1 with usedCount 4
                    // gives -3 and "减少3张" in 0xFFFF3B30.
                    if (diff != 0) {
                        TextView changeText = new TextView(categoryViewHolder.itemView.getContext());
                        changeText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
                        changeText.setPadding(margin, 0, margin, 0);

                        if (diff > 0) {
                            changeText.setText("增加" + diff + "张");
                            changeText.setTextColor(-13318311);
                        } else {
                            changeText.setText("减少" + Math.abs(diff) + "张");
                            changeText.setTextColor(-50384);
                        }

                        cardRow.addView(changeText);
                    }

                    // 只有在编辑模式下才显示箭头
                    if (this.editMode) {
                        // Only in edit mode does a row get the arrow, a ripple and a click
                        // listener; outside it, rows get none of these.
                        ImageView arrow = new ImageView(categoryViewHolder.itemView.getContext());
                        int arrowSize = (int) (20 * categoryViewHolder.itemView.getContext().getResources().getDisplayMetrics().density);
                        LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams(arrowSize, arrowSize);
                        arrow.setLayoutParams(arrowParams);
                        arrow.setImageResource(DrawableResources.ic_arrow_right);
                        arrow.setColorFilter(-3355444);
                        cardRow.addView(arrow);

                        // 点击卡片行
                        cardRow.setClickable(true);
                        cardRow.setFocusable(true);

                        // The ripple uses colour 0x10000000 with no content and no mask.
                        cardRow.setBackground(new RippleDrawable(ColorStateList.valueOf(0x10000000), null, null));

                        // The listener receives the group, the card and the holder, with code 7.
                        cardRow.setOnClickListener(new DialogClickListener2(
                                this,
                                group,
                                card,
                                categoryViewHolder, 7
                        ));
                    }

                    // 添加到容器
                    categoryViewHolder.container.addView(cardRow);
                }
                break;
            }
        }
    }

    /**
     * This constructor always starts outside edit mode.
     */
    public MultiTypeAdapter(Object host, ArrayList items, int viewType) {
        this.viewType = viewType;
        this.host = host;
        this.editMode = false;
        this.items = items;
    }

}
