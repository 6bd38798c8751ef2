/*
 * Table of named int values held as public static, non-final fields. Names are listed
 * alphabetically and the values rise in the same order. No constructor or method is declared, and
 * the abstract class is reached through its static fields, whose current values are read at each
 * use.
 */
package app.core;

public abstract class IntegerResources {
    public static int abc_config_activityDefaultDur = 2131361792;
    public static int abc_config_activityShortDur = 2131361793;
    public static int app_bar_elevation_anim_duration = 2131361794;
    public static int bottom_sheet_slide_duration = 2131361795;
    public static int cancel_button_image_alpha = 2131361796;
    public static int config_tooltipAnimTime = 2131361797;
    public static int design_snackbar_text_max_lines = 2131361798;
    public static int design_tab_indicator_anim_duration_ms = 2131361799;
    /**
     * The run skips 2131361800 between design_tab_indicator_anim_duration_ms and
     * hide_password_duration. Every other pair of neighbours differs by exactly one.
     */
    public static int hide_password_duration = 2131361801;
    /**
     * The material_motion_ entries share one contiguous block, from 2131361802 to 2131361808.
     */
    public static int material_motion_duration_long_1 = 2131361802;
    public static int material_motion_duration_long_2 = 2131361803;
    public static int material_motion_duration_medium_1 = 2131361804;
    public static int material_motion_duration_medium_2 = 2131361805;
    public static int material_motion_duration_short_1 = 2131361806;
    public static int material_motion_duration_short_2 = 2131361807;
    public static int material_motion_path = 2131361808;
    /**
     * The mtrl_ entries follow straight on, running from 2131361809 to 2131361818.
     */
    public static int mtrl_badge_max_character_count = 2131361809;
    public static int mtrl_btn_anim_delay_ms = 2131361810;
    public static int mtrl_btn_anim_duration_ms = 2131361811;
    public static int mtrl_calendar_header_orientation = 2131361812;
    public static int mtrl_calendar_selection_text_lines = 2131361813;
    public static int mtrl_calendar_year_selector_span = 2131361814;
    public static int mtrl_card_anim_delay_ms = 2131361815;
    public static int mtrl_card_anim_duration_ms = 2131361816;
    public static int mtrl_chip_anim_duration = 2131361817;
    public static int mtrl_tab_indicator_anim_duration_ms = 2131361818;
    public static int show_password_duration = 2131361819;
    public static int status_bar_notification_info_maxnum = 2131361820;
}
