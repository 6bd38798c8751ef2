/*
 * Adds drag-to-reorder to a workbench list in one of two fragment types: type 0 is a
 * LivestreamWorkbenchFragment and any other type a PersonalWorkbenchFragment. Long-press drag and
 * moves are allowed only while the fragment's editMode is true. onMove moves the item within
 * visibleItems and tells the adapter, and onClearView saves the layout when a drag ends. Both
 * branches do the same work on their own fragment class.
 */
package app.core;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.meldero.maiyou.workbench.LivestreamWorkbenchFragment;
import com.meldero.maiyou.workbench.PersonalWorkbenchFragment;

//==================== 拖拽排序 ====================

public final class WorkbenchItemTouchCallback extends ItemTouchCallback {

    private final Fragment fragment;
    /**
     * Must match the fragment's class, since each branch casts to it.
     */
    private final int fragmentType;

    public WorkbenchItemTouchCallback(Fragment fragment, int type) {
        super(15);
        this.fragmentType = type;
        this.fragment = fragment;
    }

    @Override
    public boolean onMove(RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        boolean moved = true;
        switch (fragmentType) {
            case 0: {
                LivestreamWorkbenchFragment f = (LivestreamWorkbenchFragment) fragment;
                if (!f.editMode) return false;
                // getBindingAdapterPosition returns RecyclerView.NO_POSITION (-1) for a holder
                // that is not bound, so the check below rejects negatives as well as positions
                // past the list's end.
                int fromPosition = viewHolder.getBindingAdapterPosition();
                int toPosition = target.getBindingAdapterPosition();
                if (fromPosition < 0 || toPosition < 0 || fromPosition >= f.visibleItems.size() || toPosition >= f.visibleItems.size())
                    return false;

                // 移动到目标位置
                f.visibleItems.add(toPosition, f.visibleItems.remove(fromPosition));
                // The remove-then-insert above shifts the items in between; for [A, B, C, D]
                // moving 0 to 2 gives [B, C, A, D], the same move notifyItemMoved reports.
                f.visibleAdapter.notifyItemMoved(fromPosition, toPosition);
                break;
            }
            default: {
                PersonalWorkbenchFragment f = (PersonalWorkbenchFragment) fragment;
                if (!f.editMode) return false;
                int fromPosition = viewHolder.getBindingAdapterPosition();
                int toPosition = target.getBindingAdapterPosition();
                if (fromPosition < 0 || toPosition < 0) return false;
                if (fromPosition >= f.visibleItems.size() || toPosition >= f.visibleItems.size())
                    return false;

                // 移动到目标位置
                f.visibleItems.add(toPosition, f.visibleItems.remove(fromPosition));
                f.visibleAdapter.notifyItemMoved(fromPosition, toPosition);
            }
        }
        // Reached only after a move; each rejected case has already returned false.
        return moved;
    }

    /**
     * Read on every check, so turning editMode off stops new drags at once.
     */
    @Override
    public boolean isLongPressDragEnabled() {
        switch (fragmentType) {
            case 0: {
                LivestreamWorkbenchFragment f = (LivestreamWorkbenchFragment) fragment;
                return f.editMode;
            }
            default: {
                PersonalWorkbenchFragment f = (PersonalWorkbenchFragment) fragment;
                return f.editMode;
            }
        }
    }

    @Override
    public void onSelectionCleared() {
    }

    @Override
    public void onClearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        switch (fragmentType) {
            case 0: {
                // The base cleanup runs first; saveLayout then runs at the end of every drag, even
                // one that moved nothing.
                super.onClearView(recyclerView, viewHolder);
                LivestreamWorkbenchFragment f = (LivestreamWorkbenchFragment) fragment;
                // 拖拽结束，保存排序
                f.saveLayout();
                break;
            }
            default: {
                super.onClearView(recyclerView, viewHolder);
                PersonalWorkbenchFragment f = (PersonalWorkbenchFragment) fragment;
                // 拖拽结束，保存排序
                f.saveLayout();
            }
        }
    }
}
