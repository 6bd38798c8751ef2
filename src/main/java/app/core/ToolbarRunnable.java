package app.core;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.l;

/**
 * Runs one of two toolbar actions picked by type: 0 calls m(); any other value collapses the
 * action view reached through N.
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
                toolbar.m();
                return;
            default:
                // N or its c may be null, and then nothing happens.
                l holder = toolbar.N;
                SharedSource sharedSource = holder == null ? null : holder.c;
                if (sharedSource != null) {
                    sharedSource.collapseActionView();
                    return;
                }
                return;
        }
    }

    public ToolbarRunnable(Toolbar toolbar, int i) {
        this.type = i;
        this.toolbar = toolbar;
    }
}
