/*
 * Maps names to fixed int values: a final class made only of public static final int fields,
 * grouped by name prefix (abc_, appdownloader_, bg_, btn_, com_facebook_, gdt_, ic_, icon_, ksad_,
 * messenger_, notification_, tt_ and a few single names). Fields run in ascending name order, and
 * their values rise strictly with that order, so no two fields share a value. Most fields are set
 * by a literal, which makes them compile-time constants that the Java compiler copies into every
 * class that reads them. Thirteen are blank finals given their values in the static block at the
 * end, and reading any of them first loads and initializes this class. There is no mutable state
 * and no call order to follow.
 */
package app.core;

/**
 * Holds only static constants and no instance state, so callers read the fields through the class
 * name, as in DrawableIds2.abc_ab_share_pack_mtrl_alpha, and never need an object of this type.
 */
public final class DrawableIds2 {

    /**
     * The abc_ run steps by exactly one from 2131230727 here to 2131230812 at abc_vector_test,
     * which gives 86 fields for 86 values with no holes. A new name inserted mid-run would need a
     * value outside this range, and that would break the rule that values rise with name order.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    public static final int abc_btn_check_material_anim = 2131230731;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
    public static final int abc_btn_colored_material = 2131230734;
    public static final int abc_btn_default_mtrl_shape = 2131230735;
    public static final int abc_btn_radio_material = 2131230736;
    public static final int abc_btn_radio_material_anim = 2131230737;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
    /**
     * Name suffixes say nothing about value offsets: _00001 is 2131230740 and _00012 is
     * 2131230741, only one apart. The number for one of these frames cannot be computed from the
     * other by way of its suffix.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
    public static final int abc_cab_background_internal_bg = 2131230742;
    public static final int abc_cab_background_top_material = 2131230743;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
    public static final int abc_control_background_material = 2131230745;
    public static final int abc_dialog_material_background = 2131230746;
    public static final int abc_edit_text_material = 2131230747;
    public static final int abc_ic_ab_back_material = 2131230748;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
    public static final int abc_ic_clear_material = 2131230750;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
    public static final int abc_ic_go_search_api_material = 2131230752;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_overflow_material = 2131230755;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
    public static final int abc_ic_search_api_material = 2131230759;
    public static final int abc_ic_star_black_16dp = 2131230760;
    public static final int abc_ic_star_black_36dp = 2131230761;
    public static final int abc_ic_star_black_48dp = 2131230762;
    public static final int abc_ic_star_half_black_16dp = 2131230763;
    public static final int abc_ic_star_half_black_36dp = 2131230764;
    public static final int abc_ic_star_half_black_48dp = 2131230765;
    public static final int abc_ic_voice_search_api_material = 2131230766;
    public static final int abc_item_background_holo_dark = 2131230767;
    public static final int abc_item_background_holo_light = 2131230768;
    public static final int abc_list_divider_material = 2131230769;
    public static final int abc_list_divider_mtrl_alpha = 2131230770;
    public static final int abc_list_focused_holo = 2131230771;
    public static final int abc_list_longpressed_holo = 2131230772;
    public static final int abc_list_pressed_holo_dark = 2131230773;
    public static final int abc_list_pressed_holo_light = 2131230774;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230775;
    public static final int abc_list_selector_background_transition_holo_light = 2131230776;
    public static final int abc_list_selector_disabled_holo_dark = 2131230777;
    public static final int abc_list_selector_disabled_holo_light = 2131230778;
    public static final int abc_list_selector_holo_dark = 2131230779;
    public static final int abc_list_selector_holo_light = 2131230780;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230781;
    public static final int abc_popup_background_mtrl_mult = 2131230782;
    public static final int abc_ratingbar_indicator_material = 2131230783;
    public static final int abc_ratingbar_material = 2131230784;
    public static final int abc_ratingbar_small_material = 2131230785;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230786;
    /**
     * The same holds for _000 and _005. Their values, 2131230787 and 2131230788, are adjacent even
     * though the suffixes differ by five.
     */
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230787;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230788;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230789;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230790;
    public static final int abc_seekbar_thumb_material = 2131230791;
    public static final int abc_seekbar_tick_mark_material = 2131230792;
    public static final int abc_seekbar_track_material = 2131230793;
    public static final int abc_spinner_mtrl_am_alpha = 2131230794;
    public static final int abc_spinner_textfield_background_material = 2131230795;
    public static final int abc_switch_thumb_material = 2131230796;
    public static final int abc_switch_track_mtrl_alpha = 2131230797;
    public static final int abc_tab_indicator_material = 2131230798;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230799;
    public static final int abc_text_cursor_material = 2131230800;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230801;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230802;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230803;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230804;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230805;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230806;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230807;
    public static final int abc_textfield_default_mtrl_alpha = 2131230808;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230809;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230810;
    public static final int abc_textfield_search_material = 2131230811;
    /**
     * Ends the abc_ run at 2131230812. The next value in the class, 2131230826 on
     * appdownloader_action_bg, leaves 2131230813 through 2131230825 with no field here, so looking
     * up any of those numbers in this class finds no name.
     */
    public static final int abc_vector_test = 2131230812;


