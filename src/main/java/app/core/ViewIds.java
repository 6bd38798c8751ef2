/*
 * Holds a table of named integers: one public static int per name, each starting at the value of
 * its initializer when the class is initialized, which other code reads as ViewIds.<name>. The
 * names describe screen elements such as buttons, lists, inputs, switches and title bars. Names
 * are kept in alphabetical order, and the values rise strictly from top to bottom, so no two
 * fields share a number. There are no methods, so no call order is needed, and reading any field
 * first triggers class initialization.
 */
package app.core;

/**
 * Abstract with no abstract members and no declared constructor, so it cannot be created with new,
 * and nothing needs an instance because every field is static. The fields are not final, so they
 * are not compile-time constants. A switch statement cannot use them as case labels, so callers
 * compare with == in if chains. An assignment anywhere else changes what every later reader sees.
 */
public abstract class ViewIds {

    /**
     * 2131296272 is the smallest value in the table; from here each field's value is larger than
     * the one above it, in the same order as the names sort.
     */
    public static int about_layout_grid = 2131296272;

    // About
    public static int about_maiyou = 2131296273;
    public static int about_us_item = 2131296274;

    public static int absences_empty_text = 2131296275;
    public static int absences_list = 2131296276;

    // Account & Security
    public static int account_deletion_item = 2131296312;
    /**
     * account_deletion_item and account_security_item are consecutive, at 2131296312 and
     * 2131296313, but absences_list above is 2131296276, 36 lower. The values are therefore not a
     * dense count of fields, and subtracting the first value does not yield a usable array index.
     */
    public static int account_security_item = 2131296313;

    /**
     * action_open_with, action_save and action_share are 2131296336, 2131296338 and 2131296339.
     * action_save is also distinct from btn_save (2131296462) and save_btn (2131297458), so a test
     * against one of these three never matches the other two.
     */
    public static int action_open_with = 2131296336;
    public static int action_save = 2131296338;
    public static int action_share = 2131296339;

    public static int activation_code_input = 2131296342;

    /**
     * Each add_*_btn field has its own value, from 2131296345 for add_absence_btn to 2131296357
     * for add_singer_btn. add_btn (2131296346) is a further separate key, not one shared number
     * for the whole group.
     */
    public static int add_absence_btn = 2131296345;
    public static int add_btn = 2131296346;
    public static int add_card_btn = 2131296347;
    public static int add_constraint_btn = 2131296348;
    public static int add_gift_btn = 2131296352;
    public static int add_host_btn = 2131296353;
    public static int add_record_btn = 2131296355;
    public static int add_singer_btn = 2131296357;

    // Agreement
    public static int agreement_checkbox = 2131296363;
    /**
     * The five agreement_* fields run from 2131296363 to 2131296367 without a gap, one value per
     * name in alphabetical order.
     */
    public static int agreement_content = 2131296364;
    public static int agreement_layout = 2131296365;
    public static int agreement_prompt_content = 2131296366;
    public static int agreement_title = 2131296367;

    public static int ai_tool_avatar = 2131296368;
    public static int ai_tool_card_container = 2131296369;

    public static int app_bar_layout = 2131296383;

    public static int arrow_icon = 2131296385;
    public static int attendance_days = 2131296388;

    public static int avatar_container = 2131296398;
    public static int avatar_image = 2131296399;
    public static int avatar_placeholder = 2131296401;

    /**
     * back_btn (2131296402), back_button (2131296403) and btn_back (2131296443) look alike but
     * hold three different numbers, so comparing an id against one of them never matches the
     * others.
     */
    public static int back_btn = 2131296402;
    public static int back_button = 2131296403;
    public static int background_divider = 2131296404;

    /**
     * ban_round_bar and ban_round_switch differ by exactly one (2131296405, 2131296406). The same
     * adjacent bar-and-switch pairing recurs for black_mic_round, fixed_round, proxy_round,
     * speed_round, single_kill, round_delay, task_round, top_card_round, both timeout_* pairs and
     * transfer_round. In each pair the _bar name, which sorts first, holds the lower value.
     */
    public static int ban_round_bar = 2131296405;

    public static int ban_round_switch = 2131296406;

    public static int barcode_scanner = 2131296407;
    public static int basic_icon = 2131296410;
    public static int basic_settings_card = 2131296411;
    public static int bidding_hierarchy_bar = 2131296415;

    public static int birthday_date_picker = 2131296416;
    public static int birthday_value = 2131296417;

    public static int black_mic_round_bar = 2131296421;

    public static int black_mic_round_switch = 2131296422;

