/*
 * Drag-and-swipe hooks for a MemberListAdapter list, in two modes fixed at construction: 0 and any
 * other value. Both modes refuse movement for compact SingerViewHolder rows and reorder through
 * the adapter's moveItem. Mode 0 also locks rows whose SlotMember is fixed and returns a different
 * flag value. A row is dimmed to 0.7 alpha while actionState is 2 and restored to 1.0 in
 * clearView.
 */
package app.core;

import androidx.recyclerview.widget.RecyclerView;

public final class MemberDragCallback extends StatusError {
    public final int mode;
    /**
     * Stored as the general Adapter type but cast back to MemberListAdapter on use, which the
     * constructor's parameter type guarantees.
     */
    public final androidx.recyclerview.widget.RecyclerView.Adapter adapter;

    public MemberDragCallback(MemberListAdapter adapter,int mode) {
        super();
        this.mode = mode;
        this.adapter = adapter;
    }

    @Override
    public final void clearView(RecyclerView recyclerView,RecyclerView.ViewHolder viewHolder) {
        switch(this.mode) {
            case 0:
                super.clearView(recyclerView,viewHolder);
                viewHolder.itemView.setAlpha(1.0f);
                return;
        }
        // Every mode does the same here: super first, then opacity returns to 1.0 to undo the 0.7
        // set in onSelectedChanged.
        super.clearView(recyclerView,viewHolder);
        viewHolder.itemView.setAlpha(1.0f);
    }

    @Override
    public final int getMovementFlags(RecyclerView.ViewHolder viewHolder) {
        int mode = this.mode;
        int flags = 0;
        switch(mode) {
            case 0:
                // Zero flags mean the row cannot move. For example, a non-compact row at position
                // 2 whose SlotMember is fixed gets 0, and any other row gets 983055.
                if(viewHolder instanceof SingerViewHolder) {
                    if(((SingerViewHolder) viewHolder).compact) {
                        return flags;
                    }
                    int adapterPosition = viewHolder.getAdapterPosition();
                    // A negative position, as for a row no longer bound, skips the fixed check,
                    // and the row stays movable.
                    if(adapterPosition >= 0) {
                        MemberListAdapter memberListAdapter = (MemberListAdapter) this.adapter;
                        if(adapterPosition < memberListAdapter.items.size() && ((SlotMember) memberListAdapter.items.get(adapterPosition)).fixed) {
                            return flags;
                        }
                    }
                }
                return 983055;
            default:
                // Outside mode 0 the fixed flag is not consulted, so only compact rows get 0.
                if(!(viewHolder instanceof SingerViewHolder) || !((SingerViewHolder) viewHolder).compact) {
                    flags = 786444;
                }
                return flags;
        }
    }

    /**
     * Swipe is enabled in every mode, while long-press drag is off in every mode.
     */
    @Override
    public final boolean isItemViewSwipeEnabled() {
        return true;
    }

    @Override
    public final boolean isLongPressDragEnabled() {
        switch(this.mode) {
            case 0:
                return false;
        }
        return false;
    }

    @Override
    public final boolean onMove(RecyclerView.ViewHolder viewHolder,RecyclerView.ViewHolder viewHolder2) {
        boolean moved;
        int mode = this.mode;
        androidx.recyclerview.widget.RecyclerView.Adapter memberListAdapter = this.adapter;
        switch(mode) {
            case 0:
                moved = false;
                // Only the target holder is checked. Moving onto a compact row is refused and
                // returns false. Otherwise the adapter moves the item from the source position to
                // the target position, and true is returned.
                if(!(viewHolder2 instanceof SingerViewHolder) || !((SingerViewHolder) viewHolder2).compact) {
                    int adapterPosition = viewHolder.getAdapterPosition();
                    int adapterPosition2 = viewHolder2.getAdapterPosition();
                    ((MemberListAdapter) memberListAdapter).moveItem(adapterPosition, adapterPosition2);
                    moved = true;
                }
                return moved;
            default:
                moved = false;
                if(!(viewHolder2 instanceof SingerViewHolder) || !((SingerViewHolder) viewHolder2).compact) {
                    int adapterPosition3 = viewHolder.getAdapterPosition();
                    int adapterPosition4 = viewHolder2.getAdapterPosition();
                    ((MemberListAdapter) memberListAdapter).moveItem(adapterPosition3, adapterPosition4);
                    moved = true;
                }
                return moved;
        }
    }

    @Override
    public final void onSelectedChanged(RecyclerView.ViewHolder viewHolder,int actionState) {
        switch(this.mode) {
            case 0:
                // The 0.7 alpha applies only for actionState 2, and other states leave the view as
                // it is.
                if(actionState == 2) {
                    viewHolder.itemView.setAlpha(0.7f);
                    return;
                }
                return;
        }
        if(actionState == 2) {
            viewHolder.itemView.setAlpha(0.7f);
        }
    }

    @Override
    public final void onIdle() {
    }
}
