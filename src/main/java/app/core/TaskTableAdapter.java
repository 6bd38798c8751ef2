/*
 * RecyclerView adapter for a member table. Each row shows an avatar, a name with a flag badge, a
 * horizontally scrolling row of per-key counts and a total. filterState holds the ordered key list
 * in source and a key-to-visible map in payload, and only visible keys get header labels and row
 * cells. toggleSort and updateData set the sort state, check it with validateSortField, sort items
 * with StatisticComparator, rebuild the header and refresh every row. Each bound row's scroll view
 * is collected in scrollViews and given a ScrollSyncListener.
 */
package app.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class TaskTableAdapter extends RecyclerView.Adapter {
   public final View headerView;
   /**
    * The adapter's own copy of the caller's list; it is sorted in place, so the caller's list
    * order is untouched.
    */
   public ArrayList items;
   public List groupKeys;
   public ReferenceHolder firstColumnSorter;
   public ReferenceHolder secondColumnSorter;
   public ComplexColor filterState;
   /**
    * "__TOTAL__" means sorting by the total column rather than by a key.
    */
   public String sortField = "__TOTAL__";
   public boolean sortDescending = false;
   /**
    * Must be assigned from outside; while it is null, rebuildHeader does nothing.
    */
   public HorizontalScrollView headerScrollView;
   /**
    * Holds every distinct row scroll view seen in onBindViewHolder; recycled rows reuse views, and
    * the contains check keeps each one listed once.
    */
   public final ArrayList scrollViews = new ArrayList();

   public TaskTableAdapter(ArrayList list, ArrayList keys, View header) {
      this.items = new ArrayList(list);
      this.groupKeys = keys;
      this.filterState = new ComplexColor(keys);
      this.headerView = header;
   }

   /**
    * Sums every value in member.counts, visible or not. For example, {A=2, B=3} with B hidden
    * still gives 5. A null value would fail on unboxing.
    */
   public static int sumCounts(MemberInfo2 member) {
      int total = 0;

      Iterator iterator;
      for(iterator = ((Map)member.counts).values().iterator(); iterator.hasNext(); total += (Integer)iterator.next()) {
      }

      return total;
   }

   /**
    * For example, sortField "A" with A missing from source, or with payload A false or absent,
    * resets to the total column, ascending.
    */
   public final void validateSortField() {
      if (!"__TOTAL__".equals(this.sortField)) {
         // Falls back to the total column when the sorted column is no longer shown.
         boolean visible = ((List)this.filterState.source).contains(this.sortField)
               && (Boolean)((Map)this.filterState.payload).getOrDefault(this.sortField, false);
         if (!visible) {
            this.sortField = "__TOTAL__";
            this.sortDescending = false;
         }

      }
   }

   /**
    * The same field flips the direction; a new field starts ascending. Tapping "A" twice therefore
    * gives A ascending, then A descending. The check runs before sorting, so the comparator sees
    * the final field.
    */
   public final void toggleSort(String field) {
      if (this.sortField.equals(field)) {
         this.sortDescending ^= true;
      } else {
         this.sortField = field;
         this.sortDescending = false;
      }

      this.validateSortField();
      // The comparator is given this adapter, so it sorts by the current sortField and
      // sortDescending.
      Collections.sort(this.items, new StatisticComparator(this));
      this.rebuildHeader();
      this.notifyDataSetChanged();
   }

   /**
    * Replaces rows and keys, builds a new filterState from the keys and resets sorting to the
    * total column. A null key list becomes an empty one.
    */
   public final void updateData(ArrayList list, List keys) {
      this.items = new ArrayList(list);
      if (keys == null) {
         keys = new ArrayList();
      }

      this.groupKeys = keys;
      if (this.headerView != null) {
         // Any prior hiding of the header view is undone on every data update.
         this.headerView.setVisibility(View.VISIBLE);
      }

      this.filterState = new ComplexColor(this.groupKeys);
      this.sortField = "__TOTAL__";
      this.sortDescending = false;
      // sortField was just set to the total sentinel, so this call leaves the sort state as it is.
      this.validateSortField();
      Collections.sort(this.items, new StatisticComparator(this));
      this.rebuildHeader();
      this.notifyDataSetChanged();
   }

   /**
    * Clears the header container and adds one clickable label per visible key, in source order.
    * The sorted key's label gets an arrow and its own color. The total header, found through the
    * scroll view's parent, is refreshed the same way.
    */
   public final void rebuildHeader() {
      if (this.headerScrollView != null) {
         LinearLayout container = (LinearLayout)this.headerScrollView.findViewById(ViewIds.header_container);
         if (container != null) {
            container.removeAllViews();
            Iterator iterator = ((List)this.filterState.source).iterator();

            while(iterator.hasNext()) {
               String key = (String)iterator.next();
               boolean visible = (Boolean)((Map)this.filterState.payload).getOrDefault(key, false);
               if (visible) {
                  Context context = container.getContext();
                  TextView label = new TextView(context);
                  byte widthDp = 70;
                  // 70dp converted to pixels with the display density; at density 3.0 this gives
                  // 210px. Height -1 fills the parent.
                  LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)(widthDp * context.getResources().getDisplayMetrics().density), -1);
                  label.setLayoutParams(params);
                  boolean sorted = this.sortField.equals(key);
                  CharSequence text;
                  if (sorted) {
                     StringBuilder builder = new StringBuilder(key);
                     String arrow;
                     if (this.sortDescending) {
                        // Descending shows "↑" and ascending shows "↓", both in the header labels
                        // and in the total header below.
                        arrow = "↑";
                     } else {
                        arrow = "↓";
                     }

                     text = builder.append(arrow).toString();
                  } else {
                     text = key;
                  }

                  label.setText(text);
                  label.setTextSize(13.0F);
                  int color;
                  if (sorted) {
                     color = -15435009;
                  } else {
                     color = -10066330;
                  }

                  label.setTextColor(color);
                  label.setTypeface(null, 1);
                  label.setGravity(17);
                  label.setSingleLine(true);
                  label.setMaxLines(1);
                  label.setEllipsize(TextUtils.TruncateAt.END);
                  // ClickHandler2 with tag 7 gets this adapter and the label's key.
                  ClickHandler2 listener = new ClickHandler2(this, 7, key);
                  label.setOnClickListener(listener);
                  container.addView(label);
               }
            }
         }

         // The total header lives in the scroll view's parent, not in the scroll container, so it
         // is found there.
         View parent = (View)this.headerScrollView.getParent();
         if (parent != null) {
            TextView totalHeader = (TextView)parent.findViewById(ViewIds.total_count_header);
            if (totalHeader != null) {
               totalHeader.setVisibility(View.VISIBLE);
               totalHeader.setSingleLine(true);
               totalHeader.setMaxLines(1);
               totalHeader.setEllipsize(TextUtils.TruncateAt.END);
               boolean sortedByTotal = this.sortField.equals("__TOTAL__");
               StringBuilder builder;
               String text;
               if (sortedByTotal) {
                  builder = new StringBuilder("总计");
                  if (this.sortDescending) {
                     text = "↑";
                  } else {
                     text = "↓";
                  }

                  text = builder.append(text).toString();
               } else {
                  text = "总计";
               }

               totalHeader.setText(text);
               int color;
               if (sortedByTotal) {
                  color = -15435009;
               } else {
                  color = -10066330;
               }

               totalHeader.setTextColor(color);
               // ClickRouter with tag 15 gets this adapter and is set on the total header.
               ClickRouter listener = new ClickRouter(this, 15);
               totalHeader.setOnClickListener(listener);
            }
         }

      }
   }

   @Override
   public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      TaskRowViewHolder row = (TaskRowViewHolder)holder;
      MemberInfo2 member = (MemberInfo2)this.items.get(position);
      TextView nameView = row.nameView;
      String name = member.name;
      nameView.setText(name);
      int rowColor;
      if (position % 2 == 0) {
         rowColor = -1;
      } else {
         rowColor = -328966;
      }

      row.firstCell.setBackgroundColor(rowColor);
      row.secondCell.setBackgroundColor(rowColor);
      row.thirdCell.setBackgroundColor(rowColor);
      ImageView avatarView = row.avatarView;
      boolean flagged = member.flagged;
      String avatarUrl = member.avatarUrl;
      if (avatarUrl != null && !avatarUrl.isEmpty()) {
         Context context = row.itemView.getContext();
         RequestBuilder request = Glide.with(context).load(avatarUrl);
         int placeholderRes = DrawableResources.core_default_user_icon_light;
         RequestBuilder withPlaceholder = (RequestBuilder)request.placeholder(placeholderRes);
         int errorRes = DrawableResources.core_default_user_icon_light;
         RequestBuilder withError = (RequestBuilder)withPlaceholder.error(errorRes);
         ((RequestBuilder)withError.circleCrop()).into(avatarView);
         float alpha;
         if (flagged) {
            alpha = 0.6F;
         } else {
            alpha = 1.0F;
         }

         avatarView.setAlpha(alpha);
      } else {
         ((RequestBuilder)Glide.with(row.itemView.getContext())
               .load(Integer.valueOf(DrawableResources.core_default_user_icon_light)).circleCrop()).into(avatarView);
         // Without a URL the default icon is shown at full alpha, even for flagged members.
         avatarView.setAlpha(1.0F);
      }

      TextView nameLabel = row.nameView;
      View flagBadge = row.flagBadge;
      if (flagged) {
         flagBadge.setVisibility(View.VISIBLE);
         nameLabel.setTextColor(-50384);
      } else {
         flagBadge.setVisibility(View.GONE);
         nameLabel.setTextColor(-13421773);
      }

      ViewGroup countContainer = row.countContainer;
      // Held rows are recycled, so old cells are removed first; otherwise each bind would add
      // another set.
      countContainer.removeAllViews();
      // The total covers all keys, so it can exceed the sum of the cells shown when some keys are
      // hidden.
      int total = sumCounts(member);
      Iterator iterator = ((List)this.filterState.source).iterator();

      while(iterator.hasNext()) {
         String key = (String)iterator.next();
         boolean visible = (Boolean)((Map)this.filterState.payload).getOrDefault(key, false);
         if (visible) {
            Map counts = member.counts;
            Integer zero = 0;
            // A key missing from the member's counts shows as 0.
            int count = (Integer)counts.getOrDefault(key, zero);
            Context context = row.itemView.getContext();
            TextView cell = new TextView(context);
            byte widthDp = 70;
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams((int)(widthDp * context.getResources().getDisplayMetrics().density), -1);
            cell.setLayoutParams(params);
            String countText = String.valueOf(count);
            cell.setText(countText);
            cell.setTextSize(15.0F);
            int color;
            if (count > 0) {
               color = -13421773;
            } else {
               color = -3092272;
            }

            cell.setTextColor(color);
            cell.setTypeface(null, 0);
            cell.setGravity(17);
            cell.setBackgroundColor(rowColor);
            countContainer.addView(cell);
         }
      }

      String totalText = String.valueOf(total);
      TextView totalView = row.totalView;
      totalView.setText(totalText);
      int totalColor;
      if (total > 0) {
         totalColor = -15435009;
      } else {
         totalColor = -3355444;
      }

      totalView.setTextColor(totalColor);
      HandleTouchListener touchListener = new HandleTouchListener(row);
      row.rowView.setOnTouchListener(touchListener);
      // ClickHandler2 with tag 6 gets this adapter and the bound member.
      ClickHandler2 clickListener = new ClickHandler2(this, 6, member);
      row.rowView.setOnClickListener(clickListener);
      View scrollView = row.scrollView;
      if (!this.scrollViews.contains(scrollView)) {
         this.scrollViews.add(scrollView);
      }

      // Each bind sets a fresh ScrollSyncListener with tag 2 and this row; it replaces the one
      // from the previous bind.
      ScrollSyncListener scrollListener = new ScrollSyncListener(this, 2, row);
      scrollView.setOnScrollChangeListener(scrollListener);
   }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      LayoutInflater inflater = LayoutInflater.from(parent.getContext());
      int layoutId = LayoutIds.item_toptask_card_table_row;
      // Inflated without attaching, since RecyclerView adds the view itself.
      View view = inflater.inflate(layoutId, parent, false);
      return new TaskRowViewHolder(view);
   }

   @Override
   public final int getItemCount() {
      return this.items.size();
   }
}