    public static int bottom_buttons_container = 2131296426;
    public static int bottom_container = 2131296427;

    public static int btn_agree = 2131296442;

    public static int btn_back = 2131296443;
    /**
     * btn_cancel (2131296444) and cancel_btn (2131296476) are separate values. So are btn_confirm,
     * confirm_btn and confirm_button (2131296447, 2131296560, 2131296561), and alphabetical
     * position, not the shared word, decides where each sits.
     */
    public static int btn_cancel = 2131296444;
    public static int btn_confirm = 2131296447;
    /**
     * btn_decrease and btn_increase (2131296448, 2131296452) are distinct from decrease_btn and
     * increase_btn (2131296649, 2131297014), which appear under other letters.
     */
    public static int btn_decrease = 2131296448;

    public static int btn_disagree = 2131296450;
    public static int btn_download = 2131296451;
    public static int btn_increase = 2131296452;
    public static int btn_logout = 2131296453;
    public static int btn_more = 2131296454;

    public static int btn_my_qrcode = 2131296456;
    public static int btn_open = 2131296458;

    public static int btn_reconsider = 2131296460;
    public static int btn_save = 2131296462;
    public static int btn_select_album = 2131296463;
    public static int btn_update = 2131296464;

    public static int btn_view_detail = 2131296465;
    public static int button_container = 2131296467;
    public static int buttons_container = 2131296468;
    /**
     * buy8_hierarchy_bar sorts after buttons_container because y follows t, so its value
     * 2131296469 comes right after 2131296468.
     */
    public static int buy8_hierarchy_bar = 2131296469;

    public static int calendar_view = 2131296471;

    public static int cancel_btn = 2131296476;

    // Card
    public static int card_container = 2131296480;
    /**
     * The fifteen card_* fields, from card_container to cards_list, take the unbroken run
     * 2131296480 through 2131296494. card_name and the six card_name_* fields share a prefix but
     * are all different keys.
     */
    public static int card_count = 2131296481;
    public static int card_items_container = 2131296482;
    public static int card_name = 2131296483;
    public static int card_name_bar = 2131296484;
    public static int card_name_checkbox = 2131296485;
    public static int card_name_input = 2131296486;
    public static int card_name_list = 2131296487;
    public static int card_name_spinner = 2131296488;
    public static int card_name_text = 2131296489;
    public static int card_scroll_view = 2131296490;
    public static int card_type_header = 2131296491;
    public static int card_type_title = 2131296492;
    public static int card_view = 2131296493;
    public static int cards_list = 2131296494;

    public static int cell_text = 2131296496;
    public static int cells_recycler_view = 2131296497;

    public static int char_count = 2131296505;

    public static int chat_enter_send_switch = 2131296508;
    public static int chat_item = 2131296511;

    public static int check_update_item = 2131296524;

    /**
     * checkbox is one generic key, 2131296525. member_checkbox (2131297114), agreement_checkbox
     * (2131296363) and card_name_checkbox (2131296485) are other keys, so a check against checkbox
     * alone matches none of them.
     */
    public static int checkbox = 2131296525;

    public static int claim_input = 2131296534;

    public static int claim_input_container = 2131296535;
    public static int claim_type_spinner = 2131296536;
    public static int clear_all_btn = 2131296537;

    public static int click_layer = 2131296540;

    public static int clock_in_list = 2131296543;
    public static int close_btn = 2131296545;

    public static int code_input = 2131296548;

    /**
     * The six numbered code inputs sit on consecutive values, 2131296549 to 2131296554, so while
     * these initializers stand, code_input_1 + 5 equals code_input_6. code_input, at 2131296548,
     * comes directly before them.
     */
    public static int code_input_1 = 2131296549;

    public static int code_input_2 = 2131296550;

    public static int code_input_3 = 2131296551;
    public static int code_input_4 = 2131296552;

    public static int code_input_5 = 2131296553;

    public static int code_input_6 = 2131296554;

    public static int common_group_list = 2131296557;

    public static int common_group_titlebar = 2131296558;
    public static int complete_verification_btn = 2131296559;
    public static int confirm_btn = 2131296560;
    public static int confirm_button = 2131296561;
    public static int constraint_list = 2131296563;
    public static int constraint_rules_bar = 2131296564;
    public static int contact_list_view = 2131296568;
    public static int contact_us_item = 2131296574;
    /**
     * content (2131296576) is a bare name, separate from content_card and content_container
     * (2131296578, 2131296579) and from item_content and message_content further down.
     */
    public static int content = 2131296576;
    public static int content_card = 2131296578;
    public static int content_container = 2131296579;

