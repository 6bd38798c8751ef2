/*
 * Maps readable names to integer string-resource ids so that callers can write StringIds.name
 * instead of a raw number. Nearly all fields hold a literal, sorted so that the numbers rise with
 * the alphabetical order of the names; the last two instead copy their values from R.string. There
 * are no methods, so there is no call order to follow. Because no field is final, every value is
 * loaded at run time, and any code can overwrite a field; later readers then get the new id.
 */
package app.core;

// Ids of the app's string resources.
public abstract class StringIds {
    /**
     * These fields are not final, so they are not compile-time constants. A caller reads the value
     * when it runs instead of having the number built into its own code. One result is that these
     * names cannot be used as case labels in a switch statement, because a case label needs a
     * constant expression.
     */
    public static int about_maiyou = 2131755391;
    /**
     * The ids are not contiguous. about_us is 2131755392 and the next field, account, is
     * 2131755396, so three numbers are skipped. An id must never be worked out as a neighbour's
     * value plus an offset; each field has to be read by its own name.
     */
    public static int about_us = 2131755392;
    public static int account = 2131755396;
    public static int account_deletion = 2131755397;
    public static int account_hint = 2131755398;
    /**
     * add_friend (2131755404) and add_group (2131755405) are one apart, but add_rule jumps to
     * 2131755411. Adjacent names show nothing about how far apart their ids are.
     */
    public static int add_friend = 2131755404;
    public static int add_group = 2131755405;
    public static int add_rule = 2131755411;
    /**
     * From here to agc_FD0DD1D94F57432D9B43A79F2E139F3DEFAF32FD2DEAB955F17285863E78F8A5, 56 fields
     * take the 56 consecutive values 2131755412 to 2131755467. Their suffixes are kept exactly as
     * written, and code that refers to them must spell each one in full.
     */
    public static int agc_02CAC09AC82718922B7A47188A3EF7CB928CA8D0EBE456FE3A763223DC25E33E = 2131755412;
    public static int agc_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 = 2131755413;
    public static int agc_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034 = 2131755414;
    public static int agc_0DC3A56C1AC03D404A409264B0AED075A38F9EB082F5057704EA33D4B5B9B9C9 = 2131755415;
    public static int agc_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = 2131755416;
    /**
     * This suffix, starting 1F79ACBA, has no matching agc_plugin_ field. A lookup that turns an
     * agc_ name into an agc_plugin_ name with the same suffix would fail here.
     */
    public static int agc_1F79ACBA9BD8A7666759524C3052C88689CBB5873811854517CBBE65DC268EAA = 2131755417;
    public static int agc_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 2131755418;
    public static int agc_346F273384FE025F17324187A93E7E3BFB08DD081290E00F942EE066625A31DD = 2131755419;
    public static int agc_35623988AD86DCDA34F1257D6E93F34177702C6302115D897E60D38E0816CD35 = 2131755420;
    public static int agc_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 2131755421;
    public static int agc_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 = 2131755422;
    public static int agc_3FC6CD8093B4922272D7E36E11F6576A13C3767B8DFE7E7C806E0B096B233E18 = 2131755423;
    public static int agc_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 2131755424;
    public static int agc_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = 2131755425;
    public static int agc_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 = 2131755426;
    public static int agc_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB = 2131755427;
    public static int agc_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = 2131755428;
    public static int agc_55A14C88686718883C90D427958F540EC05210E430ED915D772D8F34C350D08B = 2131755429;
    public static int agc_56BB9FCDF7DAFDC12F18BE8BF765769B14E090D615353A1FF24238CC17EF2F2F = 2131755430;
    public static int agc_5B1EF301F6E8D26793B9699E972C1FE3B4563543360C2A380F9C42CED9967B7B = 2131755431;
    public static int agc_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 2131755432;
    public static int agc_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = 2131755433;
    public static int agc_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = 2131755434;
    public static int agc_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 2131755435;
    public static int agc_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = 2131755436;
    public static int agc_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = 2131755437;
    public static int agc_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 = 2131755438;
    public static int agc_7AE336DAB422A03E8E8A5A88C60ACA96939FAAC47AFC07F2870F0CAD9FB9C952 = 2131755439;
    public static int agc_82EF8D63B2BE36159522C21C4D086D73D713FEEEE73A9F1FAF569DFCE12A4EAD = 2131755440;
    public static int agc_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151 = 2131755441;
    public static int agc_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = 2131755442;
    public static int agc_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = 2131755443;
    public static int agc_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = 2131755444;
    public static int agc_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA = 2131755445;
    public static int agc_921057513A7C8EA60A9AB168E9BE65F5A2A40F47A2725FF4CDDC8793353BD4D3 = 2131755446;
    public static int agc_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 2131755447;
    public static int agc_9DC49C8F80976A4BBF66BAEB9E45411D48B9FF330496D999644E7835EBBC949C = 2131755448;
    public static int agc_A957AA80726AF0C438189B1E3703E5FF6FE072D7AEA1E90C98FC5AD863C11F19 = 2131755449;
    public static int agc_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = 2131755450;
    public static int agc_B27AF20A9C5C1AF5C9321B038A090D4201968080E00BC532C796B6B908962865 = 2131755451;
    public static int agc_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E = 2131755452;
    /**
     * This agc_ suffix, starting B9EAB77A, is also absent from the agc_plugin_ group. It is one of
     * four agc_ suffixes without a plugin partner.
     */
    public static int agc_B9EAB77AB7FDFB9A9577EEAC5B15C13D00CD198883FD8D2BCF6CD048B1DB8EAC = 2131755453;
    public static int agc_BBDF9F0726A01601D4E4BF9E72773A433618FB3F7514B54A33FF474E7DAB506D = 2131755454;
    public static int agc_BC901C8B36CDC03EBB04723478E129DF780D638FD72D54B370EA8D3B66E0F004 = 2131755455;
    public static int agc_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = 2131755456;
    public static int agc_C4330BAE8FC09BD4A959CF04DAEE8EFE115C9EDA57BA69F3289EE86FD4D9202E = 2131755457;
    public static int agc_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5 = 2131755458;
    public static int agc_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB = 2131755459;
    public static int agc_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 = 2131755460;
    public static int agc_D96112F0F656550C8068DE16CF313478D253DDAF4E18EEE01F6D94CA6DD5013F = 2131755461;
    public static int agc_E0F2A5F770721323CD9E494601CD2DD641D0544D4AD53BF2F693C48164005168 = 2131755462;
    public static int agc_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = 2131755463;
    public static int agc_EE001E9D3CDF6CA23C0A5C2EBFBC2CBC03C17F2BF79DC1B5241B449FE461874D = 2131755464;
    public static int agc_F56D9E20C47154729D3F411FD73FA2BDDF0330EB0A9873ACC352CC371FC5A767 = 2131755465;
    public static int agc_F8EBEB2E04C248348C1BA7F1864FC2965663846860E09D6B39E6EA5DE4E88862 = 2131755466;
    public static int agc_FD0DD1D94F57432D9B43A79F2E139F3DEFAF32FD2DEAB955F17285863E78F8A5 = 2131755467;
    /**
     * The agc_plugin_ group runs for 54 fields, taking 2131755468 to 2131755521 with no gaps. Many
     * suffixes repeat those of the agc_ group, but the two lists do not match one to one. This
     * group contains suffixes starting 20C39C42 and DA2F073E that the agc_ group lacks, and it
     * lacks four of the agc_ suffixes. Fields with the same suffix still have different ids:
     * 02CAC09A… is 2131755412 under agc_ and 2131755468 here.
     */
    public static int agc_plugin_02CAC09AC82718922B7A47188A3EF7CB928CA8D0EBE456FE3A763223DC25E33E = 2131755468;
    public static int agc_plugin_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 = 2131755469;
    public static int agc_plugin_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034 = 2131755470;
    public static int agc_plugin_0DC3A56C1AC03D404A409264B0AED075A38F9EB082F5057704EA33D4B5B9B9C9 = 2131755471;
    public static int agc_plugin_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = 2131755472;
    /**
     * The suffix starting 20C39C42 is found only in the agc_plugin_ group, which is why this field
     * falls between the 1DAF and 2CF9 entries without an agc_ counterpart.
     */
    public static int agc_plugin_20C39C427C0DC45EDDE623F1961B39EF8692D82E13D5C53E83B87FE9C2545BE3 = 2131755473;
    public static int agc_plugin_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 2131755474;
    public static int agc_plugin_346F273384FE025F17324187A93E7E3BFB08DD081290E00F942EE066625A31DD = 2131755475;
    public static int agc_plugin_35623988AD86DCDA34F1257D6E93F34177702C6302115D897E60D38E0816CD35 = 2131755476;
    public static int agc_plugin_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 2131755477;
    public static int agc_plugin_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 = 2131755478;
    public static int agc_plugin_3FC6CD8093B4922272D7E36E11F6576A13C3767B8DFE7E7C806E0B096B233E18 = 2131755479;
    public static int agc_plugin_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 2131755480;
    public static int agc_plugin_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = 2131755481;
    public static int agc_plugin_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 = 2131755482;
    public static int agc_plugin_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB = 2131755483;
    public static int agc_plugin_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = 2131755484;
    public static int agc_plugin_55A14C88686718883C90D427958F540EC05210E430ED915D772D8F34C350D08B = 2131755485;
    public static int agc_plugin_56BB9FCDF7DAFDC12F18BE8BF765769B14E090D615353A1FF24238CC17EF2F2F = 2131755486;
    public static int agc_plugin_5B1EF301F6E8D26793B9699E972C1FE3B4563543360C2A380F9C42CED9967B7B = 2131755487;
    public static int agc_plugin_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 2131755488;
    public static int agc_plugin_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = 2131755489;
    public static int agc_plugin_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = 2131755490;
    public static int agc_plugin_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 2131755491;
    public static int agc_plugin_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = 2131755492;
    public static int agc_plugin_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = 2131755493;
    public static int agc_plugin_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 = 2131755494;
    public static int agc_plugin_7AE336DAB422A03E8E8A5A88C60ACA96939FAAC47AFC07F2870F0CAD9FB9C952 = 2131755495;
    public static int agc_plugin_82EF8D63B2BE36159522C21C4D086D73D713FEEEE73A9F1FAF569DFCE12A4EAD = 2131755496;
    public static int agc_plugin_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151 = 2131755497;
    public static int agc_plugin_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = 2131755498;
    public static int agc_plugin_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = 2131755499;
    public static int agc_plugin_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = 2131755500;
    public static int agc_plugin_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA = 2131755501;
    public static int agc_plugin_921057513A7C8EA60A9AB168E9BE65F5A2A40F47A2725FF4CDDC8793353BD4D3 = 2131755502;
    public static int agc_plugin_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 2131755503;
    public static int agc_plugin_9DC49C8F80976A4BBF66BAEB9E45411D48B9FF330496D999644E7835EBBC949C = 2131755504;
    public static int agc_plugin_A957AA80726AF0C438189B1E3703E5FF6FE072D7AEA1E90C98FC5AD863C11F19 = 2131755505;
    public static int agc_plugin_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = 2131755506;
    public static int agc_plugin_B27AF20A9C5C1AF5C9321B038A090D4201968080E00BC532C796B6B908962865 = 2131755507;
    public static int agc_plugin_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E = 2131755508;
    public static int agc_plugin_BBDF9F0726A01601D4E4BF9E72773A433618FB3F7514B54A33FF474E7DAB506D = 2131755509;
    public static int agc_plugin_BC901C8B36CDC03EBB04723478E129DF780D638FD72D54B370EA8D3B66E0F004 = 2131755510;
    public static int agc_plugin_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = 2131755511;
    public static int agc_plugin_C4330BAE8FC09BD4A959CF04DAEE8EFE115C9EDA57BA69F3289EE86FD4D9202E = 2131755512;
    public static int agc_plugin_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5 = 2131755513;
    public static int agc_plugin_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB = 2131755514;
    public static int agc_plugin_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 = 2131755515;
    /**
     * The suffix starting DA2F073E is the second one found only in the plugin group. Its agc_
     * neighbour D96112F0 has no plugin entry at all.
     */
    public static int agc_plugin_DA2F073E06F78938166F247273729DFE465BF7E46105C13CE7CC651047BF0CA4 = 2131755516;
    public static int agc_plugin_E0F2A5F770721323CD9E494601CD2DD641D0544D4AD53BF2F693C48164005168 = 2131755517;
    public static int agc_plugin_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = 2131755518;
    public static int agc_plugin_EE001E9D3CDF6CA23C0A5C2EBFBC2CBC03C17F2BF79DC1B5241B449FE461874D = 2131755519;
    public static int agc_plugin_F8EBEB2E04C248348C1BA7F1864FC2965663846860E09D6B39E6EA5DE4E88862 = 2131755520;
    public static int agc_plugin_FD0DD1D94F57432D9B43A79F2E139F3DEFAF32FD2DEAB955F17285863E78F8A5 = 2131755521;
    /**
     * The numbering continues without a break from the last plugin id, 2131755521, to 2131755522.
     * That makes the two agc blocks and the agreement_ fields one unbroken run of numbers.
     */
    public static int agree_and_continue = 2131755522;
    public static int agreement_checkbox_prefix = 2131755523;
    public static int agreement_disagree_exit_app = 2131755524;
    public static int agreement_disagree_exit_message = 2131755525;
    public static int agreement_disagree_exit_title = 2131755526;
    public static int agreement_disagree_reconsider = 2131755527;
    public static int agreement_prefix = 2131755528;
    public static int agreement_prompt_content = 2131755529;
    public static int agreement_prompt_title = 2131755530;
    /**
     * The three allow_type_ ids (2131755531 to 2131755533) are consecutive. Code that picks among
     * them must still name each field and not add an index to the first.
     */
    public static int allow_type_allow_any = 2131755531;
    public static int allow_type_deny_any = 2131755532;
    public static int allow_type_need_confirm = 2131755533;
    public static int and = 2131755534;
    /**
     * After and (2131755534) the value jumps to 2131755538, leaving a gap of four numbers.
     */
    public static int app_title = 2131755538;
    public static int app_title_content = 2131755539;
    public static int appkit_recent_calls_tab_name = 2131755542;
    public static int appkit_show_recent_calls = 2131755543;
    public static int background_tip = 2131755552;
    public static int button_enter = 2131755558;
    public static int button_login = 2131755559;
    public static int call_nos = 2131755560;
    public static int call_notification = 2131755561;
    public static int call_time_out = 2131755569;
    public static int call_timeout = 2131755570;
    public static int cancel_account = 2131755572;
    public static int cancel_account_alert_tip = 2131755573;
    public static int cancel_account_error_msg = 2131755574;
    public static int cancel_account_successful = 2131755575;
    public static int cancel_account_tip = 2131755576;
    public static int change_style = 2131755582;
    public static int change_theme = 2131755583;
    /**
     * There is a gap of 25 here, from change_theme at 2131755583 to 2131755608. The next field,
     * chat_security_warning, jumps a further 60 to 2131755668, which shows how uneven the spacing
     * is.
     */
    public static int chat_enter_send_title = 2131755608;
    public static int chat_security_warning = 2131755668;
    public static int chat_security_warning_click_to_report = 2131755669;
    public static int chat_security_warning_report = 2131755670;
    public static int chat_settings_title = 2131755673;
    public static int common_group_chat_title = 2131755708;
    public static int common_group_empty = 2131755709;
    public static int complete_verification = 2131755716;
    public static int contact_title = 2131755752;
    public static int conversation_title = 2131755759;
    public static int conversation_title_connecting = 2131755760;
    public static int conversation_title_disconnected = 2131755761;
    public static int conversation_title_loading = 2131755763;
    public static int create_chat_room = 2131755772;
    public static int create_community = 2131755773;
    public static int create_group_chat = 2131755775;
    public static int create_live_room = 2131755776;
    public static int create_private_group = 2131755777;
    public static int debug_mode_summary = 2131755788;
    public static int demo_about_maiyou = 2131755795;
    public static int demo_about_sdk_version = 2131755796;
    public static int demo_account_tag = 2131755797;
    public static int demo_app_name = 2131755798;
    public static int demo_area_code_title = 2131755799;
    public static int demo_buying_guidelines = 2131755800;
    public static int demo_buying_tips = 2131755801;
    public static int demo_choose_avatar = 2131755802;
    public static int demo_contact_us = 2131755803;
    public static int demo_current_language = 2131755804;
    public static int demo_i_know = 2131755805;
    public static int demo_im_flagship = 2131755806;
    public static int demo_im_flagship_edition_update_tip = 2131755807;
    public static int demo_im_privacy_agree = 2131755808;
    public static int demo_im_privacy_refuse_and_exit = 2131755809;
    public static int demo_language = 2131755810;
    /**
     * Each demo_language_ name is followed by a matching _key field whose id is one higher. For
     * example, demo_language_arabic is 2131755811 and demo_language_arabic_key is 2131755812. That
     * pairing holds for the four languages listed, but it is a fact about these numbers, not a
     * rule that code can rely on elsewhere.
     */
    public static int demo_language_arabic = 2131755811;
    public static int demo_language_arabic_key = 2131755812;
    public static int demo_language_chinese = 2131755813;
    public static int demo_language_chinese_key = 2131755814;
    public static int demo_language_english = 2131755815;
    public static int demo_language_english_key = 2131755816;
    public static int demo_language_title = 2131755817;
    public static int demo_language_traditional_chinese = 2131755818;
    public static int demo_language_traditional_chinese_key = 2131755819;
    public static int demo_login_chinese_mainland = 2131755820;
    public static int demo_login_country_or_region_label = 2131755821;
    public static int demo_login_mobile_phone_number = 2131755822;
    public static int demo_login_verification_code_label = 2131755823;
    public static int demo_main_tab_settings_tab_text = 2131755824;
    public static int demo_message_read_switch_close_text = 2131755825;
    public static int demo_message_read_switch_open_text = 2131755826;
    public static int demo_message_read_switch_open_tip = 2131755827;
    public static int demo_message_read_switch_title = 2131755828;
    public static int demo_no_more_reminders = 2131755829;
    public static int demo_no_status = 2131755830;
    public static int demo_permission_camera_dialog_alert = 2131755831;
    public static int demo_permission_camera_reason = 2131755832;
    public static int demo_permission_camera_reason_title = 2131755833;
    public static int demo_permission_mic_dialog_alert = 2131755834;
    public static int demo_permission_mic_reason = 2131755835;
    public static int demo_permission_mic_reason_title = 2131755836;
    public static int demo_permission_storage_dialog_alert = 2131755837;
    public static int demo_permission_storage_reason = 2131755838;
    public static int demo_permission_storage_reason_title = 2131755839;
    public static int demo_profile_back = 2131755840;
    public static int demo_profile_detail = 2131755841;
    public static int demo_profile_edit = 2131755842;
    public static int demo_profile_user_id = 2131755843;
    public static int demo_search = 2131755844;
    public static int demo_self_detail_gender_female = 2131755845;
    public static int demo_self_detail_gender_male = 2131755846;
    public static int demo_self_detail_gender_unknown = 2131755847;
    public static int demo_self_detail_modify_gender = 2131755848;
    public static int demo_self_detail_modify_nickname = 2131755849;
    public static int demo_self_detail_modify_nickname_rule = 2131755850;
    public static int demo_self_detail_modify_signature = 2131755851;
    public static int demo_signature_tag = 2131755852;
    public static int demo_style_sub_title = 2131755853;
    public static int demo_style_title = 2131755854;
    public static int demo_tab_overseas_conversation_tab_text = 2131755855;
    public static int demo_theme_light = 2131755856;
    public static int demo_ui_sub_title = 2131755857;
    public static int demo_ui_title = 2131755858;
    public static int demo_user_status = 2131755859;
    public static int demo_user_status_switch_off_text = 2131755860;
    public static int demo_user_status_switch_on_text = 2131755861;
    public static int demo_user_status_switch_title = 2131755862;
    public static int disagree = 2131755863;
    public static int do_not_disturb_hint = 2131755868;
    public static int do_not_disturb_period = 2131755869;
    public static int duration = 2131755875;
    public static int edit_profile = 2131755876;
    public static int exit = 2131755879;
    public static int expired_login_tip = 2131755881;
    public static int failed_login_tip = 2131755885;
    public static int file_saved_to = 2131755892;
    public static int find_group = 2131755893;
    /**
     * gcm_defaultSenderId and the google_ fields below sit in the same sorted table as the app's
     * own strings. The table is sorted purely by name and gives no grouping by purpose.
     */
    public static int gcm_defaultSenderId = 2131755916;
    public static int get_verification_code = 2131755919;
    public static int get_verify_code = 2131755920;
    public static int get_verify_code_error = 2131755921;
    public static int google_api_key = 2131755922;
    public static int google_app_id = 2131755923;
    public static int google_crash_reporting_api_key = 2131755924;
    public static int google_storage_bucket = 2131755925;
    /**
     * This is the largest jump in the file: from google_storage_bucket at 2131755925 to
     * 2131756017, a gap of 92.
     */
    public static int http_error_invalid = 2131756017;
    public static int http_error_no_user = 2131756018;
    public static int http_error_password = 2131756019;
    public static int http_error_server = 2131756020;
    public static int http_error_user = 2131756021;
    public static int id_copied_success = 2131756023;
    public static int im_about_detail = 2131756024;
    public static int im_about_known = 2131756025;
    public static int im_about_subtitle_custom = 2131756026;
    public static int im_about_subtitle_mau = 2131756027;
    public static int im_about_subtitle_success = 2131756028;
    public static int im_about_subtitle_time = 2131756029;
    public static int im_about_title_custom = 2131756030;
    public static int im_about_title_mau = 2131756031;
    public static int im_about_title_success = 2131756032;
    public static int im_about_title_time = 2131756033;
    public static int im_privacy = 2131756034;
    public static int im_privacy_tips = 2131756035;
    public static int im_statement = 2131756036;
    public static int im_user_agreement = 2131756037;
    public static int input_number = 2131756043;
    public static int input_phone = 2131756044;
    public static int input_phone_code = 2131756045;
    public static int input_tip = 2131756046;
    public static int input_verification = 2131756047;
    public static int light_theme = 2131756070;
    public static int live = 2131756072;
    public static int lively_theme = 2131756073;
    public static int living = 2131756074;
    public static int login_agree_privacy_regulations = 2131756077;
    public static int login_agree_privacy_regulations_summary = 2131756078;
    public static int login_agree_self_infomation_collection_list = 2131756079;
    public static int login_agree_third_part_shared_list = 2131756080;
    public static int login_agree_user_agreement = 2131756081;
    public static int login_fail_tip = 2131756082;
    public static int login_password_tips = 2131756083;
    public static int login_sub_title = 2131756084;
    public static int login_suc_tip = 2131756085;
    public static int login_title = 2131756086;
    public static int login_user_tips = 2131756087;
    public static int logout_tip = 2131756088;
    public static int low_version = 2131756089;
    /**
     * mark_all_message_as_read_err_format and mark_all_message_as_read_succ are consecutive
     * (2131756092, 2131756093).
     */
    public static int mark_all_message_as_read_err_format = 2131756092;
    public static int mark_all_message_as_read_succ = 2131756093;
    public static int message_notification = 2131756117;
    public static int modify_account = 2131756119;
    public static int modify_birthday = 2131756120;
    public static int modify_gender = 2131756122;
    public static int modify_group_name = 2131756127;
    public static int modify_language = 2131756135;
    public static int modify_nick_name = 2131756136;
    public static int modify_phone_number = 2131756140;
    public static int modify_signature = 2131756142;
    public static int modify_theme = 2131756143;
    public static int modify_user_icon = 2131756148;
    public static int my_qr_code = 2131756188;
    public static int new_msg = 2131756190;
    public static int new_msg_notification = 2131756191;
    public static int no_app_to_open = 2131756193;
    public static int no_support_msg = 2131756195;
    public static int not_retry_more = 2131756197;
    public static int notification_settings = 2131756198;
    public static int official_website = 2131756199;
    public static int online = 2131756200;
    public static int online_fail = 2131756201;
    public static int open_with_other_app = 2131756203;
    public static int password = 2131756206;
    public static int password_login = 2131756207;
    public static int permission_camera_scan_denied = 2131756213;
    public static int permission_camera_scan_message = 2131756214;
    public static int permission_camera_scan_title = 2131756215;
    public static int permission_dialog_cancel = 2131756216;
    public static int permission_dialog_continue = 2131756217;
    public static int permission_dialog_exit = 2131756218;
    public static int permission_dialog_go_settings = 2131756219;
    public static int permission_read_photos_denied = 2131756220;
    public static int permission_read_photos_message = 2131756221;
    public static int permission_read_photos_title = 2131756222;
    public static int permission_storage_save_denied = 2131756223;
    public static int permission_storage_save_message = 2131756224;
    public static int permission_storage_save_title = 2131756225;
    public static int permission_tip = 2131756226;
    public static int phone_login_title = 2131756227;
    public static int phone_number_hint = 2131756228;
    public static int please_wait = 2131756233;
    public static int policy_update = 2131756234;
    public static int privacy_policy = 2131756235;
    public static int privacy_settings = 2131756236;
    public static int privacy_text = 2131756237;
    public static int profile = 2131756239;
    public static int project_id = 2131756250;
    public static int qrcode_hint_add_friend = 2131756254;
    public static int qrcode_hint_join_group = 2131756255;
    public static int qrcode_invalid_format = 2131756256;
    /**
     * repeat_login_tip (2131756282) follows qrcode_invalid_format (2131756256) after a gap of 26.
     */
    public static int repeat_login_tip = 2131756282;
    public static int resend_code = 2131756288;
    public static int resend_countdown = 2131756289;
    public static int save_failed = 2131756296;
    public static int save_success = 2131756297;
    public static int save_to_local = 2131756298;
    public static int scan_qr_code = 2131756301;
    public static int second = 2131756318;
    public static int select_from_album = 2131756321;
    public static int self_infomation_collection_list = 2131756322;
    public static int send_code_failed = 2131756324;
    public static int send_verify_code = 2131756329;
    public static int sending_code = 2131756332;
    public static int serious_theme = 2131756333;
    public static int settings = 2131756338;
    public static int start_conversation = 2131756343;
    public static int start_time = 2131756345;
    public static int stop_live = 2131756349;
    public static int style_classic = 2131756350;
    public static int tab_community_tab_text = 2131756354;
    public static int tab_contact_tab_text = 2131756355;
    public static int tab_conversation_tab_text = 2131756356;
    public static int tab_profile_tab_text = 2131756357;
    public static int tab_workbench_tab_text = 2131756358;
    public static int test_custom_message = 2131756363;
    public static int test_excluded_from_unread_count_action = 2131756364;
    public static int third_part_shared_list = 2131756365;
    public static int third_party_sdk_list = 2131756366;
    public static int translation_target_language = 2131756376;
    public static int unknow_error = 2131756382;
    public static int upgrade_sure = 2131756385;
    public static int user_agreement = 2131756389;
    public static int verification_code = 2131756391;
    public static int verification_code_error = 2131756392;
    public static int verification_code_sent = 2131756393;
    public static int verification_code_title = 2131756394;
    public static int verification_failed = 2131756395;
    public static int verification_hint = 2131756396;
    public static int verify_code_fail = 2131756397;
    public static int view_privacy_policy = 2131756401;
    public static int view_user_agreement = 2131756402;
    public static int warning = 2131756405;
    public static int welcome_new_user_edit_profile = 2131756406;
    public static int welcome_subtitle = 2131756407;
    /**
     * welcome_title is 2131756409, and 2131756408 is skipped after welcome_subtitle.
     */
    public static int welcome_title = 2131756409;
    /**
     * you_app holds the highest literal in the file, 2131756410. The literal ids therefore run
     * from 2131755391 on about_maiyou up to this value, rising with the order of the names.
     */
    public static int you_app = 2131756410;
    /**
     * This field and the next break both the alphabetical order and the literal pattern. Their
     * values are read from R.string when StringIds is first initialized, so they match whatever
     * R.string holds at that moment. Because the JVM initializes the whole class on first access
     * to any of its non-constant fields, these two are already set before any field can be read.
     */
    public static int mtrl_picker_toggle_to_day_selection = com.meldero.maiyou.R.string.mtrl_picker_toggle_to_day_selection;
    public static int mtrl_picker_toggle_to_year_selection = com.meldero.maiyou.R.string.mtrl_picker_toggle_to_year_selection;

    /**
     * The class is abstract, so this public constructor can only run as part of building a
     * subclass. Creating an instance adds nothing, because every field is static and shared.
     */
    public StringIds() {
    }
}
