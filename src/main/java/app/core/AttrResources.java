package app.core;

import com.meldero.maiyou.R;

/**
 * Theme attribute ids.
 * Fields are mutable static ints read at run time, like the other resource tables; each takes
 * its value from the app's R.
 */
public abstract class AttrResources {
    public static int demo_main_tab_community_normal_bg = R.attr.demo_main_tab_community_normal_bg;
    public static int demo_main_tab_community_selected_bg = R.attr.demo_main_tab_community_selected_bg;
    public static int demo_main_tab_contact_normal_bg = R.attr.demo_main_tab_contact_normal_bg;
    public static int demo_main_tab_contact_selected_bg = R.attr.demo_main_tab_contact_selected_bg;
    public static int demo_main_tab_conversation_normal_bg = R.attr.demo_main_tab_conversation_normal_bg;
    public static int demo_main_tab_conversation_selected_bg = R.attr.demo_main_tab_conversation_selected_bg;
    public static int demo_main_tab_profile_normal_bg = R.attr.demo_main_tab_profile_normal_bg;
    public static int demo_main_tab_profile_selected_bg = R.attr.demo_main_tab_profile_selected_bg;
    public static int demo_title_bar_more = R.attr.demo_title_bar_more;
}