    public static int copy_btn = 2131296613;
    public static int copy_btn_container = 2131296614;
    public static int copy_id_icon = 2131296615;
    public static int counter = 2131296617;
    public static int country_code_selector = 2131296619;
    public static int country_code_text = 2131296620;
    public static int create_btn = 2131296621;
    public static int create_group_btn = 2131296623;

    public static int current_env_text = 2131296625;

    public static int current_user_badge = 2131296626;

    public static int custom_card_name_container = 2131296629;
    public static int custom_card_name_edit = 2131296630;

    /**
     * cut_in_duration_bar and cut_in_hierarchy_bar are consecutive (2131296633, 2131296634).
     * enable_cut_in_bar, at 2131296732, is a separate key filed under e.
     */
    public static int cut_in_duration_bar = 2131296633;
    public static int cut_in_hierarchy_bar = 2131296634;
    public static int data_container = 2131296636;
    public static int data_gradient = 2131296637;
    public static int date_picker_container = 2131296639;
    // Date Range
    public static int date_range = 2131296640;
    /**
     * date_range (2131296640), date_range_label and date_range_text are three consecutive values.
     * time_range_label and time_range_text further down are unrelated keys despite the parallel
     * names.
     */
    public static int date_range_label = 2131296641;
    public static int date_range_text = 2131296642;

    public static int date_text = 2131296643;
    public static int date_time_selector = 2131296644;
    public static int days_text = 2131296645;
    public static int decrease_btn = 2131296649;
    /**
     * delete_btn (2131296652) and the six delete_*_btn fields (2131296654 through 2131296659)
     * mirror the add_*_btn group in naming, but share no number with it.
     */
    public static int delete_btn = 2131296652;
    public static int delete_constraint_btn = 2131296654;
    public static int delete_gift_btn = 2131296655;
    public static int delete_gift_type_btn = 2131296656;
    public static int delete_host_btn = 2131296657;
    public static int delete_singer_btn = 2131296658;
    public static int delete_time_slot_btn = 2131296659;
    public static int demo_select_title_bar = 2131296661;

    public static int detail_content = 2131296669;
    public static int detail_header = 2131296670;
    public static int detail_input = 2131296671;
    public static int dialog_message = 2131296674;
    public static int dialog_title = 2131296675;
    public static int divider_dnd = 2131296685;
    public static int do_not_disturb_container = 2131296686;
    public static int do_not_disturb_switch_container = 2131296687;
    public static int drag_handle = 2131296697;
    public static int dropdown_basic = 2131296698;
    public static int dropdown_fixed = 2131296699;
    public static int dropdown_left = 2131296700;

    /**
     * edit_btn (2131296708) is separate from the edit_*_btn fields around it, such as
     * edit_absences_btn at 2131296706 and edit_singers_btn at 2131296720, so a test on edit_btn
     * does not cover them.
     */
    public static int edit_absences_btn = 2131296706;
    public static int edit_action_buttons = 2131296707;
    public static int edit_btn = 2131296708;
    public static int edit_btn_container = 2131296709;
    public static int edit_cards_list = 2131296710;
    public static int edit_claim_btn = 2131296711;
    public static int edit_detail_btn = 2131296713;
    public static int edit_gifts_btn = 2131296714;
    public static int edit_hosts_btn = 2131296715;
    public static int edit_member_avatar = 2131296716;
    public static int edit_member_name = 2131296717;
    public static int edit_profile_item = 2131296718;

    public static int edit_singers_btn = 2131296720;

    public static int empty_card = 2131296727;
    public static int empty_state_text = 2131296728;
    public static int empty_view = 2131296729;

    public static int enable_add_fixed_singers_bar = 2131296730;
    public static int enable_at_fixed_singers_bar = 2131296731;
    public static int enable_cut_in_bar = 2131296732;
    public static int end_date_picker = 2131296736;

    public static int end_hour_picker = 2131296737;

    public static int end_indicator = 2131296738;
    public static int end_time_item = 2131296739;
    public static int end_time_text = 2131296740;
    public static int environment_group = 2131296743;
    public static int error_text = 2131296744;
    /**
     * The five expiration_* fields are 2131296748 to 2131296752. has_expiration_radio (2131296956)
     * and no_expiration_radio (2131297250) sort under other letters, so they sit far from this
     * run.
     */
    public static int expiration_bar = 2131296748;
    public static int expiration_date = 2131296749;
    public static int expiration_days_edit = 2131296750;
    public static int expiration_items_container = 2131296751;
    public static int expiration_radio_group = 2131296752;
    public static int export_button = 2131296753;
    public static int face_url_area = 2131296762;
    public static int file_icon = 2131296765;
    public static int file_name = 2131296771;
    public static int fill_in_duration_bar = 2131296779;
    public static int filter_button = 2131296782;
    public static int filter_list = 2131296783;
    public static int fixed_round_bar = 2131296789;
    public static int fixed_round_switch = 2131296790;

