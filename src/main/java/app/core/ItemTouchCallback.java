package app.core;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Drag-to-reorder callback for an item touch helper: dragDirs are the ItemTouchHelper directions
 * (UP 1, DOWN 2, LEFT 4, RIGHT 8) an item may be dragged in; swiping is off.
 */
public abstract class ItemTouchCallback extends ItemTouchHelper.Callback {
    public final int dragDirs;

    public ItemTouchCallback(int dragDirs) {
        this.dragDirs = dragDirs;
    }

    /**
     * Moves the dragged item to the target's place; true when it moved.
     */
    public abstract boolean onMove(RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target);

    /**
     * Called when the dragged item is let go.
     */
    public void onSelectionCleared() {
    }

    /**
     * Called when the interaction with an item is over and its view is reset.
     */
    public void onClearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
    }

    @Override
    public final int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(dragDirs, 0);
    }

    @Override
    public final boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return onMove(viewHolder, target);
    }

    @Override
    public final void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        super.onSelectedChanged(viewHolder, actionState);
        if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
            onSelectionCleared();
        }
    }

    @Override
    public final void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        onClearView(recyclerView, viewHolder);
    }
}