    /**
     * Six appdownloader_ fields take 2131230826 through 2131230831 in name order. That places the
     * _night variant at 2131230831, directly after its plain counterpart at 2131230830.
     */
    public static final int appdownloader_action_bg = 2131230826;
    public static final int appdownloader_ad_detail_download_progress = 2131230827;
    public static final int appdownloader_detail_download_progress_bar_horizontal = 2131230828;
    public static final int appdownloader_detail_download_success_bg = 2131230829;
    public static final int appdownloader_download_progress_bar_horizontal = 2131230830;
    public static final int appdownloader_download_progress_bar_horizontal_night = 2131230831;


    /**
     * bg_cloud at 2131230860 and bg_dialog_bottom at 2131230865 are not adjacent. The values
     * 2131230861 through 2131230864 have no field in this class.
     */
    public static final int bg_cloud = 2131230860;
    public static final int bg_dialog_bottom = 2131230865;
    /**
     * Has no initializer, so it is a blank final whose value, 2131230868, is set in the static
     * block. Because it is not a constant expression, it cannot appear as a case label in a switch
     * statement, whereas bg_dialog_bottom just above can.
     */
    public static final int bg_dialog_top_accele;
    public static final int bg_dialog_top_battery;
    public static final int bg_dialog_top_clear;
    public static final int bg_dialog_top_cooling;
    /**
     * The five bg_dialog_top_ fields receive 2131230868 through 2131230872 in the static block, in
     * the order they are declared here. They still rise right after bg_dialog_bottom's 2131230865,
     * even though their values are written further down. 2131230866 and 2131230867 have no field.
     */
    public static final int bg_dialog_top_wifi;


    /**
     * Eight btn_ fields run from 2131230937 to 2131230944 with no gap. Each still image name
     * sorts, and so numbers, next to the matching _animation name, for example btn_radio_off_mtrl
     * at 2131230941 and btn_radio_off_to_on_mtrl_animation at 2131230942.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230937;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230938;
    public static final int btn_checkbox_unchecked_mtrl = 2131230939;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230940;
    public static final int btn_radio_off_mtrl = 2131230941;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230942;
    public static final int btn_radio_on_mtrl = 2131230943;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230944;


    /**
     * A lone name at 2131230959, between the btn_ run ending at 2131230944 and the com_facebook_
     * run starting at 2131230963.
     */
    public static final int charged = 2131230959;


