/*
 * Table of named int values grouped by name prefix, such as androidx_core, color, demo_ and
 * zxing_. Names are listed alphabetically, and the values rise in the same order. The fields are
 * public static but not final, so every reader sees the current value and an assignment would
 * change it for all later readers. Nothing here assigns them after class initialisation.
 */
package app.core;

public abstract class ColorResources {
    /**
     * Values are not always consecutive. Gaps appear between neighbouring names, such as from
     * 2131099676 to 2131099693, so a value cannot be computed from a field's position.
     */
    public static int androidx_core_ripple_material_light = 2131099675;
    public static int androidx_core_secondary_text_default_material_light = 2131099676;
    public static int btn_blue_standard_color = 2131099693;
    /**
     * The color-prefixed group runs from 2131099738 to 2131099748 with no gaps.
     */
    public static int colorAccent = 2131099738;
    public static int colorActivityBackground = 2131099739;
    public static int colorCloudLight = 2131099740;
    public static int colorCloudLively = 2131099741;
    public static int colorCloudSerious = 2131099742;
    public static int colorCloudShallow = 2131099743;
    public static int colorPrimary = 2131099744;
    public static int colorPrimaryDark = 2131099745;
    public static int colorShade = 2131099746;
    public static int colorShallow = 2131099747;
    public static int colorWhite = 2131099748;
    /**
     * The nineteen demo_ entries form one contiguous run, from 2131099842 to 2131099860.
     */
    public static int demo_community_page_navigate_bar_color = 2131099842;
    public static int demo_community_page_status_bar_color = 2131099843;
    public static int demo_im_about_item_bg = 2131099844;
    public static int demo_login_theme_language_text_color_light = 2131099845;
    public static int demo_main_tab_text_selected_color_light = 2131099846;
    public static int demo_navigate_bar_bg = 2131099847;
    public static int demo_navigate_bar_bg_light = 2131099848;
    public static int demo_partTranslucent = 2131099849;
    public static int demo_popup_card_bg = 2131099850;
    public static int demo_popup_card_line_bg = 2131099851;
    public static int demo_popup_card_positive_normal_bg = 2131099852;
    public static int demo_popup_card_positive_pressed_bg = 2131099853;
    public static int demo_profile_bg = 2131099854;
    public static int demo_self_detail_icon_title_bg = 2131099855;
    public static int demo_slide_bar_hint_color = 2131099856;
    public static int demo_theme_select_light_color = 2131099857;
    public static int demo_theme_select_lively_color = 2131099858;
    public static int demo_theme_select_serious_color = 2131099859;
    public static int demo_title_bar_bg = 2131099860;
    public static int excel_green = 2131099909;
    public static int item_split_color = 2131099919;
    public static int notification_action_color_filter = 2131100008;
    public static int notification_icon_bg_color = 2131100009;
    public static int primary_blue = 2131100012;
    public static int ripple_material_light = 2131100030;
    public static int secondary_text_default_material_light = 2131100033;
    public static int security_warning_report_color = 2131100036;
    public static int security_warning_text_color = 2131100037;
    public static int selector_align_text = 2131100038;
    public static int selector_time_slot_text = 2131100039;
    public static int switch_thumb_color = 2131100043;
    public static int switch_track_color = 2131100050;
    public static int tab_text_normal_color = 2131100051;
    public static int tab_text_selected_color = 2131100052;
    public static int workbench_page_bg = 2131100077;
    /**
     * The zxing_ entries form one contiguous run, from 2131100078 to 2131100087, with the custom
     * names sorted before the plain ones.
     */
    public static int zxing_custom_possible_result_points = 2131100078;
    public static int zxing_custom_result_view = 2131100079;
    public static int zxing_custom_viewfinder_laser = 2131100080;
    public static int zxing_custom_viewfinder_mask = 2131100081;
    public static int zxing_possible_result_points = 2131100082;
    public static int zxing_result_view = 2131100083;
    public static int zxing_status_text = 2131100084;
    public static int zxing_transparent = 2131100085;
    public static int zxing_viewfinder_laser = 2131100086;
    public static int zxing_viewfinder_mask = 2131100087;

    /**
     * Because the class is abstract it cannot be instantiated directly, and its values are reached
     * through the static fields.
     */
    public ColorResources() {
        super();
    }
}
