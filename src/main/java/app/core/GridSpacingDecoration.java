/*
 * Spacing is split so that two neighbouring cells each give half, e.g. horizontal 16 puts 8 + 8
 * between columns; an odd value loses one, as 15 gives 7 + 7. Only the bottom gets vertical space,
 * and the outer edges also get the half gaps.
 */
package app.core;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing between the cells of a grid: horizontal between columns, vertical between rows.
 */
public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int horizontal;
    public final int vertical;

    public GridSpacingDecoration(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = horizontal / 2;
        outRect.right = horizontal / 2;
        outRect.bottom = vertical;
    }
}
