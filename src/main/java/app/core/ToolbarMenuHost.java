package app.core;

import android.view.Menu;
import android.view.Window;

import androidx.appcompat.widget.Toolbar;

/**
 * An action bar shown by a toolbar: its menu is the toolbar's, and menu events go to the window
 * callback.
 */
public final class ToolbarMenuHost {
    public final Toolbar toolbar;
    public final Window.Callback windowCallback;

    public ToolbarMenuHost(Toolbar toolbar, Window.Callback windowCallback) {
        this.toolbar = toolbar;
        this.windowCallback = windowCallback;
    }

    public final Menu getMenu() {
        return toolbar.getMenu();
    }
}