    /**
     * Twenty-eight com_facebook_ fields take 2131230963 through 2131230990, one apart each. The
     * tooltip black and blue sets mirror each other four by four, so each blue name sits exactly
     * four above its black twin, for example bottomnub at 2131230984 and 2131230988.
     */
    public static final int com_facebook_auth_dialog_background = 2131230963;
    public static final int com_facebook_auth_dialog_cancel_background = 2131230964;
    public static final int com_facebook_auth_dialog_header_background = 2131230965;
    public static final int com_facebook_button_background = 2131230966;
    public static final int com_facebook_button_icon = 2131230967;
    public static final int com_facebook_button_icon_blue = 2131230968;
    public static final int com_facebook_button_icon_white = 2131230969;
    public static final int com_facebook_button_like_background = 2131230970;
    public static final int com_facebook_button_like_icon_selected = 2131230971;
    public static final int com_facebook_button_login_background = 2131230972;
    public static final int com_facebook_button_login_logo = 2131230973;
    public static final int com_facebook_button_login_silver_background = 2131230974;
    public static final int com_facebook_button_send_background = 2131230975;
    public static final int com_facebook_button_send_icon_blue = 2131230976;
    public static final int com_facebook_button_send_icon_white = 2131230977;
    public static final int com_facebook_close = 2131230978;
    public static final int com_facebook_favicon_blue = 2131230979;
    public static final int com_facebook_profile_picture_blank_portrait = 2131230980;
    public static final int com_facebook_profile_picture_blank_square = 2131230981;
    public static final int com_facebook_send_button_icon = 2131230982;
    public static final int com_facebook_tooltip_black_background = 2131230983;
    public static final int com_facebook_tooltip_black_bottomnub = 2131230984;
    public static final int com_facebook_tooltip_black_topnub = 2131230985;
    public static final int com_facebook_tooltip_black_xout = 2131230986;
    public static final int com_facebook_tooltip_blue_background = 2131230987;
    public static final int com_facebook_tooltip_blue_bottomnub = 2131230988;
    public static final int com_facebook_tooltip_blue_topnub = 2131230989;
    public static final int com_facebook_tooltip_blue_xout = 2131230990;


    /**
     * Twenty gdt_ fields run from 2131231018 to 2131231037. The express_ names sort inside the
     * run, between ic_exit_fullscreen and ic_pause, which is why gdt_ic_pause lands at 2131231030
     * rather than next to gdt_ic_express_pause at 2131231026.
     */
    public static final int gdt_ic_back = 2131231018;
    public static final int gdt_ic_browse = 2131231019;
    public static final int gdt_ic_download = 2131231020;
    public static final int gdt_ic_enter_fullscreen = 2131231021;
    public static final int gdt_ic_exit_fullscreen = 2131231022;
    public static final int gdt_ic_express_back_to_port = 2131231023;
    public static final int gdt_ic_express_close = 2131231024;
    public static final int gdt_ic_express_enter_fullscreen = 2131231025;
    public static final int gdt_ic_express_pause = 2131231026;
    public static final int gdt_ic_express_play = 2131231027;
    public static final int gdt_ic_express_volume_off = 2131231028;
    public static final int gdt_ic_express_volume_on = 2131231029;
    public static final int gdt_ic_pause = 2131231030;
    public static final int gdt_ic_play = 2131231031;
    public static final int gdt_ic_progress_thumb_normal = 2131231032;
    public static final int gdt_ic_replay = 2131231033;
    public static final int gdt_ic_seekbar_background = 2131231034;
    public static final int gdt_ic_seekbar_progress = 2131231035;
    public static final int gdt_ic_volume_off = 2131231036;
    public static final int gdt_ic_volume_on = 2131231037;
    /**
     * Takes 2131231038, directly after gdt_ic_volume_on, although it has a different prefix.
     * Adjacent values therefore do not imply related names.
     */
    public static final int green_round_bg = 2131231038;

    /**
     * A blank final set to 2131231051 in the static block. Together with the literal-valued
     * ic_close at 2131231062, it shows that both kinds of field share one ascending sequence.
     */
    public static final int ic_android;
    public static final int ic_close = 2131231062;
    /**
     * Each normal/selected pair is one apart: continuous at 2131231065 and 2131231066, fast at
     * 2131231079 and 2131231080, trickle at 2131231129 and 2131231130. Selected equals normal plus
     * one only because these particular values were given, not by any rule the code enforces.
     */
    public static final int ic_continuous_normal;
    public static final int ic_continuous_selected;
    public static final int ic_fast_normal;
    public static final int ic_fast_selected;
    /**
     * As a literal-valued constant, ic_launcher's 2131231090 is copied into calling classes at
     * compile time. If the literal here changes, any class compiled against the old value keeps
     * using the old number until it is recompiled. The blank finals in this class are read at run
     * time instead.
     */
    public static final int ic_launcher = 2131231090;
    public static final int ic_trickle_normal;
    public static final int ic_trickle_selected;