    public static int fixed_singer_badge = 2131296791;
    public static int friend_request_item = 2131296831;
    public static int friend_request_value = 2131296832;
    public static int gender_value = 2131296838;

    public static int get_code_btn = 2131296839;

    /**
     * The fifteen gift fields from gift_base_amount_input to gifts_list fill 2131296842 through
     * 2131296856. gift_list (2131296846) and gifts_list (2131296856) differ only by an s, yet are
     * ten apart.
     */
    public static int gift_base_amount_input = 2131296842;

    public static int gift_count = 2131296843;

    public static int gift_count_input = 2131296844;

    public static int gift_info = 2131296845;
    public static int gift_list = 2131296846;
    public static int gift_multiplier_input = 2131296847;
    public static int gift_name = 2131296848;
    public static int gift_name_dropdown = 2131296849;
    public static int gift_name_spinner = 2131296850;
    public static int gift_records_list = 2131296851;

    public static int gift_scroll_view = 2131296852;
    public static int gift_total = 2131296853;
    public static int gift_type_name = 2131296854;
    public static int gifts_empty_text = 2131296855;
    public static int gifts_list = 2131296856;
    public static int grid_container = 2131296861;
    public static int group_avatar = 2131296873;

    public static int group_id_text = 2131296884;

    public static int group_item_avatar = 2131296888;
    public static int group_item_check = 2131296889;
    public static int group_item_member_count = 2131296890;
    public static int group_item_name = 2131296891;
    public static int group_item_uncheck = 2131296892;
    public static int group_list = 2131296894;

    /**
     * The twenty group_member_benefit_* fields fill 2131296905 through 2131296924 with no gap. The
     * prefix alone picks no single number; only the full name does.
     */
    public static int group_member_benefit_back = 2131296905;
    public static int group_member_benefit_choose_button = 2131296906;
    public static int group_member_benefit_design_vip_card = 2131296907;
    public static int group_member_benefit_design_vip_desc = 2131296908;
    public static int group_member_benefit_design_vip_meta = 2131296909;
    public static int group_member_benefit_design_vip_quota = 2131296910;
    public static int group_member_benefit_hint = 2131296911;
    public static int group_member_benefit_member_account = 2131296912;
    public static int group_member_benefit_member_avatar = 2131296913;
    public static int group_member_benefit_member_left_group = 2131296914;
    public static int group_member_benefit_member_name = 2131296915;
    public static int group_member_benefit_member_remove = 2131296916;
    public static int group_member_benefit_members_container = 2131296917;
    public static int group_member_benefit_members_empty = 2131296918;
    public static int group_member_benefit_quota_value = 2131296919;
    public static int group_member_benefit_save_button = 2131296920;
    public static int group_member_benefit_status = 2131296921;
    public static int group_member_benefit_status_card = 2131296922;
    public static int group_member_benefit_status_title = 2131296923;
    public static int group_member_benefit_title = 2131296924;

    public static int group_member_count = 2131296926;
    public static int group_name = 2131296934;
    public static int group_name_input = 2131296935;
    public static int group_name_text = 2131296937;
    public static int group_selector_container = 2131296945;

    public static int has_expiration_radio = 2131296956;
    public static int header_container = 2131296957;
    public static int header_gradient = 2131296958;
    /**
     * header_host, header_idle_days and header_mic_claim are 2131296959, 2131296960 and
     * 2131296962, and header_total is 2131296966. The sort_* fields with the same words are
     * another set, 2131297563 to 2131297566, so matching one set never selects the other.
     */
    public static int header_host = 2131296959;
    public static int header_idle_days = 2131296960;
    public static int header_layout = 2131296961;
    public static int header_mic_claim = 2131296962;
    public static int header_scroll_view = 2131296963;

    public static int header_text = 2131296964;

    public static int header_total = 2131296966;
    public static int hidden_container = 2131296967;
    public static int hidden_grid = 2131296968;

