/*
 * Builds each theme cell in code as a vertical column: a preview image, a centered title and a
 * check icon. It then binds the ThemeItem at that position in items. The check shows only on the
 * cell whose position equals selectedPosition. Each bind gives the cell a fresh ClickHandler of
 * kind 2 that holds this adapter and the holder.
 */
package app.core;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of themes; the item at selectedPosition carries the check mark, and a tap goes to
 * ClickHandler action 2, which applies the theme through callback.
 */
public final class ThemeAdapter extends RecyclerView.Adapter<ThemeItemHolder> {
    public List<ThemeItem> items = new ArrayList<>();
    /**
     * A new selectedPosition moves the check only in cells bound after the change; cells already
     * bound keep their old visibility until they are bound again.
     */
    public int selectedPosition;
    public DispatchAdapter callback;

    @Override
    public final ThemeItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout root = new LinearLayout(parent.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView preview = new ImageView(parent.getContext());
        preview.setAdjustViewBounds(true);
        root.addView(preview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView title = new TextView(parent.getContext());
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        ImageView check = new ImageView(parent.getContext());
        check.setImageResource(android.R.drawable.checkbox_on_background);
        root.addView(check);
        return new ThemeItemHolder(root, preview, title, check);
    }

    @Override
    public final void onBindViewHolder(ThemeItemHolder holder, int position) {
        ThemeItem item = items.get(position);
        holder.preview.setBackgroundResource(item.backgroundRes);
        holder.title.setText(item.title);
        // INVISIBLE rather than GONE keeps the check's space, so selected and unselected cells
        // stay the same height.
        holder.check.setVisibility(position == selectedPosition ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(new ClickHandler(this, 2, holder));
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
