/*
 * Adds equal left and right offsets to each fixed-width tab cell, so that cells narrower in total
 * than the RecyclerView are spread across it.
 */
package app.core;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.meldero.maiyou.main.MainActivity;

/**
 * Spreads the main tabs evenly over the bar's width, whatever each cell measured.
 */
public final class TabItemDecoration extends RecyclerView.ItemDecoration {
    public final MainActivity activity;

    public TabItemDecoration(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        int width = parent.getWidth();
        // MATCH_PARENT and WRAP_CONTENT widths are negative, so only cells with a fixed positive
        // width get offsets.
        if (count == 0 || width == 0 || view.getLayoutParams().width <= 0) {
            return;
        }
        int spare = width - view.getLayoutParams().width * count;
        if (spare > 0) {
            // Each cell takes half its share of the spare width per side. For example, width 1000
            // with 3 cells of 300 leaves 100 spare, giving 100/6 = 16 px a side; integer division
            // drops the remainder.
            outRect.left = spare / (2 * count);
            outRect.right = spare / (2 * count);
        }
    }
}