    public static int hierarchy_data_input = 2131296971;
    public static int hierarchy_icon = 2131296972;
    public static int hierarchy_settings_card = 2131296973;
    public static int hint_text = 2131296974;
    public static int history_schedule_list = 2131296975;
    /**
     * The nine host fields from host_avatar to hosts_list are consecutive, 2131296980 to
     * 2131296988. host_badge (2131296982) differs from member_badge and fixed_singer_badge.
     */
    public static int host_avatar = 2131296980;
    public static int host_avatar_container = 2131296981;
    public static int host_badge = 2131296982;
    public static int host_count = 2131296983;
    public static int host_name = 2131296984;
    public static int host_record_list = 2131296985;
    public static int host_record_section = 2131296986;
    public static int hosts_empty_text = 2131296987;
    public static int hosts_list = 2131296988;

    public static int hour_picker = 2131296989;

    public static int idle_days = 2131296995;

    /**
     * im_titile_about keeps its spelling here, and Java resolves fields only by exact name, so
     * every reference must spell it the same way.
     */
    public static int im_titile_about = 2131296999;
    public static int image_view = 2131297009;

    public static int increase_btn = 2131297014;

    public static int input_edit_text = 2131297016;
    public static int input_hint_text = 2131297018;

    public static int item_content = 2131297025;

    public static int item_frame = 2131297026;

    // Join Type
    public static int join_type_card = 2131297034;
    public static int join_type_controller = 2131297035;

    public static int leave_time_bar = 2131297044;
    public static int leave_time_input = 2131297045;

    public static int left_group_badge = 2131297048;
    public static int ll_settings_container = 2131297066;
    public static int loading_view = 2131297067;

    public static int login_card = 2131297069;

    public static int logo = 2131297070;
    public static int logout_btn = 2131297071;

    public static int logs_list = 2131297072;

    public static int lv = 2131297074;

    public static int main_navigation_bar = 2131297075;

    public static int main_title_bar = 2131297076;

    public static int manual_host_list = 2131297078;
    public static int manual_host_section = 2131297079;
    // Mic Order
    public static int manual_mic_order_list = 2131297080;
    public static int manual_mic_order_section = 2131297081;

    /**
     * max_count_limit_input and max_count_limit_text are adjacent, at 2131297105 and 2131297106,
     * even though a blank line does not separate them while other pairs below are split by blank
     * lines.
     */
    public static int max_count_limit_input = 2131297105;
    public static int max_count_limit_text = 2131297106;

    /**
     * max_report_per_person_bar and its _input differ by one, as does the per-round pair after
     * them. leave_time, pickup_deadline and top_card_per_round follow the same bar-then-input
     * pattern, with the bar one lower.
     */
    public static int max_report_per_person_bar = 2131297107;

    public static int max_report_per_person_input = 2131297108;

    public static int max_report_per_round_bar = 2131297109;

    public static int max_report_per_round_input = 2131297110;

    /**
     * The member_* values run unbroken from 2131297111 to 2131297124. member_list (2131297119) and
     * members_list (2131297124) differ only by an s, yet are five apart.
     */
    public static int member_avatar = 2131297111;
    public static int member_badge = 2131297112;
    public static int member_cards_list = 2131297113;
    public static int member_checkbox = 2131297114;

    public static int member_claim = 2131297115;
    public static int member_container = 2131297116;
    public static int member_grid = 2131297117;
    public static int member_info = 2131297118;
    public static int member_list = 2131297119;
    public static int member_name = 2131297120;
    public static int member_scroll_view = 2131297121;
    public static int member_search_view = 2131297122;
    public static int member_selector_bar = 2131297123;
    public static int members_list = 2131297124;

    public static int menu_more = 2131297127;

    public static int message_content = 2131297136;
    public static int message_notification_switch = 2131297139;
    // Message Read Status
    public static int message_read_setting_area = 2131297142;
    public static int message_read_setting_text = 2131297143;

    public static int message_read_status_subtitle = 2131297144;
    public static int message_read_switch = 2131297145;

    public static int mic_claim_count = 2131297154;
    public static int mic_record_header = 2131297155;
    public static int mic_record_list = 2131297156;

    /**
     * minute_picker (2131297159) and hour_picker (2131296989) are independent of start_hour_picker
     * (2131297594) and end_hour_picker (2131296737); a shared word in two names does not link
     * their values.
     */
    public static int minute_picker = 2131297159;

    /**
     * The eight modify_* fields take 2131297160 through 2131297167, one apart, even though blank
     * lines split them in the source; spacing in the file says nothing about gaps in the numbers.
     */
    public static int modify_account_lv = 2131297160;

    public static int modify_allow_type = 2131297161;

    public static int modify_birthday_area = 2131297162;

