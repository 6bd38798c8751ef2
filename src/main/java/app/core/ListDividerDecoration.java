/*
 * Puts a divider below each row of a vertical list except the last. getItemOffsets reserves the
 * divider's intrinsic height under each row whose adapter position is before the last. onDraw
 * paints the divider into that gap under each child on screen except the last one. While divider
 * is null, no space is reserved and nothing is drawn.
 */
package app.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Draws divider under every row of a vertical list but the last. The caller sets divider.
 */
public final class ListDividerDecoration extends RecyclerView.ItemDecoration {
    public final Context context;
    public Drawable divider;

    public ListDividerDecoration(Context context) {
        this.context = context;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view being removed has position -1, which is below the last index, so it still gets
        // the offset.
        int position = parent.getChildAdapterPosition(view);
        RecyclerView.Adapter adapter = parent.getAdapter();
        // With 5 items, positions 0 to 3 get a bottom offset and position 4 gets none.
        if (divider != null && adapter != null && position < adapter.getItemCount() - 1) {
            outRect.bottom = divider.getIntrinsicHeight();
        }
    }

    @Override
    public final void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (divider == null) {
            return;
        }
        // The divider spans the list's width inside its left and right padding.
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        int count = parent.getChildCount();
        // The last child on screen is skipped, whether or not it is the adapter's last item.
        for (int i = 0; i < count - 1; i++) {
            View child = parent.getChildAt(i);
            // Drawing starts below the child's bottom margin, so the divider sits under the margin
            // and not over it.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            divider.setBounds(left, top, right, top + divider.getIntrinsicHeight());
            divider.draw(canvas);
        }
    }
}
