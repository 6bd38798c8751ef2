/*
 * Binds the gift report rows to a RecyclerView whose row layout is built in code. setItems is the
 * single entry, used by both the constructor and render. It copies the rows, reloads columnPrefs,
 * re-sorts by sortColumn, toggles the empty state, rebuilds the header and refreshes every row.
 * Header and cells share a 70dp width and the same column filter, so their columns line up. Each
 * row's gift scroll view is collected in scrollViews and given a ScrollSyncListener.
 */
package app.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * The gift report table: one row (a ScoreTable) per member, with the member's name and a cell per
 * shown gift column in a row that scrolls sideways with the header. The columns' order and
 * visibility are columnPrefs; a tap on a header sorts by that column, a tap on a row opens the
 * member's detail through detailHook.
 */
public final class GiftReportResponse extends RecyclerView.Adapter {
    /** The rows, under the names their readers use. */
    public ArrayList rows;
    public ArrayList items;
    public ArrayList records;
    /** The gift names (the columns), under both names. */
    public List<String> giftNames;
    public List entries;
    /**
     * Either of these may be null; both are checked before use.
     */
    public final View endIndicator;
    public final TextView emptyView;
    /** The table card, holding the header container. */
    public final View rootView;
    public HorizontalScrollView headerScrollView;
    /** The gift scroll view of every row bound so far, each once. */
    public final ArrayList<HorizontalScrollView> scrollViews = new ArrayList<>();
    public DispatchAdapter detailHook;
    /**
     * Reloaded on each setItems for the current gift names; holds columnOrder and
     * columnVisibility.
     */
    public ResponseCallback columnPrefs;
    /**
     * Null means unsorted; kept across setItems, so new data comes back sorted by the same column.
     */
    public String sortColumn;
    public boolean sortAscending;

    public GiftReportResponse(ArrayList rows, ArrayList giftNames, View endIndicator, TextView emptyView, View rootView) {
        this.endIndicator = endIndicator;
        this.emptyView = emptyView;
        this.rootView = rootView;
        setItems(rows, giftNames);
    }

    public final void render(ArrayList rows, List columns) {
        setItems(rows, columns);
    }

    /** Shows these rows and columns, sorted by the current sort column, and the empty state. */
    public final void setItems(ArrayList rows, List columns) {
        // Copied so sorting never reorders the caller's list; items and records then alias this
        // same copy.
        this.rows = new ArrayList(rows);
        this.items = this.rows;
        this.records = this.rows;
        // Null columns give an empty list, so no header or cell is built.
        this.giftNames = columns != null ? new ArrayList<String>(columns) : new ArrayList<String>();
        this.entries = this.giftNames;
        this.columnPrefs = ResponseCallback.load(rootView.getContext(), giftNames);
        if (sortColumn != null) {
            Collections.sort(this.rows, new KeyComparator(this, sortColumn));
        }
        // With no rows the empty view shows and the table card and end indicator hide; otherwise
        // the reverse.
        boolean empty = this.rows.isEmpty();
        if (emptyView != null) {
            emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
        rootView.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (endIndicator != null) {
            endIndicator.setVisibility(empty ? View.GONE : View.VISIBLE);
        }
        LinearLayout headerContainer = (LinearLayout) rootView.findViewById(ViewIds.header_container);
        if (headerContainer != null) {
            // Rebuilt from scratch each time, so removed columns and old sort icons don't linger.
            headerContainer.removeAllViews();
            for (String column : columnPrefs.columnOrder) {
                // A column absent from the visibility map counts as hidden.
                if (columnPrefs.columnVisibility.getOrDefault(column, Boolean.FALSE)) {
                    headerContainer.addView(createHeaderView(headerContainer.getContext(), column));
                }
            }
        }
        // The whole set is refreshed, since the rows and the columns may both have changed.
        notifyDataSetChanged();
    }

    /** A column's header: its name and the sort icon (tagged "sort_icon_" + column), tapped to sort. */
    public final View createHeaderView(Context context, String column) {
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER);
        // 70dp, the same width as each data cell, so header and cells stay aligned.
        header.setLayoutParams(new LinearLayout.LayoutParams(dp(context, 70), ViewGroup.LayoutParams.MATCH_PARENT));
        TextView name = new TextView(context);
        name.setText(column);
        name.setTextSize(13.0F);
        name.setTextColor(-10066330);
        name.setSingleLine(true);
        header.addView(name);
        ImageView sortIcon = new ImageView(context);
        sortIcon.setTag("sort_icon_" + column);
        // Only the sorted column shows its icon: ic_sort_up when ascending, ic_sort otherwise.
        boolean sorted = column.equals(sortColumn);
        sortIcon.setVisibility(sorted ? View.VISIBLE : View.GONE);
        sortIcon.setImageResource(sorted && sortAscending ? DrawableResources.ic_sort_up : DrawableResources.ic_sort);
        header.addView(sortIcon);
        header.setOnClickListener(new ClickHandler(this, 27, column));
        return header;
    }

