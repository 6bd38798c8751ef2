/*
 * Takes a snapshot of a RecyclerView item's position by copying the left and top of the holder's
 * itemView into public fields, overwriting them on each call.
 */
package app.core;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ViewPosition2 {

    //view左边距离recyclerView左边的距离
    public int left;

    //view顶部距离recyclerView顶部的距离
    public int top;

    public final void recordPosition(RecyclerView.ViewHolder holder) {
        View view = holder.itemView;
        left = view.getLeft();
        top = view.getTop();
        view.getRight();
        view.getBottom();
    }
}
