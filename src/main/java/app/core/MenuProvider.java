package app.core;

import android.view.MenuItem;

/**
 * Adds items to a host's menu and handles their selection.
 */
public interface MenuProvider {
    /** Returns true when the provider consumed the selection. */
    boolean onMenuItemSelected(MenuItem item);
}
