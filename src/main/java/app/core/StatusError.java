package app.core;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the item drag callbacks: subclasses give the movement flags and the move of one holder,
 * and hear when a drag is over; a swipe does nothing. Built with a status, it is the base of the
 * server replies.
 */
public abstract class StatusError extends ItemTouchHelper.Callback {
    public final int status;

    public StatusError() {
        this.status = 0;
    }

    public StatusError(int status) {
        this.status = status;
    }

    public int getMovementFlags(RecyclerView.ViewHolder viewHolder) {
        return 0;
    }

    public boolean onMove(RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    /**
     * Called when the interaction with an item is over.
     */
    public void onIdle() {
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return getMovementFlags(viewHolder);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return onMove(viewHolder, target);
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        onIdle();
    }
}