    public static int modify_gender_area = 2131297163;

    public static int modify_nick_name_lv = 2131297164;

    public static int modify_phone_btn = 2131297165;

    public static int modify_signature_lv = 2131297166;

    public static int modify_user_icon_tv = 2131297167;
    public static int more_actions_btn = 2131297174;

    public static int my_qrcode_item = 2131297229;

    /**
     * name (2131297230) is the generic key, distinct from group_name, member_name, host_name,
     * singer_name, file_name and sheet_name.
     */
    public static int name = 2131297230;
    public static int name_card_input = 2131297231;
    public static int next_day_btn = 2131297247;
    public static int no_expiration_radio = 2131297250;
    public static int notification_banner_help_text = 2131297260;

    public static int notification_item = 2131297261;

    public static int operation_time = 2131297267;

    public static int operator_nickname = 2131297268;
    public static int operator_text = 2131297269;
    public static int options_container = 2131297271;
    public static int options_list = 2131297272;

    public static int other_icon = 2131297277;

    public static int other_settings_card = 2131297278;

    public static int permission_denied_label = 2131297303;
    public static int permission_hint = 2131297304;
    public static int phone_binding_item = 2131297308;

    public static int phone_hint_text = 2131297309;
    public static int phone_input_layout = 2131297310;
    public static int phone_number_input = 2131297311;

    public static int phone_number_text = 2131297312;
    public static int pickup_deadline_bar = 2131297315;
    public static int pickup_deadline_input = 2131297316;

    public static int pop_menu_list = 2131297325;
    public static int prev_day_btn = 2131297335;

    public static int prioritized_speed_limit_bar = 2131297336;

    public static int privacy_item = 2131297337;

    public static int privacy_policy_text = 2131297338;
    public static int progress_bar = 2131297344;
    public static int proxy_round_bar = 2131297348;
    public static int proxy_round_switch = 2131297349;
    public static int qr_code_card = 2131297366;

    public static int qr_code_image = 2131297367;
    public static int quantity_bar = 2131297368;
    public static int quantity_edit = 2131297369;
    public static int quantity_input = 2131297370;
    public static int quantity_text = 2131297371;
    /**
     * The seven quick_* fields are consecutive from quick_custom (2131297372) to quick_yesterday
     * (2131297378). They are ordered by name, not by the span each word names, so quick_today sits
     * between quick_this_week and quick_yesterday.
     */
    public static int quick_custom = 2131297372;
    public static int quick_last_month = 2131297373;
    public static int quick_last_week = 2131297374;
    public static int quick_this_month = 2131297375;
    public static int quick_this_week = 2131297376;
    public static int quick_today = 2131297377;
    public static int quick_yesterday = 2131297378;
    /**
     * radio_dev, radio_prod and radio_test are 2131297383, 2131297384 and 2131297385, in name
     * order, so prod lies between dev and test.
     */
    public static int radio_dev = 2131297383;
    public static int radio_prod = 2131297384;
    public static int radio_test = 2131297385;
    public static int range_label = 2131297386;
    public static int range_slider = 2131297387;

    public static int reason_container = 2131297395;
    public static int reason_input = 2131297396;
    public static int reason_text = 2131297397;
    public static int record_count = 2131297400;
    public static int record_datetime = 2131297401;

    public static int record_mic_order = 2131297402;
    public static int record_time_slot = 2131297403;
    public static int records_container = 2131297406;
    public static int records_list = 2131297407;
    public static int remove_btn = 2131297414;
    public static int report_gifts_bar = 2131297426;
    public static int report_time = 2131297427;

    public static int resend_hint = 2131297428;
    public static int reset_avatar_btn = 2131297429;
    public static int reset_btn = 2131297430;

    public static int right_container = 2131297437;
    public static int robot_profile_icon = 2131297444;
    public static int robot_profile_settings_card = 2131297445;
    public static int root_layout = 2131297446;
    /**
     * round_count_bar through round_start_minute_bar occupy 2131297447 to 2131297452, with the
     * round_delay pair in the middle. Other *_round pairs sort by their first word and sit
     * elsewhere.
     */
    public static int round_count_bar = 2131297447;

    public static int round_delay_bar = 2131297448;
    public static int round_delay_switch = 2131297449;
    public static int round_doc_bar = 2131297450;
    public static int round_fixed_minute_bar = 2131297451;
    public static int round_start_minute_bar = 2131297452;
    public static int row_container = 2131297454;
    public static int rows_recycler_view = 2131297456;

