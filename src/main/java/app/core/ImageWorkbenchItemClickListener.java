package app.core;

import android.view.View;

/**
 * A tap on a workbench tile (which 0) or on its action button (which 1). In the hidden grid
 * (restore mode) both restore the tile through the adapter's third action; otherwise a tile tap
 * goes to the first action and a button tap to the second. A missing action ignores the tap.
 */
public final class ImageWorkbenchItemClickListener implements View.OnClickListener {
    public final WorkbenchAdapter adapter;
    public final WorkbenchItem item;
    public final int which;

    public ImageWorkbenchItemClickListener(WorkbenchAdapter adapter, WorkbenchItem item, int which) {
        this.adapter = adapter;
        this.item = item;
        this.which = which;
    }

    @Override
    public final void onClick(View view) {
        Object action;
        if (adapter.restoreMode) {
            action = adapter.actionC;
        } else {
            action = which == 0 ? adapter.actionA : adapter.actionB;
        }
        if (action != null) {
            ((WorkbenchItemListener) action).onItemClick(item);
        }
    }
}
