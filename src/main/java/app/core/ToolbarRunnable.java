package app.core;

import androidx.appcompat.widget.Toolbar;

/**
 * Runs one of two toolbar actions picked by type: 0 shows the overflow menu; any other value
 * collapses the expanded action view.
 */
public final class ToolbarRunnable implements Runnable {
    public final int type;

    public final Toolbar toolbar;

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        Toolbar toolbar = this.toolbar;
        switch (i) {
            case 0:
                toolbar.showOverflowMenu();
                return;
            default:
                // With no expanded item nothing happens.
                toolbar.collapseActionView();
                return;
        }
    }

    public ToolbarRunnable(Toolbar toolbar, int i) {
        this.type = i;
        this.toolbar = toolbar;
    }
}