    /**
     * The icon_ fields are sparse: 2131231143, 2131231150, then icon_charge_ring at 2131231157 via
     * the static block, 2131231188, 2131231218 and 2131231220. Most numbers between them have no
     * field here.
     */
    public static final int icon_ad = 2131231143;
    public static final int icon_arrow = 2131231150;
    /**
     * Blank final, set to 2131231157 in the static block, so reading it triggers class
     * initialization and it cannot be a switch case label.
     */
    public static final int icon_charge_ring;
    public static final int icon_lock_clean = 2131231188;
    public static final int icon_suopin_not = 2131231218;
    public static final int icon_tt_ad = 2131231220;


    /**
     * The ksad_ names form one unbroken run from 2131231251 here to 2131231327 at
     * ksad_webview_titlebar_back_normal, 77 fields in all. The blank lines inside the run carry no
     * meaning and do not mark gaps in the values.
     */
    public static final int ksad_ad_dislike_bottom = 2131231251;
    public static final int ksad_ad_dislike_gray = 2131231252;
    public static final int ksad_ad_dislike_white = 2131231253;
    public static final int ksad_ad_label_black = 2131231254;
    public static final int ksad_ad_label_gray = 2131231255;
    public static final int ksad_ad_label_immerse = 2131231256;
    public static final int ksad_ad_label_white = 2131231257;
    public static final int ksad_ad_label_white_padding = 2131231258;
    public static final int ksad_app_download_icon = 2131231259;
    public static final int ksad_app_score_gray = 2131231260;
    public static final int ksad_app_score_half = 2131231261;
    public static final int ksad_app_score_yellow = 2131231262;
    public static final int ksad_content_gray_bg = 2131231263;
    public static final int ksad_content_no_data = 2131231264;
    public static final int ksad_content_no_network = 2131231265;
    public static final int ksad_default_app_icon = 2131231266;
    public static final int ksad_draw_bottom_bg = 2131231267;
    public static final int ksad_draw_card_close = 2131231268;
    public static final int ksad_draw_card_white_bg = 2131231269;
    public static final int ksad_draw_concert_light_bg = 2131231270;
    public static final int ksad_draw_convert_light_press = 2131231271;
    public static final int ksad_draw_convert_light_unpress = 2131231272;
    public static final int ksad_draw_convert_normal_bg = 2131231273;
    public static final int ksad_draw_download_progress = 2131231274;
    public static final int ksad_feed_app_download_before_bg = 2131231275;
    public static final int ksad_feed_download_progress = 2131231276;
    public static final int ksad_feed_immerse_image_bg = 2131231277;

    public static final int ksad_func_button_photo_share = 2131231278;

    public static final int ksad_h5_detail_icon = 2131231279;
    public static final int ksad_loading = 2131231280;


    /**
     * Names sort as text, so _10 comes before _2: ksad_loading_1 is 2131231281, ksad_loading_10 is
     * 2131231282 and ksad_loading_2 is 2131231283. Adding N minus one to ksad_loading_1 gives
     * frame N only for N of one, so the ten frames cannot be reached by arithmetic on the suffix.
     */
    public static final int ksad_loading_1 = 2131231281;
    public static final int ksad_loading_10 = 2131231282;
    public static final int ksad_loading_2 = 2131231283;
    public static final int ksad_loading_3 = 2131231284;
    public static final int ksad_loading_4 = 2131231285;
    public static final int ksad_loading_5 = 2131231286;
    public static final int ksad_loading_6 = 2131231287;
    public static final int ksad_loading_7 = 2131231288;
    public static final int ksad_loading_8 = 2131231289;
    /**
     * ksad_loading_9 ends the loading set at 2131231290, and frame ten is not the last value. The
     * next field, ksad_message_toast_bg, continues the run at 2131231291.
     */
    public static final int ksad_loading_9 = 2131231290;


    public static final int ksad_message_toast_bg = 2131231291;
    public static final int ksad_notification_default_icon = 2131231292;
    public static final int ksad_notification_install_bg = 2131231293;
    public static final int ksad_notification_progress = 2131231294;
    public static final int ksad_notification_small_icon = 2131231295;
    public static final int ksad_photo_bottom_panel_bg = 2131231296;
    public static final int ksad_photo_default_author_icon = 2131231297;
    public static final int ksad_photo_like_button_normal = 2131231298;
    public static final int ksad_photo_like_button_selected = 2131231299;

