/*
 * Shows mic statistics rows in a RecyclerView. Each row gets a name, three counts, an avatar, a
 * status badge, a striped background and a click handler bound to its item. setItems swaps in a
 * copy of the new list, toggles the empty-state views and rebinds everything. SortComparator reads
 * the selectable flag to choose ascending or descending order for this list.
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

public final class MicStatsAdapter extends RecyclerView.Adapter {
   public ArrayList<MicStatsItem> items;
   public final View contentView;
   public final TextView emptyHint;
   public final View emptyView;
   public DispatchAdapter callback;
   public int selectedPosition;
   public boolean selectable;

   public MicStatsAdapter(ArrayList<MicStatsItem> items, View emptyView, TextView emptyHint, View contentView) {
      this.selectedPosition = -1;
      this.selectable = false;
      // The list is copied, so later changes to the caller's list do not reach the adapter until
      // setItems is called.
      this.items = new ArrayList<MicStatsItem>(items);
      this.emptyView = emptyView;
      this.emptyHint = emptyHint;
      this.contentView = contentView;
   }

   public final void setItems(ArrayList<MicStatsItem> items) {
      this.items = new ArrayList<MicStatsItem>(items);
      boolean empty = this.items.isEmpty();
      int visibility;
      // Visibility 0 is View.VISIBLE and 8 is View.GONE. When the list is empty, the hint shows
      // while contentView and emptyView are hidden, and the reverse holds otherwise; any of these
      // views may be null and is then skipped.
      if (this.emptyHint != null) {
         TextView hint = this.emptyHint;
         if (empty) {
            visibility = 0;
         } else {
            visibility = 8;
         }

         hint.setVisibility(visibility);
      }

      if (this.contentView != null) {
         View content = this.contentView;
         if (empty) {
            visibility = 8;
         } else {
            visibility = 0;
         }

         content.setVisibility(visibility);
      }

      if (this.emptyView != null) {
         View view = this.emptyView;
         if (empty) {
            visibility = 8;
         } else {
            visibility = 0;
         }

         view.setVisibility(visibility);
      }

      // Every row is rebound, because the whole list was replaced.
      this.notifyDataSetChanged();
   }

   @Override
   public final int getItemCount() {
      return this.items.size();
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      return new MicStatsHolder(LayoutInflater.from(parent.getContext()).inflate(LayoutIds.item_mic_stats, parent, false));
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
      MicStatsHolder holder = (MicStatsHolder)viewHolder;
      MicStatsItem item = this.items.get(position);
      holder.nameText.setText(item.name);
      int count = item.count1;
      holder.count1Text.setText(String.valueOf(count));
      TextView countText;
      int color;
      // The first count has its own pair of colors, and the second and third share another pair;
      // in each case the color depends on whether the count is above zero.
      if (count > 0) {
         color = -15435009;
      } else {
         color = -3355444;
      }

      countText = holder.count1Text;
      countText.setTextColor(color);
      count = item.count2;
      holder.count2Text.setText(String.valueOf(count));
      countText = holder.count2Text;
      if (count > 0) {
         color = -13421773;
      } else {
         color = -3092272;
      }

      countText.setTextColor(color);
      count = item.count3;
      holder.count3Text.setText(String.valueOf(count));
      countText = holder.count3Text;
      if (count > 0) {
         color = -13421773;
      } else {
         color = -3092272;
      }

      countText.setTextColor(color);
      ImageView avatar = holder.avatar;
      String avatarUrl = item.avatarUrl;
      boolean leftGroup = item.leftGroup;
      // Null and empty URLs both fall back to the default icon resource, and a non-empty URL also
      // shows that icon while loading and on failure.
      if (avatarUrl != null && !avatarUrl.isEmpty()) {
         Glide.with(holder.itemView.getContext()).load(avatarUrl).placeholder(DrawableResources.core_default_user_icon_light).error(DrawableResources.core_default_user_icon_light).circleCrop().into(avatar);
         float alpha;
         // Members who left the group are dimmed to 60% opacity.
         if (leftGroup) {
            alpha = 0.6F;
         } else {
            alpha = 1.0F;
         }

         avatar.setAlpha(alpha);
      } else {
         Glide.with(holder.itemView.getContext()).load(Integer.valueOf(DrawableResources.core_default_user_icon_light)).circleCrop().into(avatar);
         float alpha;
         if (leftGroup) {
            alpha = 0.6F;
         } else {
            alpha = 1.0F;
         }

         avatar.setAlpha(alpha);
      }

      boolean mock = item.mock;
      TextView nameText = holder.nameText;
      TextView badgeText = holder.badgeText;
      // mock takes precedence over leftGroup when both are set.
      if (mock) {
         Utils.updateTextViewPair(nameText, 0xff666666, badgeText, 0, "虚拟");
         badgeText.setBackgroundResource(DrawableResources.badge_mock_user);
      } else if (leftGroup) {
         Utils.updateTextViewPair(nameText, 0xffff3b30, badgeText, 0, "退群");
         badgeText.setBackgroundResource(DrawableResources.badge_left_group);
      } else {
         // Rows are recycled, so the plain case must reset the name color and hide any badge a
         // previous item showed.
         nameText.setTextColor(-13421773);
         badgeText.setVisibility(View.GONE);
      }

      int background = -1;
      // Odd positions get a second background color for striping, and the color is set on every
      // bind for the same recycling reason.
      if (position % 2 != 0) {
         background = -328966;
      }

      holder.itemView.setBackgroundColor(background);
      holder.itemView.setOnClickListener(new ClickHandler(this, 29, item));
   }
}
