/*
 * Keeps a table of named int identifiers, mostly for colors, tints, ripples and selectors, as
 * public static fields grouped by name prefix. No method here reads or writes them; other code
 * reads them as ColorResources3.fieldName. The values are distinct and rise in the same order as
 * the names sorted as text, with gaps between some neighbours.
 */
package app.core;

/**
 * Declared abstract and given no instance members, so it works only as a holder of static fields
 * and is never meant to be created.
 */
public abstract class ColorResources3 {
    /**
     * None of these fields is final, so each is a mutable global that any code can reassign at run
     * time. Java also will not accept one as a switch case label, because it is not a constant
     * expression, so compare them with if statements instead.
     */
    public static int abc_background_cache_hint_selector_material_dark = 2131099648;
    public static int abc_background_cache_hint_selector_material_light = 2131099649;
    public static int abc_btn_colored_borderless_text_material = 2131099650;
    public static int abc_btn_colored_text_material = 2131099651;
    public static int abc_color_highlight_material = 2131099652;
    /**
     * The plain name takes 2131099653 and its _light form the next value, 2131099654, because the
     * shorter name sorts first.
     */
    public static int abc_decor_view_status_guard = 2131099653;
    public static int abc_decor_view_status_guard_light = 2131099654;
    /**
     * Each dark and light variant sits next to its partner with the dark one first, so the light
     * value is the dark value plus one, e.g. 2131099655 and 2131099656 here; every _dark/_light
     * pair in this class follows that.
     */
    public static int abc_hint_foreground_material_dark = 2131099655;
    public static int abc_hint_foreground_material_light = 2131099656;
    public static int abc_primary_text_disable_only_material_dark = 2131099657;
    public static int abc_primary_text_disable_only_material_light = 2131099658;
    public static int abc_primary_text_material_dark = 2131099659;
    public static int abc_primary_text_material_light = 2131099660;
    /**
     * The bare name sorts before its suffixed forms, so it takes the lowest of these four numbers,
     * 2131099661, followed by _normal, _pressed and _selected at 2131099662 to 2131099664.
     */
    public static int abc_search_url_text = 2131099661;
    public static int abc_search_url_text_normal = 2131099662;
    public static int abc_search_url_text_pressed = 2131099663;
    public static int abc_search_url_text_selected = 2131099664;
    public static int abc_secondary_text_material_dark = 2131099665;
    public static int abc_secondary_text_material_light = 2131099666;
    /**
     * The six abc_tint entries take consecutive values from 2131099667 to 2131099672, in the text
     * order of their suffixes.
     */
    public static int abc_tint_btn_checkable = 2131099667;
    public static int abc_tint_default = 2131099668;
    public static int abc_tint_edittext = 2131099669;
    public static int abc_tint_seek_thumb = 2131099670;
    public static int abc_tint_spinner = 2131099671;
    public static int abc_tint_switch_track = 2131099672;
    public static int accent_material_dark = 2131099673;
    public static int accent_material_light = 2131099674;
    /**
     * Entries with the androidx_core prefix sort between accent and background, so they take
     * 2131099675 and 2131099676.
     */
    public static int androidx_core_ripple_material_light = 2131099675;
    public static int androidx_core_secondary_text_default_material_light = 2131099676;
    public static int background_floating_material_dark = 2131099677;
    public static int background_floating_material_light = 2131099678;
    public static int background_material_dark = 2131099679;
    public static int background_material_light = 2131099680;
    /**
     * Numbering is not contiguous: background_material_light above is 2131099680 but this entry is
     * 2131099683, so a value cannot be worked out by counting lines from a neighbour.
     */
    public static int bright_foreground_disabled_material_dark = 2131099683;
    public static int bright_foreground_disabled_material_light = 2131099684;
    public static int bright_foreground_inverse_material_dark = 2131099685;
    public static int bright_foreground_inverse_material_light = 2131099686;
    public static int bright_foreground_material_dark = 2131099687;
    public static int bright_foreground_material_light = 2131099688;
    /**
     * Another jump occurs here, from 2131099688 on the line above to 2131099694.
     */
    public static int button_material_dark = 2131099694;
    public static int button_material_light = 2131099695;
    /**
     * The four cardview entries run from 2131099698 to 2131099701, and shadow_end_color comes
     * before shadow_start_color only because "end" sorts before "start".
     */
    public static int cardview_dark_background = 2131099698;
    public static int cardview_light_background = 2131099699;
    public static int cardview_shadow_end_color = 2131099700;
    public static int cardview_shadow_start_color = 2131099701;
    /**
     * The jump from this value, 2131099737, to the next, 2131099861, is the largest between
     * neighbours in the table.
     */
    public static int checkbox_themeable_attribute_color = 2131099737;
    public static int design_bottom_navigation_shadow_color = 2131099861;
    public static int design_box_stroke_color = 2131099862;
    /**
     * The thirteen design_dark_default_color entries use the same suffixes, in the same order, as
     * the design_default_color block below, so each is exactly 13 lower than its partner: primary
     * is 2131099870 here and 2131099883 there.
     */
    public static int design_dark_default_color_background = 2131099863;
    public static int design_dark_default_color_error = 2131099864;
    public static int design_dark_default_color_on_background = 2131099865;
    public static int design_dark_default_color_on_error = 2131099866;
    public static int design_dark_default_color_on_primary = 2131099867;
    public static int design_dark_default_color_on_secondary = 2131099868;
    public static int design_dark_default_color_on_surface = 2131099869;
    public static int design_dark_default_color_primary = 2131099870;
    public static int design_dark_default_color_primary_dark = 2131099871;
    public static int design_dark_default_color_primary_variant = 2131099872;
    public static int design_dark_default_color_secondary = 2131099873;
    public static int design_dark_default_color_secondary_variant = 2131099874;
    public static int design_dark_default_color_surface = 2131099875;
    /**
     * This block mirrors the dark block above entry for entry, running from 2131099876 to
     * 2131099888.
     */
    public static int design_default_color_background = 2131099876;
    public static int design_default_color_error = 2131099877;
    public static int design_default_color_on_background = 2131099878;
    public static int design_default_color_on_error = 2131099879;
    public static int design_default_color_on_primary = 2131099880;
    public static int design_default_color_on_secondary = 2131099881;
    public static int design_default_color_on_surface = 2131099882;
    public static int design_default_color_primary = 2131099883;
    public static int design_default_color_primary_dark = 2131099884;
    public static int design_default_color_primary_variant = 2131099885;
    public static int design_default_color_secondary = 2131099886;
    public static int design_default_color_secondary_variant = 2131099887;
    public static int design_default_color_surface = 2131099888;
    /**
     * design_error and mtrl_error further down are separate entries with different values,
     * 2131099889 and 2131099975, so they cannot be swapped by value.
     */
    public static int design_error = 2131099889;
    /**
     * The seven fab entries run from 2131099890 to 2131099896; the shadow colors come before the
     * stroke colors in text order.
     */
    public static int design_fab_shadow_end_color = 2131099890;
    public static int design_fab_shadow_mid_color = 2131099891;
    public static int design_fab_shadow_start_color = 2131099892;
    public static int design_fab_stroke_end_inner_color = 2131099893;
    public static int design_fab_stroke_end_outer_color = 2131099894;
    public static int design_fab_stroke_top_inner_color = 2131099895;
    public static int design_fab_stroke_top_outer_color = 2131099896;
    public static int design_icon_tint = 2131099897;
    public static int design_snackbar_background_color = 2131099898;
    /**
     * The dim entries follow the same dark-then-light pairing, as 2131099900/2131099901 and
     * 2131099902/2131099903.
     */
    public static int dim_foreground_disabled_material_dark = 2131099900;
    public static int dim_foreground_disabled_material_light = 2131099901;
    public static int dim_foreground_material_dark = 2131099902;
    public static int dim_foreground_material_light = 2131099903;
    public static int error_color_material_dark = 2131099907;
    public static int error_color_material_light = 2131099908;
    public static int foreground_material_dark = 2131099911;
    public static int foreground_material_light = 2131099912;
    public static int highlighted_text_material_dark = 2131099916;
    public static int highlighted_text_material_light = 2131099917;
    /**
     * The blue grey shades 800, 900 and 950 take the consecutive values 2131099922 to 2131099924.
     */
    public static int material_blue_grey_800 = 2131099922;
    public static int material_blue_grey_900 = 2131099923;
    public static int material_blue_grey_950 = 2131099924;
    public static int material_cursor_color = 2131099925;
    public static int material_deep_teal_200 = 2131099926;
    public static int material_deep_teal_500 = 2131099927;
    public static int material_grey_100 = 2131099928;
    public static int material_grey_300 = 2131099929;
    /**
     * Order follows the text of the name, not the shade number, so grey_50 sorts after grey_300
     * and takes 2131099930, between 2131099929 for grey_300 and 2131099931 for grey_600.
     */
    public static int material_grey_50 = 2131099930;
    public static int material_grey_600 = 2131099931;
    public static int material_grey_800 = 2131099932;
    public static int material_grey_850 = 2131099933;
    public static int material_grey_900 = 2131099934;
    /**
     * The background, primary and surface groups each list disabled, emphasis_high_type and
     * emphasis_medium in that order, so an entry sits 3 above its background partner and 6 above
     * it for surface: 2131099935, 2131099938 and 2131099941 for the disabled entries.
     */
    public static int material_on_background_disabled = 2131099935;
    public static int material_on_background_emphasis_high_type = 2131099936;
    public static int material_on_background_emphasis_medium = 2131099937;
    public static int material_on_primary_disabled = 2131099938;
    public static int material_on_primary_emphasis_high_type = 2131099939;
    public static int material_on_primary_emphasis_medium = 2131099940;
    public static int material_on_surface_disabled = 2131099941;
    public static int material_on_surface_emphasis_high_type = 2131099942;
    public static int material_on_surface_emphasis_medium = 2131099943;
    /**
     * Only the surface group has a stroke entry, at 2131099944, which follows its three shared
     * suffixes.
     */
    public static int material_on_surface_stroke = 2131099944;
    /**
     * The six slider entries run from 2131099945 to 2131099950, and the five timepicker entries
     * follow straight after, from 2131099951 to 2131099955.
     */
    public static int material_slider_active_tick_marks_color = 2131099945;
    public static int material_slider_active_track_color = 2131099946;
    public static int material_slider_halo_color = 2131099947;
    public static int material_slider_inactive_tick_marks_color = 2131099948;
    public static int material_slider_inactive_track_color = 2131099949;
    public static int material_slider_thumb_color = 2131099950;
    public static int material_timepicker_button_background = 2131099951;
    public static int material_timepicker_button_stroke = 2131099952;
    public static int material_timepicker_clock_text_color = 2131099953;
    public static int material_timepicker_clockface = 2131099954;
    public static int material_timepicker_modebutton_tint = 2131099955;
    /**
     * The eight mtrl_btn entries take 2131099956 to 2131099963 with no gap.
     */
    public static int mtrl_btn_bg_color_selector = 2131099956;
    public static int mtrl_btn_ripple_color = 2131099957;
    public static int mtrl_btn_stroke_color_selector = 2131099958;
    public static int mtrl_btn_text_btn_bg_color_selector = 2131099959;
    public static int mtrl_btn_text_btn_ripple_color = 2131099960;
    public static int mtrl_btn_text_color_disabled = 2131099961;
    public static int mtrl_btn_text_color_selector = 2131099962;
    public static int mtrl_btn_transparent_bg_color = 2131099963;
    /**
     * The calendar, card view and chip entries follow on one after another, from 2131099964 to
     * 2131099974.
     */
    public static int mtrl_calendar_item_stroke_color = 2131099964;
    public static int mtrl_calendar_selected_range = 2131099965;
    public static int mtrl_card_view_foreground = 2131099966;
    public static int mtrl_card_view_ripple = 2131099967;
    public static int mtrl_chip_background_color = 2131099968;
    public static int mtrl_chip_close_icon_tint = 2131099969;
    public static int mtrl_chip_surface_color = 2131099970;
    public static int mtrl_chip_text_color = 2131099971;
    public static int mtrl_choice_chip_background_color = 2131099972;
    public static int mtrl_choice_chip_ripple_color = 2131099973;
    public static int mtrl_choice_chip_text_color = 2131099974;
    public static int mtrl_error = 2131099975;
    public static int mtrl_fab_bg_color_selector = 2131099976;
    public static int mtrl_fab_icon_text_color_selector = 2131099977;
    public static int mtrl_fab_ripple_color = 2131099978;
    public static int mtrl_filled_background_color = 2131099979;
    public static int mtrl_filled_icon_tint = 2131099980;
    public static int mtrl_filled_stroke_color = 2131099981;
    public static int mtrl_indicator_text_color = 2131099982;
    /**
     * The four navigation_bar entries, 2131099983 to 2131099986, come before the three
     * navigation_item entries, 2131099987 to 2131099989, because "bar" sorts before "item".
     */
    public static int mtrl_navigation_bar_colored_item_tint = 2131099983;
    public static int mtrl_navigation_bar_colored_ripple_color = 2131099984;
    public static int mtrl_navigation_bar_item_tint = 2131099985;
    public static int mtrl_navigation_bar_ripple_color = 2131099986;
    public static int mtrl_navigation_item_background_color = 2131099987;
    public static int mtrl_navigation_item_icon_tint = 2131099988;
    public static int mtrl_navigation_item_text_color = 2131099989;
    public static int mtrl_on_primary_text_btn_text_color_selector = 2131099990;
    public static int mtrl_on_surface_ripple_color = 2131099991;
    public static int mtrl_outlined_icon_tint = 2131099992;
    public static int mtrl_outlined_stroke_color = 2131099993;
    public static int mtrl_popupmenu_overlay_color = 2131099994;
    public static int mtrl_scrim_color = 2131099995;
    public static int mtrl_tabs_colored_ripple_color = 2131099996;
    public static int mtrl_tabs_icon_color_selector = 2131099997;
    public static int mtrl_tabs_icon_color_selector_colored = 2131099998;
    public static int mtrl_tabs_legacy_text_color_selector = 2131099999;
    /**
     * This entry takes the round value 2131100000 only by its place in the count; nothing in the
     * code treats it differently.
     */
    public static int mtrl_tabs_ripple_color = 2131100000;
    public static int mtrl_text_btn_text_color_selector = 2131100001;
    /**
     * The five textinput entries run from 2131100002 to 2131100006.
     */
    public static int mtrl_textinput_default_box_stroke_color = 2131100002;
    public static int mtrl_textinput_disabled_color = 2131100003;
    public static int mtrl_textinput_filled_box_default_background_color = 2131100004;
    public static int mtrl_textinput_focused_box_stroke_color = 2131100005;
    public static int mtrl_textinput_hovered_box_stroke_color = 2131100006;
    /**
     * A gap opens again here: the line above ends at 2131100006 and this entry starts at
     * 2131100008.
     */
    public static int notification_action_color_filter = 2131100008;
    public static int notification_icon_bg_color = 2131100009;
    public static int primary_dark_material_dark = 2131100013;
    public static int primary_dark_material_light = 2131100014;
    public static int primary_material_dark = 2131100015;
    public static int primary_material_light = 2131100016;
    public static int primary_text_default_material_dark = 2131100017;
    public static int primary_text_default_material_light = 2131100018;
    public static int primary_text_disabled_material_dark = 2131100019;
    public static int primary_text_disabled_material_light = 2131100020;
    public static int radiobutton_themeable_attribute_color = 2131100021;
    public static int ripple_material_dark = 2131100029;
    public static int ripple_material_light = 2131100030;
    public static int secondary_text_default_material_dark = 2131100032;
    public static int secondary_text_default_material_light = 2131100033;
    public static int secondary_text_disabled_material_dark = 2131100034;
    public static int secondary_text_disabled_material_light = 2131100035;
    /**
     * The thumb variants sort as disabled, then the plain name, then normal, giving the three
     * pairs 2131100044/45, 2131100046/47 and 2131100048/49.
     */
    public static int switch_thumb_disabled_material_dark = 2131100044;
    public static int switch_thumb_disabled_material_light = 2131100045;
    public static int switch_thumb_material_dark = 2131100046;
    public static int switch_thumb_material_light = 2131100047;
    public static int switch_thumb_normal_material_dark = 2131100048;
    public static int switch_thumb_normal_material_light = 2131100049;
    /**
     * The entry with the _selected suffix sorts after the plain name, so it takes the next value,
     * 2131100055.
     */
    public static int test_mtrl_calendar_day = 2131100054;
    public static int test_mtrl_calendar_day_selected = 2131100055;
    /**
     * This last pair holds the highest values in the table; tooltip_background_light, at
     * 2131100069, is the maximum.
     */
    public static int tooltip_background_dark = 2131100068;
    public static int tooltip_background_light = 2131100069;
}