    public static int dp(Context context, int value) {
        // Truncates: 70 at density 2.75 is 192.5, so 192 px.
        return (int) (value * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(context, 48)));
        ImageView avatar = new ImageView(context);
        avatar.setId(ViewIds.member_avatar);
        row.addView(avatar, new LinearLayout.LayoutParams(dp(context, 32), dp(context, 32)));
        TextView name = new TextView(context);
        name.setId(ViewIds.member_name);
        name.setSingleLine(true);
        row.addView(name, new LinearLayout.LayoutParams(dp(context, 80), ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView badge = new TextView(context);
        badge.setId(ViewIds.left_group_badge);
        // The badge text is fixed here; onBindViewHolder decides whether it shows.
        badge.setText("退群");
        row.addView(badge);
        HorizontalScrollView giftScroll = new HorizontalScrollView(context);
        giftScroll.setId(ViewIds.gift_scroll_view);
        giftScroll.setHorizontalScrollBarEnabled(false);
        LinearLayout cells = new LinearLayout(context);
        cells.setId(ViewIds.data_container);
        giftScroll.addView(cells);
        // Zero width with weight 1 gives the gift cells all the width left after avatar, name and
        // badge.
        row.addView(giftScroll, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0F));
        return new MemberDetailViewHolder(row);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MemberDetailViewHolder row = (MemberDetailViewHolder) holder;
        ScoreTable item = (ScoreTable) rows.get(position);
        Context context = row.itemView.getContext();
        row.name.setText(item.secondaryKey);
        // A null or empty avatar URL falls back to the default user icon.
        Object avatar = item.tertiaryKey != null && !item.tertiaryKey.isEmpty() ? item.tertiaryKey : DrawableResources.core_default_user_icon_light;
        Glide.with(context).load(avatar).circleCrop().into(row.avatar);
        // A member no longer found in the group is marked as having left it.
        row.leftGroupBadge.setVisibility(item.trimValues ? View.VISIBLE : View.GONE);
        // Recycled rows keep their old cells, so they are cleared before the visible columns are
        // added in columnOrder.
        row.dataContainer.removeAllViews();
        for (String column : columnPrefs.columnOrder) {
            if (!columnPrefs.columnVisibility.getOrDefault(column, Boolean.FALSE)) {
                continue;
            }
            // A display text for the column wins; otherwise the numeric value is shown without
            // trailing zeros, e.g. 3.50 gives "3.5", 2.0 gives "2" and 100.0 gives "100".
            Object text = ((Map) item.objectValues).get(column);
            TextView cell = new TextView(context);
            cell.setLayoutParams(new LinearLayout.LayoutParams(dp(context, 70), ViewGroup.LayoutParams.MATCH_PARENT));
            cell.setGravity(Gravity.CENTER);
            cell.setText(text != null ? text.toString() : BigDecimal.valueOf(item.getDouble(column)).stripTrailingZeros().toPlainString());
            row.dataContainer.addView(cell);
        }
        row.itemView.setOnClickListener(new ClickHandler(this, 26, item));
        // Holders are bound many times, so each scroll view is recorded only once.
        if (!scrollViews.contains(row.giftScrollView)) {
            scrollViews.add(row.giftScrollView);
        }
        // Set anew on each bind, with this row's holder.
        row.giftScrollView.setOnScrollChangeListener(new ScrollSyncListener(this, 0, row));
    }

    @Override
    public final int getItemCount() {
        return rows.size();
    }
}
