/*
 * Handles drag reordering in a RecyclerView backed by a MultiTypeAdapter2. Each move swaps two
 * entries of the shared item list and tells the adapter, so the list and the screen stay in the
 * same order.
 */
package app.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemMoveCallback extends ItemTouchCallback {
    public final int mode;
    public final Object payload;
    public final List items;
    public final androidx.recyclerview.widget.RecyclerView.Adapter adapter;

    public ItemMoveCallback(Object obj, ArrayList arrayList, MultiTypeAdapter2 multiTypeAdapter2, int mode) {
        super(3);
        this.mode = mode;
        this.payload = obj;
        this.items = arrayList;
        this.adapter = multiTypeAdapter2;
    }

    /**
     * Nothing needs doing when a drag ends.
     */
    @Override
    public final void onSelectionCleared() {
    }

    @Override
    public final boolean onMove(androidx.recyclerview.widget.RecyclerView.ViewHolder yVar, androidx.recyclerview.widget.RecyclerView.ViewHolder yVar2) {
        // Both modes swap the list entries at the two holders' adapter positions, then report the
        // move. For example, dragging row 2 onto row 3 swaps items 2 and 3 and calls
        // notifyItemMoved(2, 3).
        switch (mode) {
            case 0:
                int adapterPosition = yVar.getAdapterPosition();
                int adapterPosition2 = yVar2.getAdapterPosition();
                Collections.swap(items, adapterPosition, adapterPosition2);
                ((MultiTypeAdapter2) adapter).notifyItemMoved(adapterPosition, adapterPosition2);
                // Returning true accepts the move.
                return true;
            default:
                int adapterPosition3 = yVar.getAdapterPosition();
                int adapterPosition4 = yVar2.getAdapterPosition();
                Collections.swap(items, adapterPosition3, adapterPosition4);
                ((MultiTypeAdapter2) adapter).notifyItemMoved(adapterPosition3, adapterPosition4);
                return true;
        }
    }
}
