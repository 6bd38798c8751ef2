package app.core;

import com.meldero.maiyou.R;

/**
 * Layout resource ids.
 * Fields are mutable static ints read at run time, like the other resource tables; each takes
 * its value from the app's R.
 */
public abstract class LayoutResources {
    public static int abc_expanded_menu_layout = R.layout.abc_expanded_menu_layout;
    public static int abc_list_menu_item_layout = R.layout.abc_list_menu_item_layout;
    public static int design_navigation_item = R.layout.design_navigation_item;
    public static int design_navigation_item_header = R.layout.design_navigation_item_header;
    public static int design_navigation_item_separator = R.layout.design_navigation_item_separator;
    public static int design_navigation_item_subheader = R.layout.design_navigation_item_subheader;
    public static int design_navigation_menu = R.layout.design_navigation_menu;
    public static int abc_popup_menu_header_item_layout = R.layout.abc_popup_menu_header_item_layout;
    public static int abc_popup_menu_item_layout = R.layout.abc_popup_menu_item_layout;
    public static int abc_tooltip = R.layout.abc_tooltip;
    public static int item_clock_in_member = R.layout.item_clock_in_member;
    public static int item_clock_in_time_slot = R.layout.item_clock_in_time_slot;
    public static int item_list_footer = R.layout.item_list_footer;
}