    public static final int ksad_photo_more_button = 2131231300;
    public static final int ksad_photo_video_pause_icon = 2131231301;
    public static final int ksad_photo_video_play_icon = 2131231302;
    public static final int ksad_sdk_logo = 2131231303;
    public static final int ksad_video_actionbar_app_progress = 2131231304;
    public static final int ksad_video_actionbar_cover_bg = 2131231305;
    public static final int ksad_video_actionbar_cover_normal = 2131231306;
    public static final int ksad_video_actionbar_cover_pressed = 2131231307;
    public static final int ksad_video_actionbar_h5_bg = 2131231308;
    public static final int ksad_video_app_12_bg = 2131231309;
    public static final int ksad_video_app_16_bg = 2131231310;
    public static final int ksad_video_app_20_bg = 2131231311;
    public static final int ksad_video_btn_bg = 2131231312;
    public static final int ksad_video_closedialog_bg = 2131231313;
    public static final int ksad_video_install_bg = 2131231314;
    public static final int ksad_video_page_close = 2131231315;
    public static final int ksad_video_play_continue_bg = 2131231316;
    public static final int ksad_video_progress = 2131231317;
    public static final int ksad_video_progress_normal = 2131231318;
    public static final int ksad_video_reward_icon = 2131231319;
    public static final int ksad_video_seek_thumb = 2131231320;
    public static final int ksad_video_skip_icon = 2131231321;
    public static final int ksad_video_sound_close = 2131231322;
    public static final int ksad_video_sound_open = 2131231323;
    public static final int ksad_video_sound_selector = 2131231324;
    public static final int ksad_video_water_mark_icon = 2131231325;
    public static final int ksad_webview_titlebar_back = 2131231326;

    /**
     * Closes the ksad_ run at 2131231327. 2131231328 has no field, and the messenger_ run starts
     * at 2131231329.
     */
    public static final int ksad_webview_titlebar_back_normal = 2131231327;


    /**
     * Nine messenger_ fields run from 2131231329 to 2131231337. Within them, each _bg_round name
     * sits one below its _bg_selector twin, for example blue at 2131231333 and 2131231334.
     */
    public static final int messenger_bubble_large_blue = 2131231329;
    public static final int messenger_bubble_large_white = 2131231330;
    public static final int messenger_bubble_small_blue = 2131231331;
    public static final int messenger_bubble_small_white = 2131231332;
    public static final int messenger_button_blue_bg_round = 2131231333;
    public static final int messenger_button_blue_bg_selector = 2131231334;
    public static final int messenger_button_send_round_shadow = 2131231335;
    public static final int messenger_button_white_bg_round = 2131231336;
    public static final int messenger_button_white_bg_selector = 2131231337;


    /**
     * Single value, 2131231340. The values 2131231338 and 2131231339 after the messenger_ run, and
     * 2131231341 and 2131231342 before notification_action_background, have no field here.
     */
    public static final int native_item_btn_bg = 2131231340;


    /**
     * Eight notification_ fields run from 2131231343 to 2131231350. The run then skips 2131231351
     * and resumes below at notification_template_icon_bg.
     */
    public static final int notification_action_background = 2131231343;
    public static final int notification_bg = 2131231344;
    public static final int notification_bg_low = 2131231345;
    public static final int notification_bg_low_normal = 2131231346;
    public static final int notification_bg_low_pressed = 2131231347;
    public static final int notification_bg_normal = 2131231348;
    public static final int notification_bg_normal_pressed = 2131231349;
    public static final int notification_icon_background = 2131231350;

    /**
     * Resumes the notification_ names at 2131231352. The following fields continue one apart to
     * notify_panel_notification_icon_bg at 2131231355.
     */
    public static final int notification_template_icon_bg = 2131231352;
    public static final int notification_template_icon_low_bg = 2131231353;
    public static final int notification_tile_bg = 2131231354;
    public static final int notify_panel_notification_icon_bg = 2131231355;

    /**
     * Single value, 2131231358, with 2131231356 and 2131231357 unused here.
     */
    public static final int progressbar_dq = 2131231358;


