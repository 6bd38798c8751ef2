package app.core;

import com.meldero.maiyou.widget.DropDownMenu;

/**
 * Asks for a drop-down's popup width to follow the drop-down's own width once it is laid out.
 */
public final class PopupWidthTask {
    public final DropDownMenu menu;

    public PopupWidthTask(DropDownMenu menu) {
        this.menu = menu;
    }
}
