/*
 * Runnable that, each time it runs, smooth-scrolls the stored RecyclerView to the position
 * captured at construction. The scroll is animated rather than a jump.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

public final class ScrollToPositionTask implements Runnable {

    public final int position;
    public final RecyclerView recyclerView;

    public ScrollToPositionTask(final RecyclerView recyclerView, final int position) {
        super();
        this.position = position;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void run() {
        this.recyclerView.smoothScrollToPosition(this.position);
    }
}
