/*
 * Builds the main screen's bottom tab cells in code and binds them from the activity's tab list.
 * Each cell is a vertical icon, title and badge stack sized to an equal share of the bar. Binding
 * reads activity.tabs and activity.currentTab on every call, so the adapter must be notified after
 * the selection or a count changes. A tap hands the bound tab back to activity.switchTab.
 */
package app.core;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meldero.maiyou.main.MainActivity;
import com.tencent.qcloud.tuicore.TUIThemeManager;

/**
 * The main screen's bottom tabs. Each cell shows the tab's icon (selected or normal, from the
 * theme attribute), its title and, where the tab shows a badge, its unread count; a tap switches
 * to the tab.
 */
public final class TabAdapter extends RecyclerView.Adapter<TabAdapter.TabHolder> {
    public final MainActivity activity;

    public TabAdapter(MainActivity activity) {
        this.activity = activity;
    }

    public static final class TabHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView title;
        public final TextView badge;

        public TabHolder(View itemView, ImageView icon, TextView title, TextView badge) {
            super(itemView);
            this.icon = icon;
            this.title = title;
            this.badge = badge;
        }
    }

    @Override
    public final TabHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout cell = new LinearLayout(parent.getContext());
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER);
        // Every tab gets an equal share of the bar's width.
        int count = Math.max(1, getItemCount());
        // Uses the parent's measured width, falling back to the screen width before the first
        // measure. For example, 1080 px over 4 tabs gives 270 px cells.
        cell.setLayoutParams(new RecyclerView.LayoutParams(parent.getMeasuredWidth() > 0 ? parent.getMeasuredWidth() / count
                : parent.getResources().getDisplayMetrics().widthPixels / count, ViewGroup.LayoutParams.MATCH_PARENT));
        // 24 dp in pixels for the current density, e.g. 72 px at density 3.
        int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, parent.getResources().getDisplayMetrics());
        ImageView icon = new ImageView(parent.getContext());
        cell.addView(icon, new LinearLayout.LayoutParams(iconSize, iconSize));
        TextView title = new TextView(parent.getContext());
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        cell.addView(title);
        TextView badge = new TextView(parent.getContext());
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badge.setTextColor(0xFFFF3B30);
        cell.addView(badge);
        return new TabHolder(cell, icon, title, badge);
    }

    @Override
    public final void onBindViewHolder(TabHolder holder, int position) {
        final MainTab tab = activity.tabs.get(position);
        boolean selected = tab == activity.currentTab;
        // The tab stores theme attributes, not drawables; getAttrResId resolves the chosen one
        // against the activity's theme.
        int attr = selected ? tab.selectedBackgroundRes : tab.normalBackgroundRes;
        holder.icon.setBackgroundResource(TUIThemeManager.getAttrResId(activity, attr));
        // A titleRes of 0 leaves the title empty rather than asking getString for resource 0.
        holder.title.setText(tab.titleRes != 0 ? activity.getString(tab.titleRes) : "");
        holder.title.setSelected(selected);
        if (tab.showBadge && tab.unreadCount > 0) {
            holder.badge.setVisibility(View.VISIBLE);
            // Counts above 99 are capped, e.g. 150 shows "99+" and 7 shows "7".
            holder.badge.setText(tab.unreadCount > 99 ? "99+" : String.valueOf(tab.unreadCount));
        } else {
            holder.badge.setVisibility(View.GONE);
        }
        // A listener is set on each bind, so a recycled cell switches to the tab it now shows, not
        // the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.switchTab(tab);
            }
        });
    }

    @Override
    public final int getItemCount() {
        // A null list counts as no tabs.
        return activity.tabs == null ? 0 : activity.tabs.size();
    }
}
