/*
 * RecyclerView adapter for idle members, each row showing name, idle day count, a round avatar and
 * an optional badge. setItems swaps in a private copy of the list, shows the empty text or the
 * list and content views depending on size, then rebinds every row. A mock member or one who left
 * the group gets a coloured name and a labelled badge; other rows hide the badge.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public final class IdleListAdapter extends RecyclerView.Adapter<MemberViewHolder> {
  public ArrayList<IdleItem> items;
  
  public final View contentView;
  
  public final TextView emptyView;
  
  public boolean initialized = false;
  
  public final View listContainer;
  
  public IdleListAdapter(ArrayList<IdleItem> items, View contentView, TextView emptyView, View listContainer) {
    // Copies the list so later changes to the caller's list do not appear until setItems.
    this.items = new ArrayList<>(items);
    this.contentView = contentView;
    this.emptyView = emptyView;
    this.listContainer = listContainer;
  }
  
  @Override
  public final int getItemCount() {
    return this.items.size();
  }
  
  @Override
  public final void onBindViewHolder(MemberViewHolder holder, int position) {
    IdleItem idleItem = this.items.get(position);
    holder.nameView.setText(idleItem.name);
    StringBuilder stringBuilder = new StringBuilder();
    // Appends the day suffix, so idleDays 5 shows as "5天".
    stringBuilder.append(idleItem.idleDays);
    stringBuilder.append("天");
    holder.idleDaysView.setText(stringBuilder.toString());
    ImageView imageView = holder.avatarView;
    String str = idleItem.avatarUrl;
    // A null or empty URL loads the default icon directly; otherwise that icon serves as
    // placeholder and error image while the URL loads.
    if (str != null && !str.isEmpty()) {
      Glide.with(holder.itemView.getContext()).load(str).placeholder(DrawableResources.core_default_user_icon_light).error(DrawableResources.core_default_user_icon_light).circleCrop().into(imageView);
    } else {
      Glide.with(holder.itemView.getContext()).load(Integer.valueOf(DrawableResources.core_default_user_icon_light)).circleCrop().into(imageView);
    } 
    // The mock flag wins when a member is both mock and has left the group.
    if (idleItem.isMock) {
      Utils.updateTextViewPair(holder.nameView, -10066330, holder.leftBadgeView, 0, "虚拟");
      holder.leftBadgeView.setBackgroundResource(DrawableResources.badge_mock_user);
    } else if (idleItem.hasLeftGroup) {
      Utils.updateTextViewPair(holder.nameView, -50384, holder.leftBadgeView, 0, "退群");
      holder.leftBadgeView.setBackgroundResource(DrawableResources.badge_left_group);
    } else {
      // Colour and visibility are reset here because a recycled holder may still carry the badge
      // styling of an earlier row.
      holder.nameView.setTextColor(-13421773);
      holder.leftBadgeView.setVisibility(View.GONE);
    } 
  }
  
  @Override
  public final MemberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_idle_list, parent, false);
    return new MemberViewHolder(view);
  }
  
  public final void setItems(ArrayList<IdleItem> newItems) {
    this.items = new ArrayList<>(newItems);
    // An empty list shows the empty text (0, VISIBLE) and hides the list and content (8, GONE); a
    // non-empty list does the reverse, and null views are skipped.
    boolean bool = newItems.isEmpty();
    TextView textView = this.emptyView;
    if (textView != null) {
      int i;
      if (bool) {
        i = 0;
      } else {
        i = 8;
      } 
      textView.setVisibility(i);
    } 
    View view2 = this.listContainer;
    if (view2 != null) {
      int i;
      if (bool) {
        i = 8;
      } else {
        i = 0;
      } 
      view2.setVisibility(i);
    } 
    View view1 = this.contentView;
    if (view1 != null) {
      int i;
      if (bool) {
        i = 8;
      } else {
        i = 0;
      } 
      view1.setVisibility(i);
    } 
    // A full refresh is used because the whole list was replaced.
    notifyDataSetChanged();
  }
}
