package app.core;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Lets the items of a list be dragged and swiped as its callback allows.
 */
public final class TouchHelperAttacher extends ItemTouchHelper {
    public TouchHelperAttacher(ItemTouchHelper.Callback callback) {
        super(callback);
    }

    public final void attachTo(RecyclerView recyclerView) {
        attachToRecyclerView(recyclerView);
    }
}