    /**
     * The two ripple_ fields are adjacent at 2131231366 and 2131231367. ripple_bt_tt sorts first
     * because the letter t precedes u in ripple_button.
     */
    public static final int ripple_bt_tt = 2131231366;
    public static final int ripple_button_background = 2131231367;

    /**
     * Single value, 2131231381, well after the ripple_ pair.
     */
    public static final int shape_lock_circle = 2131231381;


    /**
     * Three test_ fields take 2131231395 through 2131231397.
     */
    public static final int test_ad_label_gray = 2131231395;
    public static final int test_app_default_icon = 2131231396;
    public static final int test_dislike_gray = 2131231397;

    /**
     * The dark and light frames are adjacent at 2131231402 and 2131231403.
     */
    public static final int tooltip_frame_dark = 2131231402;
    public static final int tooltip_frame_light = 2131231403;


    /**
     * The tt_ run is the longest unbroken stretch: 87 fields from 2131231405 here to 2131231491 at
     * tt_white_lefterbackicon_titlebar_press. As in the ksad_ run, blank lines between fields do
     * not mark gaps.
     */
    public static final int tt_ad_cover_btn_begin_bg = 2131231405;
    public static final int tt_ad_cover_btn_draw_begin_bg = 2131231406;
    public static final int tt_ad_download_progress_bar_horizontal = 2131231407;
    public static final int tt_ad_logo = 2131231408;
    public static final int tt_ad_logo_background = 2131231409;
    public static final int tt_ad_logo_reward_full = 2131231410;
    public static final int tt_ad_logo_small = 2131231411;
    public static final int tt_ad_skip_btn_bg = 2131231412;
    public static final int tt_back_video = 2131231413;
    public static final int tt_browser_download_selector = 2131231414;
    public static final int tt_browser_progress_style = 2131231415;
    public static final int tt_circle_solid_mian = 2131231416;
    public static final int tt_close_move_detail = 2131231417;
    public static final int tt_close_move_details_normal = 2131231418;
    public static final int tt_close_move_details_pressed = 2131231419;
    public static final int tt_custom_dialog_bg = 2131231420;
    public static final int tt_detail_video_btn_bg = 2131231421;
    public static final int tt_dislike_bottom_seletor = 2131231422;
    public static final int tt_dislike_cancle_bg_selector = 2131231423;
    public static final int tt_dislike_icon = 2131231424;
    public static final int tt_dislike_middle_seletor = 2131231425;
    public static final int tt_dislike_top_bg = 2131231426;
    public static final int tt_dislike_top_seletor = 2131231427;
    public static final int tt_download_corner_bg = 2131231428;
    public static final int tt_enlarge_video = 2131231429;
    public static final int tt_forward_video = 2131231430;
    public static final int tt_install_bk = 2131231431;
    public static final int tt_install_btn_bk = 2131231432;
    public static final int tt_leftbackbutton_titlebar_photo_preview = 2131231433;
    public static final int tt_leftbackicon_selector = 2131231434;
    public static final int tt_leftbackicon_selector_for_dark = 2131231435;

    public static final int tt_lefterbackicon_titlebar = 2131231436;

    public static final int tt_lefterbackicon_titlebar_for_dark = 2131231437;
    public static final int tt_lefterbackicon_titlebar_press = 2131231438;
    public static final int tt_lefterbackicon_titlebar_press_for_dark = 2131231439;
    /**
     * tt_mute at 2131231440 sorts before tt_mute_btn_bg at 2131231441 because a name that is a
     * prefix of another sorts first. The same rule places tt_seek_thumb ahead of its _fullscreen
     * variants.
     */
    public static final int tt_mute = 2131231440;


    public static final int tt_mute_btn_bg = 2131231441;
    public static final int tt_new_pause_video = 2131231442;
    public static final int tt_new_pause_video_press = 2131231443;
    public static final int tt_new_play_video = 2131231444;
    public static final int tt_normalscreen_loading = 2131231445;
    public static final int tt_play_movebar_textpage = 2131231446;
    public static final int tt_refreshing_video_textpage = 2131231447;
    public static final int tt_refreshing_video_textpage_normal = 2131231448;
    public static final int tt_refreshing_video_textpage_pressed = 2131231449;
    public static final int tt_reward_countdown_bg = 2131231450;
    public static final int tt_reward_dislike_icon = 2131231451;