    /**
     * save_btn (2131297458) and save_settings_btn (2131297463) are five apart, and both differ
     * from btn_save and action_save.
     */
    public static int save_btn = 2131297458;
    public static int save_settings_btn = 2131297463;
    public static int scan_hint = 2131297466;

    public static int scroll_container = 2131297473;
    public static int scroll_content = 2131297474;

    public static int search_edit = 2131297481;

    public static int select_style = 2131297500;
    public static int select_theme = 2131297501;
    public static int selected_icon = 2131297505;
    public static int selected_list = 2131297506;
    public static int selected_members_grid = 2131297507;
    public static int self_account = 2131297509;
    public static int self_account_tag = 2131297510;
    public static int self_detail_area = 2131297511;
    public static int self_detail_title_bar = 2131297512;
    public static int self_icon = 2131297513;
    public static int self_nick_name = 2131297514;
    public static int self_signature = 2131297516;
    public static int self_signature_tag = 2131297517;

    public static int send_code_btn = 2131297520;

    public static int sender_avatar = 2131297521;

    public static int sender_id = 2131297522;
    public static int sender_nickname = 2131297524;
    public static int settings_item = 2131297534;

    public static int sheet_name = 2131297538;
    public static int show_recent_calls = 2131297545;

    /**
     * The singer fields run from 2131297547 to 2131297552, and single_kill_bar and
     * single_kill_switch continue at 2131297553 and 2131297554 because single sorts after singers.
     */
    public static int singer_avatar = 2131297547;
    public static int singer_avatar_container = 2131297548;
    public static int singer_claim = 2131297549;
    public static int singer_name = 2131297550;
    public static int singers_empty_text = 2131297551;
    public static int singers_list = 2131297552;
    public static int single_kill_bar = 2131297553;
    public static int single_kill_switch = 2131297554;

    public static int song_text = 2131297562;

    // Sorting
    public static int sort_host = 2131297563;
    public static int sort_idle_days = 2131297564;

    public static int sort_mic_claim = 2131297565;
    public static int sort_total = 2131297566;
    public static int speed_mode_bar = 2131297574;

    public static int speed_round_bar = 2131297575;
    public static int speed_round_switch = 2131297576;

    public static int start_date_picker = 2131297593;
    public static int start_hour_picker = 2131297594;
    public static int start_time_item = 2131297595;

    public static int start_time_text = 2131297596;

    public static int statistics_icon = 2131297599;

    public static int statistics_settings_card = 2131297600;

    public static int stats_list = 2131297601;

    public static int stats_viewpager = 2131297602;

    public static int status_text = 2131297603;

    /**
     * submit_btn and submit_button are adjacent values, 2131297609 and 2131297610, yet remain
     * separate keys, like the back and confirm variants above.
     */
    public static int submit_btn = 2131297609;
    public static int submit_button = 2131297610;
    public static int subtitle_view = 2131297611;

    public static int suffix_text = 2131297612;

    public static int system_notification_settings_item = 2131297614;

    // Tab
    public static int tab_gift_report = 2131297617;

    /**
     * The tab_* names are not one unbroken run: tab_gift_report (2131297617) and tab_icon
     * (2131297619) differ by 2, and tab_indicator to tab_layout by 3, so no offset from one tab
     * value predicts another.
     */
    public static int tab_icon = 2131297619;
    public static int tab_idle_list = 2131297620;
    public static int tab_indicator = 2131297621;
    public static int tab_layout = 2131297624;

    public static int tab_list = 2131297625;
    public static int tab_livestream = 2131297626;
    public static int tab_mic_stats = 2131297627;
    public static int tab_personal = 2131297628;
    public static int tab_text = 2131297629;

    public static int table_card = 2131297632;

    /**
     * takeout_container/takeout_switch and task_passed_container/task_passed_switch are
     * container-then-switch pairs one apart (2131297646 and 2131297647, 2131297648 and
     * 2131297649), alongside the bar-then-switch pairs.
     */
    public static int takeout_container = 2131297646;
    public static int takeout_switch = 2131297647;

    public static int task_passed_container = 2131297648;
    public static int task_passed_switch = 2131297649;

    public static int task_round_bar = 2131297650;
    public static int task_round_switch = 2131297651;

    public static int theme_recycler_view = 2131297678;

    public static int time_range_label = 2131297683;
    public static int time_range_selector = 2131297684;
    public static int time_range_text = 2131297685;
    public static int time_slot_list = 2131297686;
    public static int time_text = 2131297687;

    public static int timeout_cancel_mic_bar = 2131297689;

