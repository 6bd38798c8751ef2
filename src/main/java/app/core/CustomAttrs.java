/*
 * A table of public static int values under attribute-like names, with no methods; other code
 * reads these numbers by field name.
 */
package app.core;

/**
 * The fields are not final, so any code can reassign one at run time, and every later reader sees
 * the new value rather than a compile-time constant.
 */
public abstract class CustomAttrs {
    public static int canNav = 2130968709;
    /**
     * The 24 fields from here through demo_title_bar_more hold consecutive values, one apart;
     * canNav sits 246 below the first of them, so the table as listed is sorted but not
     * contiguous.
     */
    public static int demo_login_btn_disable_color = 2130968955;
    public static int demo_login_btn_normal_color = 2130968956;
    public static int demo_login_btn_pressed_color = 2130968957;
    public static int demo_login_ic_logo = 2130968958;
    public static int demo_login_language_arrow = 2130968959;
    public static int demo_login_language_icon = 2130968960;
    public static int demo_login_theme_icon = 2130968961;
    public static int demo_login_theme_language_text_color = 2130968962;
    public static int demo_main_tab_community_normal_bg = 2130968963;
    public static int demo_main_tab_community_selected_bg = 2130968964;
    public static int demo_main_tab_contact_normal_bg = 2130968965;
    public static int demo_main_tab_contact_selected_bg = 2130968966;
    public static int demo_main_tab_conversation_normal_bg = 2130968967;
    public static int demo_main_tab_conversation_selected_bg = 2130968968;
    public static int demo_main_tab_normal_text_color = 2130968969;
    public static int demo_main_tab_profile_normal_bg = 2130968970;
    public static int demo_main_tab_profile_selected_bg = 2130968971;
    public static int demo_main_tab_recent_calls_normal_bg = 2130968972;
    public static int demo_main_tab_recent_calls_selected_bg = 2130968973;
    public static int demo_main_tab_selected_text_color = 2130968974;
    public static int demo_navigate_bar_bg = 2130968975;
    public static int demo_theme_style_setting_about = 2130968976;
    public static int demo_theme_style_setting_bg = 2130968977;
    public static int demo_title_bar_more = 2130968978;
    /**
     * isBottom and isSwitch differ by 3, while menuIcon and menuTextSize differ by 1, so related
     * names need not hold adjacent values.
     */
    public static int isBottom = 2130969150;
    public static int isSwitch = 2130969153;
    public static int menuIcon = 2130969325;
    public static int menuTextSize = 2130969326;
    public static int name = 2130969369;
    public static int placeholder = 2130969415;
    public static int popupWidth = 2130969425;
    public static int showMenuItemCount = 2130969491;
    public static int subject = 2130969544;
    public static int textColor = 2130969624;
    public static int textGravity = 2130969629;
}