    public static final int tt_reward_full_new_bar_bg = 2131231452;
    public static final int tt_reward_full_new_bar_btn_bg = 2131231453;
    public static final int tt_reward_full_video_backup_btn_bg = 2131231454;
    public static final int tt_reward_video_download_btn_bg = 2131231455;
    public static final int tt_seek_progress = 2131231456;
    public static final int tt_seek_thumb = 2131231457;
    public static final int tt_seek_thumb_fullscreen = 2131231458;
    public static final int tt_seek_thumb_fullscreen_press = 2131231459;
    public static final int tt_seek_thumb_fullscreen_selector = 2131231460;
    public static final int tt_seek_thumb_normal = 2131231461;
    public static final int tt_seek_thumb_press = 2131231462;

    public static final int tt_shadow_btn_back = 2131231463;

    public static final int tt_shadow_btn_back_withoutnight = 2131231464;
    public static final int tt_shadow_fullscreen_top = 2131231465;
    public static final int tt_shadow_lefterback_titlebar = 2131231466;
    public static final int tt_shadow_lefterback_titlebar_press = 2131231467;
    public static final int tt_shadow_lefterback_titlebar_press_withoutnight = 2131231468;
    public static final int tt_shadow_lefterback_titlebar_withoutnight = 2131231469;
    public static final int tt_shrink_fullscreen = 2131231470;
    public static final int tt_shrink_video = 2131231471;
    public static final int tt_skip_text_bg = 2131231472;
    public static final int tt_splash_mute = 2131231473;
    public static final int tt_splash_unmute = 2131231474;
    public static final int tt_star_empty_bg = 2131231475;
    public static final int tt_star_full_bg = 2131231476;
    public static final int tt_stop_movebar_textpage = 2131231477;
    public static final int tt_titlebar_close_drawable = 2131231478;
    public static final int tt_titlebar_close_for_dark = 2131231479;
    public static final int tt_titlebar_close_press = 2131231480;
    public static final int tt_titlebar_close_press_for_dark = 2131231481;
    public static final int tt_titlebar_close_seletor = 2131231482;
    public static final int tt_titlebar_close_seletor_for_dark = 2131231483;
    public static final int tt_unmute = 2131231484;


    public static final int tt_video_black_desc_gradient = 2131231485;
    public static final int tt_video_close_drawable = 2131231486;
    public static final int tt_video_loading_progress_bar = 2131231487;
    public static final int tt_video_progress_drawable = 2131231488;
    public static final int tt_video_traffic_continue_play_bg = 2131231489;
    public static final int tt_white_lefterbackicon_titlebar = 2131231490;
    /**
     * The largest value in the class, 2131231491. That leaves 16252156 below Integer.MAX_VALUE of
     * 2147483647, so adding offsets of that size or smaller to any field cannot overflow int.
     */
    public static final int tt_white_lefterbackicon_titlebar_press = 2131231491;

    // Assigned at class initialization, so these are not compile-time constants.
    static {
        // Each blank final above must be assigned exactly once in this block. Leaving one out,
        // assigning it twice, or also giving it an initializer at its declaration is a compile
        // error. The block runs once, top to bottom, when the class is first initialized.
        bg_dialog_top_accele = 2131230868;
        bg_dialog_top_battery = 2131230869;
        bg_dialog_top_clear = 2131230870;
        bg_dialog_top_cooling = 2131230871;
        bg_dialog_top_wifi = 2131230872;
        // ic_android gets 2131231051 here. That is below ic_close's literal 2131231062, which
        // keeps the ic_ names ascending across both kinds of field.
        ic_android = 2131231051;
        ic_continuous_normal = 2131231065;
        ic_continuous_selected = 2131231066;
        ic_fast_normal = 2131231079;
        ic_fast_selected = 2131231080;
        ic_trickle_normal = 2131231129;
        ic_trickle_selected = 2131231130;
        // The last assignment gives icon_charge_ring 2131231157. That lies between icon_arrow at
        // 2131231150 and icon_lock_clean at 2131231188, so the icon_ names stay in ascending
        // order.
        icon_charge_ring = 2131231157;
    }
}