    public static int timeout_cancel_mic_switch = 2131297690;
    public static int timeout_record_absence_bar = 2131297691;
    public static int timeout_record_absence_switch = 2131297692;

    /**
     * title (2131297695), title_text (2131297700), tv_title (2131297741), dialog_title and
     * webview_title are all distinct, so a lookup by title reaches only the first.
     */
    public static int title = 2131297695;
    public static int title_bar = 2131297697;
    public static int title_layout = 2131297698;
    public static int title_text = 2131297700;
    public static int title_view = 2131297701;
    public static int toolbar = 2131297703;

    public static int top_card_per_round_bar = 2131297707;

    public static int top_card_per_round_input = 2131297708;

    public static int top_card_round_bar = 2131297709;

    public static int top_card_round_switch = 2131297710;

    /**
     * The four toptask_* fields are consecutive, 2131297712 to 2131297715, and keep the word as
     * written.
     */
    public static int toptask_cards_container = 2131297712;
    public static int toptask_names_input = 2131297713;
    public static int toptask_names_text = 2131297714;
    public static int toptask_suffix = 2131297715;

    public static int total_cards_count = 2131297716;
    public static int total_count = 2131297717;

    public static int total_count_header = 2131297718;

    public static int transfer_round_bar = 2131297720;

    public static int transfer_round_switch = 2131297721;

    /**
     * The fourteen tv_* fields take 2131297732 through 2131297745 without a gap. tv_subtitle
     * differs from subtitle_view and tv_subtitle's neighbour tv_title differs from title.
     */
    public static int tv_app_version = 2131297732;
    public static int tv_change_log = 2131297733;
    public static int tv_compliance_links = 2131297734;
    public static int tv_icp_filing = 2131297735;
    public static int tv_ignore = 2131297736;
    public static int tv_login = 2131297737;
    public static int tv_policy_list = 2131297738;
    public static int tv_policy_title = 2131297739;
    public static int tv_subtitle = 2131297740;
    public static int tv_title = 2131297741;
    public static int tv_update_content = 2131297742;
    public static int tv_update_size = 2131297743;
    public static int tv_update_title = 2131297744;
    public static int tv_update_version = 2131297745;

    public static int unread_view = 2131297753;

    public static int user_agreement_text = 2131297756;
    public static int user_avatar = 2131297757;

    /**
     * user_id (2131297760) and user_id_container (2131297761) are adjacent, while user_id_text is
     * 2131297763, two past the container.
     */
    public static int user_id = 2131297760;
    public static int user_id_container = 2131297761;
    public static int user_id_text = 2131297763;
    public static int user_info_area = 2131297764;
    public static int user_name_text = 2131297766;

    public static int user_nickname = 2131297768;
    public static int user_signature = 2131297771;
    public static int user_status_layout = 2131297773;
    public static int user_status_setting = 2131297774;
    public static int user_status_subtitle = 2131297775;
    public static int user_status_switch = 2131297776;

    public static int verification_input_layout = 2131297778;

    public static int verification_sent_hint = 2131297779;

    public static int view_detail_btn = 2131297793;

    public static int view_logs_btn = 2131297798;
    public static int view_logs_link = 2131297799;
    /**
     * view_mode_selector and view_mode_text are consecutive, and view_pager (2131297804) is
     * separate from stats_viewpager (2131297602) and workbench_viewpager (2131297833).
     */
    public static int view_mode_selector = 2131297800;
    public static int view_mode_text = 2131297801;
    public static int view_pager = 2131297804;

    public static int warning_text = 2131297817;
    public static int web_view = 2131297820;
    public static int webview_title = 2131297821;
    // Workbench
    public static int workbench_edit_btn = 2131297827;
    /**
     * From workbench_edit_btn (2131297827) to workbench_viewpager (2131297833), the seven
     * workbench_* fields are one apart.
     */
    public static int workbench_grid = 2131297828;
    public static int workbench_item_action = 2131297829;
    public static int workbench_item_icon = 2131297830;
    public static int workbench_item_subtitle = 2131297831;
    public static int workbench_item_title = 2131297832;

    public static int workbench_viewpager = 2131297833;
    /**
     * wv_view (2131297837) and web_view (2131297820) are separate keys, seventeen apart.
     */
    public static int wv_view = 2131297837;

    /**
     * zxing_barcode_surface and zxing_viewfinder_view close the table with its two largest values,
     * 2131297843 and 2131297853. A field placed after them by name needs a value above 2131297853
     * to keep the ascending order.
     */
    public static int zxing_barcode_surface = 2131297843;
    public static int zxing_viewfinder_view = 2131297853;

}
