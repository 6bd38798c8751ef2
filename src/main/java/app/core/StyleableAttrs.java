package app.core;

import com.meldero.maiyou.R;

/**
 * Attribute arrays of the styleables and the index of each attribute in its array.
 * Fields are mutable static ints read at run time, like the other resource tables; each takes
 * its value from the app's R.
 */
public abstract class StyleableAttrs {
    public static int[] DropDownMenu = R.styleable.DropDownMenu;
    public static int DropDownMenu_menuIcon = R.styleable.DropDownMenu_menuIcon;
    public static int DropDownMenu_menuTextSize = R.styleable.DropDownMenu_menuTextSize;
    public static int DropDownMenu_placeholder = R.styleable.DropDownMenu_placeholder;
    public static int DropDownMenu_popupWidth = R.styleable.DropDownMenu_popupWidth;
    public static int DropDownMenu_showMenuItemCount = R.styleable.DropDownMenu_showMenuItemCount;
    public static int DropDownMenu_textColor = R.styleable.DropDownMenu_textColor;
    public static int DropDownMenu_textGravity = R.styleable.DropDownMenu_textGravity;
}
