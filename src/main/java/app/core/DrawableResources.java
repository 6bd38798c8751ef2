/*
 * Holds a flat table of public static int fields that other code reads as identifiers by field
 * name. There are no methods, so the only way to use it is a direct static read or write of a
 * field. Being abstract, the class cannot be instantiated directly, and its fields are reached
 * without an instance. The values are distinct and increase in declaration order, but they have
 * gaps, so each one has to be looked up by its own name.
 */
package app.core;

/**
 * Silences unused-member warnings for fields that are declared here but may have no readers.
 */
@SuppressWarnings("unused")
public abstract class DrawableResources {
    /**
     * These fields are not final, so they are not constant expressions. A switch cannot use them
     * as case labels, so callers that branch on one must compare with if/else instead. Each read
     * also goes to the field at run time rather than being inlined, so a reassignment by any code
     * is seen by later readers. Because the fields are neither final nor volatile, a write made on
     * one thread is not guaranteed to become visible to another.
     */
    public static int add_button_bg = 2131230808;
    /**
     * The step from 2131230808 on the previous field to 2131230811 here shows that the values are
     * not contiguous. One identifier cannot be derived from another by adding an offset, except
     * inside a run of consecutive values.
     */
    public static int agreement_checkbox_selector = 2131230811;
    public static int ai_tool = 2131230812;
    public static int avatar_circle_bg = 2131230813;
    public static int badge_current_user = 2131230816;
    public static int badge_fixed_singer = 2131230817;
    public static int badge_host = 2131230818;
    public static int badge_left_group = 2131230819;
    public static int badge_mock_user = 2131230820;
    public static int badge_no_host = 2131230821;
    public static int badge_singer_claim = 2131230822;
    public static int bg_add_background_btn = 2131230823;
    public static int bg_add_song_btn = 2131230824;
    public static int bg_add_song_btn_new = 2131230825;
    public static int bg_button_cancel = 2131230826;
    public static int bg_button_danger = 2131230827;
    public static int bg_button_danger_pill = 2131230828;
    public static int bg_button_outline_rounded = 2131230829;
    public static int bg_button_primary = 2131230830;
    public static int bg_button_primary_pill = 2131230831;
    public static int bg_button_primary_rounded = 2131230832;
    public static int bg_button_rounded = 2131230833;
    public static int bg_clock_in_detail_button = 2131230834;
    public static int bg_clock_in_detail_button_bordered = 2131230835;
    public static int bg_dialog_rounded = 2131230836;
    public static int bg_dropdown_menu_border = 2131230837;
    public static int bg_dropdown_popup = 2131230838;
    public static int bg_edit_button = 2131230839;
    public static int bg_edit_text = 2131230840;
    public static int bg_edit_text_rounded = 2131230841;
    public static int bg_editor_action_chip = 2131230842;
    public static int bg_editor_action_chip_active = 2131230843;
    public static int bg_editor_action_danger = 2131230844;
    public static int bg_editor_action_primary = 2131230845;
    public static int bg_editor_canvas_stage = 2131230846;
    public static int bg_editor_layer_strip = 2131230847;
    public static int bg_editor_metric_chip = 2131230848;
    public static int bg_editor_preview_badge = 2131230849;
    public static int bg_editor_preview_card = 2131230850;
    public static int bg_editor_scroll_hint_right = 2131230851;
    public static int bg_editor_status_card = 2131230852;
    public static int bg_editor_tool_dock = 2131230853;
    public static int bg_editor_tool_item = 2131230854;
    public static int bg_editor_tool_item_active = 2131230855;
    public static int bg_editor_toolbar_card = 2131230856;
    public static int bg_editor_zoom_badge = 2131230857;
    public static int bg_gift_dropdown = 2131230858;
    public static int bg_gift_dropdown_up = 2131230859;
    public static int bg_gift_input = 2131230860;
    public static int bg_gift_input_left = 2131230861;
    public static int bg_gift_input_middle = 2131230862;
    public static int bg_gift_input_right = 2131230863;
    public static int bg_group_member_benefit_future = 2131230864;
    public static int bg_group_member_benefit_hero = 2131230865;
    public static int bg_member_search_pill = 2131230866;
    public static int bg_rounded_input = 2131230867;
    public static int bg_rounded_white = 2131230868;
    public static int bg_song_cell = 2131230869;
    public static int bg_song_cell_compact = 2131230870;
    public static int bg_song_cell_highlight = 2131230871;
    public static int bg_songlist_hub_badge = 2131230872;
    public static int bg_songlist_hub_bottom_bar = 2131230873;
    public static int bg_songlist_hub_bottom_tab_active = 2131230874;
    public static int bg_songlist_hub_chip = 2131230875;
    public static int bg_songlist_hub_chip_active = 2131230876;
    public static int bg_songlist_hub_hero = 2131230877;
    public static int bg_songlist_hub_metric_card = 2131230878;
    public static int bg_songlist_hub_page = 2131230879;
    public static int bg_songlist_hub_pager_chip = 2131230880;
    public static int bg_songlist_hub_pager_chip_active = 2131230881;
    public static int bg_songlist_hub_primary_button = 2131230882;
    public static int bg_songlist_hub_quick_action = 2131230883;
    public static int bg_songlist_hub_secondary_button = 2131230884;
    public static int bg_songlist_hub_status_badge = 2131230885;
    public static int bg_songlist_hub_surface = 2131230886;
    public static int bg_songlist_hub_tab_indicator = 2131230887;
    public static int bg_songlist_hub_thumb = 2131230888;
    public static int bg_songlist_hub_toolbar = 2131230889;
    public static int bg_songlist_sheet_handle = 2131230890;
    public static int bg_spinner = 2131230891;
    public static int bg_spinner_input = 2131230892;
    public static int bg_spinner_popup = 2131230893;
    public static int blue_button_bg = 2131230894;
    /**
     * Another gap: 2131230894 on the previous field, then 2131230896 here, so 2131230895 matches
     * no field.
     */
    public static int bottom_sheet_background = 2131230896;
    public static int bottom_sheet_bg = 2131230897;
    public static int btn_cancel_bg = 2131230898;
    public static int btn_confirm_bg = 2131230903;
    public static int button_agree_bg = 2131230908;
    public static int button_blue = 2131230909;
    public static int button_border = 2131230910;
    public static int button_border_light = 2131230911;
    public static int button_border_lively = 2131230912;
    public static int button_border_serious = 2131230913;
    public static int button_cancel_rounded = 2131230914;
    public static int button_confirm_rounded = 2131230915;
    public static int button_disabled_bg = 2131230916;
    public static int button_disagree_bg = 2131230917;
    public static int button_outline_blue = 2131230918;
    public static int button_outline_red = 2131230919;
    public static int button_pill_blue = 2131230920;
    public static int button_pill_red_outline = 2131230921;
    public static int button_primary = 2131230922;
    public static int button_secondary = 2131230923;
    public static int button_selector = 2131230924;
    public static int capsule_button_bg = 2131230925;
    public static int card_bg = 2131230926;
    public static int card_dashed_border = 2131230927;
    public static int card_dashed_border_inset = 2131230928;
    /**
     * This is the largest gap in the table, from 2131230928 on the previous field to 2131230998
     * here, a step of 70. A check such as "between the lowest and highest value" would therefore
     * also accept numbers that match no field.
     */
    public static int checkbox_button_rounded = 2131230998;
    public static int checkbox_card_selection = 2131230999;
    public static int checkbox_rounded_selector = 2131231000;
    public static int circle_avatar_bg = 2131231001;
    public static int circle_dark_overlay = 2131231002;
    public static int circle_dashed_border = 2131231003;
    public static int circle_white_bg = 2131231004;
    /**
     * A gap of 59 follows: 2131231004 on the previous field, then 2131231063 here.
     */
    public static int copy_icon = 2131231063;
    public static int core_default_user_icon_light = 2131231075;
    public static int country_code_divider = 2131231089;
    public static int create_c2c = 2131231090;
    public static int date_button_background = 2131231091;
    public static int date_picker_bg = 2131231092;
    public static int date_selector_bg = 2131231093;
    public static int default_group_avatar = 2131231094;
    public static int demo_add_friend = 2131231097;
    public static int demo_add_group = 2131231098;
    public static int demo_album_icon = 2131231099;
    public static int demo_back = 2131231100;
    public static int demo_cancel_account_red_icon = 2131231101;
    public static int demo_checkbox_unselect_bg = 2131231102;
    public static int demo_community_not_selected = 2131231103;
    public static int demo_contact_not_selected = 2131231104;
    public static int demo_conversation_not_selected = 2131231105;
    public static int demo_ic_logo_light = 2131231106;
    public static int demo_login_language_arrow_light = 2131231107;
    public static int demo_login_language_icon_light = 2131231108;
    public static int demo_login_select_list = 2131231109;
    public static int demo_login_style_icon = 2131231110;
    public static int demo_login_theme_icon_light = 2131231111;
    public static int demo_main_tab_community_selected_light = 2131231112;
    public static int demo_main_tab_contact_selected_light = 2131231113;
    public static int demo_main_tab_conversation_selected_light = 2131231114;
    public static int demo_main_tab_profile_selected_light = 2131231115;
    public static int demo_my_qrcode_icon = 2131231116;
    public static int demo_overseas_main_tab_contact_normal_bg = 2131231117;
    public static int demo_overseas_main_tab_contact_selected_bg = 2131231118;
    public static int demo_overseas_main_tab_conversation_normal = 2131231119;
    public static int demo_overseas_main_tab_conversation_selected = 2131231120;
    public static int demo_overseas_main_tab_settings_normal_bg = 2131231121;
    public static int demo_overseas_main_tab_settings_selected_bg = 2131231122;
    public static int demo_permission_icon_camera = 2131231123;
    public static int demo_permission_icon_file = 2131231124;
    public static int demo_permission_icon_mic = 2131231125;
    public static int demo_pop_dialog_bg = 2131231126;
    public static int demo_profile_button_border = 2131231127;
    public static int demo_profile_not_selected = 2131231128;
    public static int demo_recent_calls_not_selected_light = 2131231129;
    public static int demo_recent_calls_selected_light = 2131231130;
    public static int demo_scan_qr_code = 2131231131;
    public static int demo_search_bg = 2131231132;
    public static int demo_search_icon = 2131231133;
    public static int demo_shape_side_bar_bg = 2131231134;
    public static int demo_theme_select_bg_light = 2131231135;
    public static int demo_title_bar_more_light = 2131231136;
    public static int dialog_bg = 2131231146;
    public static int dialog_rounded_bg = 2131231147;
    public static int dialog_top_only_rounded_bg = 2131231148;
    public static int dialog_top_rounded_bg = 2131231149;
    public static int edit = 2131231150;
    public static int edit_cards_dialog_bg = 2131231151;
    public static int edit_profile_icon = 2131231152;
    public static int edit_text_bg = 2131231153;
    public static int editor_border_gray = 2131231155;
    public static int fcm_private_icon = 2131231159;
    public static int filter_button_bg = 2131231161;
    public static int filter_confirm_button_bg = 2131231162;
    public static int function_group_manage = 2131231164;
    public static int function_notice = 2131231165;
    public static int function_round_manage = 2131231166;
    public static int function_statistic = 2131231167;
    public static int gift_filter_cancel_button_bg = 2131231168;
    public static int gift_filter_confirm_button_bg = 2131231169;
    public static int gift_filter_dialog_bg = 2131231170;
    public static int gift_filter_item_bg = 2131231171;
    public static int gradient_fade_right_header = 2131231174;
    public static int gradient_fade_right_white = 2131231175;
    public static int group_icon = 2131231186;
    public static int host_badge_bg = 2131231189;
    public static int huawei_private_icon = 2131231190;
    public static int ic_adjust_outline = 2131231191;
    public static int ic_ai_generate = 2131231192;
    public static int ic_arrow_down = 2131231193;
    public static int ic_arrow_left = 2131231194;
    public static int ic_arrow_right = 2131231195;
    public static int ic_back = 2131231197;
    public static int ic_back_arrow = 2131231198;
    public static int ic_checkbox_checked = 2131231207;
    public static int ic_checkbox_unchecked = 2131231208;
    public static int ic_checkmark_white = 2131231209;
    public static int ic_chevron_left = 2131231210;
    public static int ic_chevron_right = 2131231211;
    public static int ic_close = 2131231213;
    public static int ic_close_gray = 2131231215;
    public static int ic_close_small = 2131231216;
    public static int ic_copy = 2131231217;
    public static int ic_crop_outline = 2131231218;
    public static int ic_delete = 2131231219;
    public static int ic_delete_small = 2131231220;
    public static int ic_drag_handle = 2131231222;
    public static int ic_dropdown = 2131231223;
    public static int ic_edit_pencil = 2131231224;
    public static int ic_editor_background = 2131231225;
    public static int ic_editor_songlist = 2131231226;
    public static int ic_editor_sticker = 2131231227;
    public static int ic_editor_text = 2131231228;
    public static int ic_eraser_outline = 2131231229;
    public static int ic_export = 2131231230;
    public static int ic_file_default = 2131231231;
    public static int ic_filter = 2131231232;
    public static int ic_flip_outline = 2131231233;
    public static int ic_group_qrcode = 2131231234;
    public static int ic_launcher = 2131231236;
    public static int ic_layer_stack = 2131231237;
    public static int ic_lock_outline = 2131231238;
    public static int ic_magic_wand = 2131231239;
    public static int ic_mask_outline = 2131231240;
    public static int ic_minus = 2131231241;
    public static int ic_minus_circle = 2131231242;
    public static int ic_more_vert = 2131231246;
    public static int ic_multiselect_outline = 2131231252;
    public static int ic_my_qrcode = 2131231253;
    public static int ic_nav_arrow_right = 2131231254;
    public static int ic_opacity_outline = 2131231255;
    public static int ic_open_with = 2131231256;
    public static int ic_plus = 2131231261;
    public static int ic_plus_circle = 2131231262;
    public static int ic_policy_update = 2131231263;
    public static int ic_position_outline = 2131231264;
    public static int ic_profile_contact_us = 2131231265;
    public static int ic_redo = 2131231266;
    public static int ic_replace_image = 2131231267;
    public static int ic_report = 2131231268;
    public static int ic_save = 2131231269;
    public static int ic_settings_outline = 2131231271;
    public static int ic_songlist_draft_edit = 2131231272;
    public static int ic_songlist_font_dot_green = 2131231273;
    public static int ic_songlist_font_dot_orange_outline = 2131231274;
    public static int ic_songlist_hub_library_tab = 2131231275;
    public static int ic_songlist_hub_mine_tab = 2131231276;
    public static int ic_songlist_my_cache = 2131231277;
    public static int ic_songlist_my_drafts = 2131231278;
    public static int ic_songlist_my_fonts = 2131231279;
    public static int ic_songlist_my_vip = 2131231280;
    public static int ic_sort = 2131231281;
    public static int ic_sort_up = 2131231282;
    public static int ic_spinner_arrow = 2131231283;
    public static int ic_style_outline = 2131231284;
    public static int ic_undo = 2131231285;
    public static int ic_unlock_outline = 2131231286;
    public static int ic_vip_diamond = 2131231287;
    public static int ic_visibility_off_outline = 2131231288;
    public static int ic_visibility_outline = 2131231289;
    public static int ic_warning = 2131231301;
    public static int input_bg_gray = 2131231304;
    public static int item_selected_border = 2131231305;
    public static int loading_animation = 2131231308;
    /**
     * A run where an offset does work, because loading_image0 through loading_image7 hold eight
     * consecutive values. For example, loading_image0 + 3 = 2131231309 + 3 = 2131231312, which is
     * the value of loading_image3. This holds only while these eight fields keep consecutive
     * values.
     */
    public static int loading_image0 = 2131231309;
    public static int loading_image1 = 2131231310;
    public static int loading_image2 = 2131231311;
    public static int loading_image3 = 2131231312;
    public static int loading_image4 = 2131231313;
    public static int loading_image5 = 2131231314;
    public static int loading_image6 = 2131231315;
    public static int loading_image7 = 2131231316;
    public static int login_card_bg = 2131231317;
    public static int login_input_bg = 2131231318;
    /**
     * A gap of 42 lies between 2131231318 on the previous field and 2131231360 here.
     */
    public static int number_picker_bg = 2131231360;
    public static int phone_input_bg = 2131231361;
    public static int privacy_agree_btn_bg = 2131231373;
    public static int privacy_dialog_bg = 2131231374;
    public static int profile_avatar_border = 2131231375;
    public static int profile_card_bg = 2131231376;
    public static int profile_settings_bg = 2131231379;
    public static int quantity_input_bg = 2131231381;
    public static int quick_date_button_bg = 2131231382;
    public static int quick_date_button_selected_bg = 2131231383;
    public static int quick_date_button_selector = 2131231384;
    public static int ripple_item_bg = 2131231392;
    public static int room_group_badge_bg = 2131231393;
    public static int round_setting_basic = 2131231394;
    public static int round_setting_hirerarchy = 2131231395;
    public static int round_setting_other = 2131231396;
    public static int round_setting_robot_profile = 2131231397;
    public static int round_setting_statistics = 2131231398;
    public static int rounded_circle_bg = 2131231399;
    public static int rounded_dialog_bg = 2131231400;
    public static int rounded_group_avatar_bg = 2131231401;
    public static int scan_circle_button_bg = 2131231402;
    public static int scrollbar_thumb = 2131231403;
    public static int selector_align_btn = 2131231407;
    public static int selector_dropdown_item = 2131231408;
    public static int selector_time_slot_bg = 2131231410;
    public static int setting_edit_profile = 2131231411;
    public static int setting_general = 2131231412;
    public static int songlist_hub_cover = 2131231415;
    public static int songlist_hub_template_placeholder = 2131231416;
    public static int spinner_bg = 2131231417;
    public static int spinner_dropdown_bg = 2131231418;
    public static int splash_background = 2131231419;
    public static int splash_gradient_background = 2131231420;
    public static int splash_logo_glow = 2131231421;
    public static int splash_logo_rounded = 2131231422;
    public static int star_net = 2131231423;
    public static int stats_tab_bg = 2131231425;
    public static int stats_tab_indicator = 2131231426;
    public static int theme_select_item_bg = 2131231436;
    public static int theme_style_setting_about_light = 2131231437;
    public static int time_range_option_background = 2131231438;
    public static int toptask_card_badge_bg = 2131231441;
    public static int trash_icon = 2131231442;
    public static int verification_code_box = 2131231446;
    public static int verification_code_box_focused = 2131231447;
    public static int verification_code_box_selector = 2131231448;
    public static int white_button_border = 2131231453;
    public static int white_card_bg = 2131231454;
    public static int workbench_ai_card_bg = 2131231456;
    public static int workbench_avatar_bg = 2131231457;
    public static int workbench_avatar_bg_large = 2131231458;
    public static int workbench_card_bg = 2131231459;
    public static int workbench_check_icon = 2131231460;
    public static int workbench_clock_in = 2131231461;
    public static int workbench_create_avatar_bg = 2131231462;
    public static int workbench_create_btn_bg = 2131231463;
    public static int workbench_create_input_bg = 2131231464;
    public static int workbench_current_badge_bg = 2131231465;
    public static int workbench_dialog_bg = 2131231466;
    public static int workbench_empty = 2131231467;
    public static int workbench_fixed_singers = 2131231468;
    public static int workbench_group_chat = 2131231469;
    public static int workbench_group_member_benefit = 2131231470;
    public static int workbench_host = 2131231471;
    public static int workbench_icon = 2131231472;
    public static int workbench_input_bg = 2131231473;
    public static int workbench_item_bg = 2131231474;
    public static int workbench_maiyou_design_cover = 2131231475;
    public static int workbench_primary_btn_bg = 2131231476;
    public static int workbench_robot_profile_account_bg = 2131231477;
    public static int workbench_robot_profile_action_btn_bg = 2131231478;
    public static int workbench_robot_profile_header_bg = 2131231479;
    public static int workbench_robot_profile_save_btn_bg = 2131231480;
    public static int workbench_round_config = 2131231481;
    public static int workbench_save_btn_bg = 2131231482;
    public static int workbench_song_post = 2131231483;
    public static int workbench_songlist_cover = 2131231484;
    public static int workbench_statistics = 2131231485;
    public static int workbench_tab_bg = 2131231486;
    public static int workbench_tab_indicator = 2131231487;
    public static int workbench_toptask = 2131231488;
    /**
     * This is the highest value, 2131231489. With 2131230808 as the lowest, the 358 fields are
     * spread over a span of 681, which is why most lookups must go by name and not by arithmetic
     * on the values.
     */
    public static int workbench_uncheck_icon = 2131231489;
}
