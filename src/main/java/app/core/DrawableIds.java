/*
 * Holds int identifiers for drawable images as public constants, one per name, grouped by name
 * prefix and listed in name order, with values that rise in that same order. Every field except
 * ic_android is initialized with a literal, which makes it a compile-time constant. Code that
 * reads such a field gets the number copied in when that code is compiled, so a change here
 * reaches those callers only after they are recompiled. ic_android is a blank final that the
 * static block at the end assigns, so its value is read at run time and triggers class
 * initialization. The class declares no methods.
 */
package app.core;

/**
 * Declaring the class final stops subclassing, but it still has the implicit public no-argument
 * constructor, so an instance can be created. An instance carries no state, because every field is
 * static.
 */
public final class DrawableIds {
    /**
     * The 86 abc_ fields run without a gap from 0x7f080007 to 0x7f08005c. Within this group, a
     * field's value is the first value plus the field's position. For example,
     * abc_btn_check_material is the fourth field, so its value is 0x7f080007 + 3 = 0x7f08000a.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;
    public static final int abc_action_bar_item_background_material = 0x7f080008;
    public static final int abc_btn_borderless_material = 0x7f080009;
    public static final int abc_btn_check_material = 0x7f08000a;
    public static final int abc_btn_check_material_anim = 0x7f08000b;
    /**
     * The _000 and _015 suffixes sort the same way as text and as numbers, so the two entries sit
     * at adjacent values 0x7f08000c and 0x7f08000d. No other field of this sequence lies between
     * them.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;
    public static final int abc_btn_colored_material = 0x7f08000e;
    public static final int abc_btn_default_mtrl_shape = 0x7f08000f;
    public static final int abc_btn_radio_material = 0x7f080010;
    public static final int abc_btn_radio_material_anim = 0x7f080011;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;
    /**
     * The zero-padded suffixes 00001 and 00012 keep text order equal to numeric order. The two
     * values are adjacent: 0x7f080014, then 0x7f080015.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;
    public static final int abc_cab_background_internal_bg = 0x7f080016;
    public static final int abc_cab_background_top_material = 0x7f080017;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;
    public static final int abc_control_background_material = 0x7f080019;
    public static final int abc_dialog_material_background = 0x7f08001a;
    public static final int abc_edit_text_material = 0x7f08001b;
    public static final int abc_ic_ab_back_material = 0x7f08001c;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;
    public static final int abc_ic_clear_material = 0x7f08001e;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;
    public static final int abc_ic_go_search_api_material = 0x7f080020;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;
    public static final int abc_ic_menu_overflow_material = 0x7f080023;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;
    public static final int abc_ic_search_api_material = 0x7f080027;
    public static final int abc_ic_star_black_16dp = 0x7f080028;
    public static final int abc_ic_star_black_36dp = 0x7f080029;
    public static final int abc_ic_star_black_48dp = 0x7f08002a;
    public static final int abc_ic_star_half_black_16dp = 0x7f08002b;
    public static final int abc_ic_star_half_black_36dp = 0x7f08002c;
    public static final int abc_ic_star_half_black_48dp = 0x7f08002d;
    public static final int abc_ic_voice_search_api_material = 0x7f08002e;
    public static final int abc_item_background_holo_dark = 0x7f08002f;
    public static final int abc_item_background_holo_light = 0x7f080030;
    public static final int abc_list_divider_material = 0x7f080031;
    public static final int abc_list_divider_mtrl_alpha = 0x7f080032;
    public static final int abc_list_focused_holo = 0x7f080033;
    public static final int abc_list_longpressed_holo = 0x7f080034;
    public static final int abc_list_pressed_holo_dark = 0x7f080035;
    public static final int abc_list_pressed_holo_light = 0x7f080036;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080037;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f080038;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f080039;
    public static final int abc_list_selector_disabled_holo_light = 0x7f08003a;
    public static final int abc_list_selector_holo_dark = 0x7f08003b;
    public static final int abc_list_selector_holo_light = 0x7f08003c;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003d;
    public static final int abc_popup_background_mtrl_mult = 0x7f08003e;
    public static final int abc_ratingbar_indicator_material = 0x7f08003f;
    public static final int abc_ratingbar_material = 0x7f080040;
    public static final int abc_ratingbar_small_material = 0x7f080041;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080042;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080043;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080044;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080045;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080046;
    public static final int abc_seekbar_thumb_material = 0x7f080047;
    public static final int abc_seekbar_tick_mark_material = 0x7f080048;
    public static final int abc_seekbar_track_material = 0x7f080049;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f08004a;
    public static final int abc_spinner_textfield_background_material = 0x7f08004b;
    public static final int abc_switch_thumb_material = 0x7f08004c;
    public static final int abc_switch_track_mtrl_alpha = 0x7f08004d;
    public static final int abc_tab_indicator_material = 0x7f08004e;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004f;
    public static final int abc_text_cursor_material = 0x7f080050;
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f080051;
    public static final int abc_text_select_handle_left_mtrl_light = 0x7f080052;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080053;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080054;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080055;
    public static final int abc_text_select_handle_right_mtrl_light = 0x7f080056;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080057;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f080058;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080059;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08005a;
    public static final int abc_textfield_search_material = 0x7f08005b;
    /**
     * abc_vector_test ends the abc_ run at 0x7f08005c. The next field jumps to 0x7f08006a, so the
     * thirteen values 0x7f08005d through 0x7f080069 belong to no field in this class. A loop that
     * steps from one group's last value to the next group's first value would pass through those
     * unnamed values.
     */
    public static final int abc_vector_test = 0x7f08005c;
    /**
     * The six appdownloader_ fields take 0x7f08006a through 0x7f08006f in order. The _night entry
     * comes directly after download_progress_bar_horizontal, at the next value.
     */
    public static final int appdownloader_action_bg = 0x7f08006a;
    public static final int appdownloader_ad_detail_download_progress = 0x7f08006b;
    public static final int appdownloader_detail_download_progress_bar_horizontal = 0x7f08006c;
    public static final int appdownloader_detail_download_success_bg = 0x7f08006d;
    public static final int appdownloader_download_progress_bar_horizontal = 0x7f08006e;
    public static final int appdownloader_download_progress_bar_horizontal_night = 0x7f08006f;
    /**
     * The eight btn_ fields fill 0x7f0800d9 to 0x7f0800e0. Name order places each _mtrl entry
     * immediately before its _animation entry, so each animation value is its still entry plus
     * one. For example, checked is 0x7f0800d9 and checked_to_unchecked is 0x7f0800da.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f0800d9;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f0800da;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f0800db;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f0800dc;
    public static final int btn_radio_off_mtrl = 0x7f0800dd;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f0800de;
    public static final int btn_radio_on_mtrl = 0x7f0800df;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f0800e0;
    /**
     * The 28 fields starting here fill 0x7f0800f3 to 0x7f08010e without a gap. The values cross
     * from 0x7f0800ff at send_background to 0x7f080100 at send_icon_blue. Because of that
     * crossing, the last two hex digits alone do not give the order of these fields; only the
     * whole int does.
     */
    public static final int com_facebook_auth_dialog_background = 0x7f0800f3;
    public static final int com_facebook_auth_dialog_cancel_background = 0x7f0800f4;
    public static final int com_facebook_auth_dialog_header_background = 0x7f0800f5;
    public static final int com_facebook_button_background = 0x7f0800f6;
    public static final int com_facebook_button_icon = 0x7f0800f7;
    public static final int com_facebook_button_icon_blue = 0x7f0800f8;
    public static final int com_facebook_button_icon_white = 0x7f0800f9;
    public static final int com_facebook_button_like_background = 0x7f0800fa;
    public static final int com_facebook_button_like_icon_selected = 0x7f0800fb;
    public static final int com_facebook_button_login_background = 0x7f0800fc;
    public static final int com_facebook_button_login_logo = 0x7f0800fd;
    public static final int com_facebook_button_login_silver_background = 0x7f0800fe;
    public static final int com_facebook_button_send_background = 0x7f0800ff;
    public static final int com_facebook_button_send_icon_blue = 0x7f080100;
    public static final int com_facebook_button_send_icon_white = 0x7f080101;
    public static final int com_facebook_close = 0x7f080102;
    public static final int com_facebook_favicon_blue = 0x7f080103;
    public static final int com_facebook_profile_picture_blank_portrait = 0x7f080104;
    public static final int com_facebook_profile_picture_blank_square = 0x7f080105;
    public static final int com_facebook_send_button_icon = 0x7f080106;
    /**
     * The black and blue tooltip entries each come as four names in the same order: background,
     * bottomnub, topnub, xout. Each blue value is therefore its black counterpart plus 4. For
     * example, black_topnub is 0x7f080109, and 0x7f080109 + 4 = 0x7f08010d, which is blue_topnub.
     */
    public static final int com_facebook_tooltip_black_background = 0x7f080107;
    public static final int com_facebook_tooltip_black_bottomnub = 0x7f080108;
    public static final int com_facebook_tooltip_black_topnub = 0x7f080109;
    public static final int com_facebook_tooltip_black_xout = 0x7f08010a;
    public static final int com_facebook_tooltip_blue_background = 0x7f08010b;
    public static final int com_facebook_tooltip_blue_bottomnub = 0x7f08010c;
    public static final int com_facebook_tooltip_blue_topnub = 0x7f08010d;
    public static final int com_facebook_tooltip_blue_xout = 0x7f08010e;
    /**
     * The 20 gdt_ fields run without a gap from 0x7f08012a to 0x7f08013d. Name order puts the
     * seven express_ entries together in the middle, at 0x7f08012f through 0x7f080135.
     */
    public static final int gdt_ic_back = 0x7f08012a;
    public static final int gdt_ic_browse = 0x7f08012b;
    public static final int gdt_ic_download = 0x7f08012c;
    public static final int gdt_ic_enter_fullscreen = 0x7f08012d;
    public static final int gdt_ic_exit_fullscreen = 0x7f08012e;
    public static final int gdt_ic_express_back_to_port = 0x7f08012f;
    public static final int gdt_ic_express_close = 0x7f080130;
    public static final int gdt_ic_express_enter_fullscreen = 0x7f080131;
    public static final int gdt_ic_express_pause = 0x7f080132;
    public static final int gdt_ic_express_play = 0x7f080133;
    /**
     * The express_ volume pair sits at 0x7f080134 and 0x7f080135. The plain volume_off and
     * volume_on pair sits further on, at 0x7f08013c and 0x7f08013d, with off before on in both
     * pairs.
     */
    public static final int gdt_ic_express_volume_off = 0x7f080134;
    public static final int gdt_ic_express_volume_on = 0x7f080135;
    public static final int gdt_ic_pause = 0x7f080136;
    public static final int gdt_ic_play = 0x7f080137;
    public static final int gdt_ic_progress_thumb_normal = 0x7f080138;
    public static final int gdt_ic_replay = 0x7f080139;
    public static final int gdt_ic_seekbar_background = 0x7f08013a;
    public static final int gdt_ic_seekbar_progress = 0x7f08013b;
    public static final int gdt_ic_volume_off = 0x7f08013c;
    public static final int gdt_ic_volume_on = 0x7f08013d;
    /**
     * green_round_bg takes the next value after the gdt_ run, 0x7f08013e. The following field's
     * value comes from the static block rather than from this declaration.
     */
    public static final int green_round_bg = 0x7f08013e;
    /**
     * This field is declared without a value and must be assigned exactly once, in the static
     * block below, before class initialization ends. Because it is not a constant expression, it
     * cannot be used as a switch case label and is not copied into callers at compile time. Any
     * read of it goes through the field and initializes DrawableIds first.
     */
    public static final int ic_android;
    /**
     * ic_close is 0x7f080156, eleven past ic_android's 0x7f08014b. ic_launcher then jumps 28
     * further, to 0x7f080172. These single entries have no neighbour at the next value.
     */
    public static final int ic_close = 0x7f080156;
    public static final int ic_launcher = 0x7f080172;
    /**
     * The icon_ names sort after every ic_ name, because '_' comes before 'o' in character order.
     * The rising values 0x7f080172 (ic_launcher), 0x7f0801a7 (icon_ad) and 0x7f0801f4 (icon_tt_ad)
     * follow that same order.
     */
    public static final int icon_ad = 0x7f0801a7;
    public static final int icon_tt_ad = 0x7f0801f4;
    /**
     * The 77 ksad_ fields run without a gap from 0x7f080213 to 0x7f08025f, so within this group
     * each value is one more than the field before it.
     */
    public static final int ksad_ad_dislike_bottom = 0x7f080213;
    public static final int ksad_ad_dislike_gray = 0x7f080214;
    public static final int ksad_ad_dislike_white = 0x7f080215;
    public static final int ksad_ad_label_black = 0x7f080216;
    public static final int ksad_ad_label_gray = 0x7f080217;
    public static final int ksad_ad_label_immerse = 0x7f080218;
    public static final int ksad_ad_label_white = 0x7f080219;
    public static final int ksad_ad_label_white_padding = 0x7f08021a;
    public static final int ksad_app_download_icon = 0x7f08021b;
    public static final int ksad_app_score_gray = 0x7f08021c;
    public static final int ksad_app_score_half = 0x7f08021d;
    public static final int ksad_app_score_yellow = 0x7f08021e;
    public static final int ksad_content_gray_bg = 0x7f08021f;
    public static final int ksad_content_no_data = 0x7f080220;
    public static final int ksad_content_no_network = 0x7f080221;
    public static final int ksad_default_app_icon = 0x7f080222;
    public static final int ksad_draw_bottom_bg = 0x7f080223;
    public static final int ksad_draw_card_close = 0x7f080224;
    public static final int ksad_draw_card_white_bg = 0x7f080225;
    public static final int ksad_draw_concert_light_bg = 0x7f080226;
    public static final int ksad_draw_convert_light_press = 0x7f080227;
    public static final int ksad_draw_convert_light_unpress = 0x7f080228;
    public static final int ksad_draw_convert_normal_bg = 0x7f080229;
    public static final int ksad_draw_download_progress = 0x7f08022a;
    public static final int ksad_feed_app_download_before_bg = 0x7f08022b;
    public static final int ksad_feed_download_progress = 0x7f08022c;
    public static final int ksad_feed_immerse_image_bg = 0x7f08022d;
    public static final int ksad_func_button_photo_share = 0x7f08022e;
    public static final int ksad_h5_detail_icon = 0x7f08022f;
    /**
     * ksad_loading and its ten numbered entries occupy the eleven values 0x7f080230 through
     * 0x7f08023a.
     */
    public static final int ksad_loading = 0x7f080230;
    /**
     * The numbered loading entries are in text order, so _10 sits between _1 and _2. As a result,
     * frame n is not 0x7f080231 + (n - 1). For n = 2, that formula gives 0x7f080232, which is
     * ksad_loading_10, while ksad_loading_2 is 0x7f080233.
     */
    public static final int ksad_loading_1 = 0x7f080231;
    public static final int ksad_loading_10 = 0x7f080232;
    public static final int ksad_loading_2 = 0x7f080233;
    public static final int ksad_loading_3 = 0x7f080234;
    public static final int ksad_loading_4 = 0x7f080235;
    public static final int ksad_loading_5 = 0x7f080236;
    public static final int ksad_loading_6 = 0x7f080237;
    public static final int ksad_loading_7 = 0x7f080238;
    public static final int ksad_loading_8 = 0x7f080239;
    public static final int ksad_loading_9 = 0x7f08023a;
    public static final int ksad_message_toast_bg = 0x7f08023b;
    public static final int ksad_notification_default_icon = 0x7f08023c;
    public static final int ksad_notification_install_bg = 0x7f08023d;
    public static final int ksad_notification_progress = 0x7f08023e;
    public static final int ksad_notification_small_icon = 0x7f08023f;
    public static final int ksad_photo_bottom_panel_bg = 0x7f080240;
    public static final int ksad_photo_default_author_icon = 0x7f080241;
    public static final int ksad_photo_like_button_normal = 0x7f080242;
    public static final int ksad_photo_like_button_selected = 0x7f080243;
    public static final int ksad_photo_more_button = 0x7f080244;
    public static final int ksad_photo_video_pause_icon = 0x7f080245;
    public static final int ksad_photo_video_play_icon = 0x7f080246;
    public static final int ksad_sdk_logo = 0x7f080247;
    public static final int ksad_video_actionbar_app_progress = 0x7f080248;
    public static final int ksad_video_actionbar_cover_bg = 0x7f080249;
    public static final int ksad_video_actionbar_cover_normal = 0x7f08024a;
    public static final int ksad_video_actionbar_cover_pressed = 0x7f08024b;
    public static final int ksad_video_actionbar_h5_bg = 0x7f08024c;
    /**
     * The _12, _16 and _20 entries take consecutive values 0x7f08024d, 0x7f08024e and 0x7f08024f,
     * not values spaced by their suffixes. Their text order matches numeric order only because all
     * three suffixes have two digits.
     */
    public static final int ksad_video_app_12_bg = 0x7f08024d;
    public static final int ksad_video_app_16_bg = 0x7f08024e;
    public static final int ksad_video_app_20_bg = 0x7f08024f;
    public static final int ksad_video_btn_bg = 0x7f080250;
    public static final int ksad_video_closedialog_bg = 0x7f080251;
    public static final int ksad_video_install_bg = 0x7f080252;
    public static final int ksad_video_page_close = 0x7f080253;
    public static final int ksad_video_play_continue_bg = 0x7f080254;
    public static final int ksad_video_progress = 0x7f080255;
    public static final int ksad_video_progress_normal = 0x7f080256;
    public static final int ksad_video_reward_icon = 0x7f080257;
    public static final int ksad_video_seek_thumb = 0x7f080258;
    public static final int ksad_video_skip_icon = 0x7f080259;
    public static final int ksad_video_sound_close = 0x7f08025a;
    public static final int ksad_video_sound_open = 0x7f08025b;
    /**
     * ksad_video_sound_selector comes right after sound_close (0x7f08025a) and sound_open
     * (0x7f08025b), at 0x7f08025c.
     */
    public static final int ksad_video_sound_selector = 0x7f08025c;
    public static final int ksad_video_water_mark_icon = 0x7f08025d;
    public static final int ksad_webview_titlebar_back = 0x7f08025e;
    public static final int ksad_webview_titlebar_back_normal = 0x7f08025f;
    /**
     * The nine messenger_ fields fill 0x7f080261 to 0x7f080269. The value 0x7f080260, between
     * ksad_webview_titlebar_back_normal and this field, has no name here.
     */
    public static final int messenger_bubble_large_blue = 0x7f080261;
    public static final int messenger_bubble_large_white = 0x7f080262;
    public static final int messenger_bubble_small_blue = 0x7f080263;
    public static final int messenger_bubble_small_white = 0x7f080264;
    public static final int messenger_button_blue_bg_round = 0x7f080265;
    public static final int messenger_button_blue_bg_selector = 0x7f080266;
    public static final int messenger_button_send_round_shadow = 0x7f080267;
    public static final int messenger_button_white_bg_round = 0x7f080268;
    public static final int messenger_button_white_bg_selector = 0x7f080269;
    /**
     * native_item_btn_bg is 0x7f08026c, which leaves 0x7f08026a and 0x7f08026b unnamed after the
     * messenger_ run.
     */
    public static final int native_item_btn_bg = 0x7f08026c;
    /**
     * The eleven notification_ fields span 0x7f08026f to 0x7f08027a but do not fill that range.
     * notify_panel_notification_icon_bg takes the next value after them, 0x7f08027b.
     */
    public static final int notification_action_background = 0x7f08026f;
    public static final int notification_bg = 0x7f080270;
    public static final int notification_bg_low = 0x7f080271;
    public static final int notification_bg_low_normal = 0x7f080272;
    public static final int notification_bg_low_pressed = 0x7f080273;
    public static final int notification_bg_normal = 0x7f080274;
    public static final int notification_bg_normal_pressed = 0x7f080275;
    public static final int notification_icon_background = 0x7f080276;
    /**
     * notification_template_icon_bg is 0x7f080278, not 0x7f080277. The value one past
     * notification_icon_background (0x7f080276) belongs to no field, so the notification_ run has
     * a gap.
     */
    public static final int notification_template_icon_bg = 0x7f080278;
    public static final int notification_template_icon_low_bg = 0x7f080279;
    public static final int notification_tile_bg = 0x7f08027a;
    public static final int notify_panel_notification_icon_bg = 0x7f08027b;
    /**
     * progressbar_dq (0x7f08027e) and the two ripple_ entries (0x7f080286, 0x7f080287) stand
     * apart, with unnamed values before each.
     */
    public static final int progressbar_dq = 0x7f08027e;
    public static final int ripple_bt_tt = 0x7f080286;
    public static final int ripple_button_background = 0x7f080287;
    /**
     * The three test_ fields take the adjacent values 0x7f0802a3 through 0x7f0802a5.
     */
    public static final int test_ad_label_gray = 0x7f0802a3;
    public static final int test_app_default_icon = 0x7f0802a4;
    public static final int test_dislike_gray = 0x7f0802a5;
    /**
     * The dark and light tooltip frames are adjacent, at 0x7f0802aa and 0x7f0802ab. 0x7f0802ac is
     * then skipped before the tt_ run.
     */
    public static final int tooltip_frame_dark = 0x7f0802aa;
    public static final int tooltip_frame_light = 0x7f0802ab;
    /**
     * The 87 tt_ fields run without a gap from 0x7f0802ad to 0x7f080303, the highest value in the
     * class. An index within this group therefore maps to 0x7f0802ad plus that index.
     */
    public static final int tt_ad_cover_btn_begin_bg = 0x7f0802ad;
    public static final int tt_ad_cover_btn_draw_begin_bg = 0x7f0802ae;
    public static final int tt_ad_download_progress_bar_horizontal = 0x7f0802af;
    public static final int tt_ad_logo = 0x7f0802b0;
    public static final int tt_ad_logo_background = 0x7f0802b1;
    public static final int tt_ad_logo_reward_full = 0x7f0802b2;
    public static final int tt_ad_logo_small = 0x7f0802b3;
    public static final int tt_ad_skip_btn_bg = 0x7f0802b4;
    public static final int tt_back_video = 0x7f0802b5;
    public static final int tt_browser_download_selector = 0x7f0802b6;
    public static final int tt_browser_progress_style = 0x7f0802b7;
    public static final int tt_circle_solid_mian = 0x7f0802b8;
    public static final int tt_close_move_detail = 0x7f0802b9;
    public static final int tt_close_move_details_normal = 0x7f0802ba;
    public static final int tt_close_move_details_pressed = 0x7f0802bb;
    public static final int tt_custom_dialog_bg = 0x7f0802bc;
    public static final int tt_detail_video_btn_bg = 0x7f0802bd;
    public static final int tt_dislike_bottom_seletor = 0x7f0802be;
    public static final int tt_dislike_cancle_bg_selector = 0x7f0802bf;
    public static final int tt_dislike_icon = 0x7f0802c0;
    public static final int tt_dislike_middle_seletor = 0x7f0802c1;
    public static final int tt_dislike_top_bg = 0x7f0802c2;
    public static final int tt_dislike_top_seletor = 0x7f0802c3;
    public static final int tt_download_corner_bg = 0x7f0802c4;
    public static final int tt_enlarge_video = 0x7f0802c5;
    public static final int tt_forward_video = 0x7f0802c6;
    public static final int tt_install_bk = 0x7f0802c7;
    public static final int tt_install_btn_bk = 0x7f0802c8;
    public static final int tt_leftbackbutton_titlebar_photo_preview = 0x7f0802c9;
    public static final int tt_leftbackicon_selector = 0x7f0802ca;
    /**
     * Each _for_dark entry here is its base entry plus one. For example, lefterbackicon_titlebar
     * is 0x7f0802cc and its _for_dark is 0x7f0802cd. Likewise, _press is 0x7f0802ce and
     * _press_for_dark is 0x7f0802cf.
     */
    public static final int tt_leftbackicon_selector_for_dark = 0x7f0802cb;
    public static final int tt_lefterbackicon_titlebar = 0x7f0802cc;
    public static final int tt_lefterbackicon_titlebar_for_dark = 0x7f0802cd;
    public static final int tt_lefterbackicon_titlebar_press = 0x7f0802ce;
    public static final int tt_lefterbackicon_titlebar_press_for_dark = 0x7f0802cf;
    /**
     * tt_mute (0x7f0802d0) and tt_unmute (0x7f0802fc) are far apart because name order separates
     * them. Only the splash_ pair sits side by side, at 0x7f0802f1 and 0x7f0802f2.
     */
    public static final int tt_mute = 0x7f0802d0;
    public static final int tt_mute_btn_bg = 0x7f0802d1;
    public static final int tt_new_pause_video = 0x7f0802d2;
    public static final int tt_new_pause_video_press = 0x7f0802d3;
    public static final int tt_new_play_video = 0x7f0802d4;
    public static final int tt_normalscreen_loading = 0x7f0802d5;
    public static final int tt_play_movebar_textpage = 0x7f0802d6;
    public static final int tt_refreshing_video_textpage = 0x7f0802d7;
    public static final int tt_refreshing_video_textpage_normal = 0x7f0802d8;
    public static final int tt_refreshing_video_textpage_pressed = 0x7f0802d9;
    public static final int tt_reward_countdown_bg = 0x7f0802da;
    public static final int tt_reward_dislike_icon = 0x7f0802db;
    public static final int tt_reward_full_new_bar_bg = 0x7f0802dc;
    public static final int tt_reward_full_new_bar_btn_bg = 0x7f0802dd;
    public static final int tt_reward_full_video_backup_btn_bg = 0x7f0802de;
    public static final int tt_reward_video_download_btn_bg = 0x7f0802df;
    public static final int tt_seek_progress = 0x7f0802e0;
    public static final int tt_seek_thumb = 0x7f0802e1;
    public static final int tt_seek_thumb_fullscreen = 0x7f0802e2;
    public static final int tt_seek_thumb_fullscreen_press = 0x7f0802e3;
    public static final int tt_seek_thumb_fullscreen_selector = 0x7f0802e4;
    public static final int tt_seek_thumb_normal = 0x7f0802e5;
    public static final int tt_seek_thumb_press = 0x7f0802e6;
    /**
     * For shadow_btn_back, the _withoutnight entry is the base plus one (0x7f0802e7, 0x7f0802e8).
     * That pattern does not hold for every pair. shadow_lefterback_titlebar is 0x7f0802ea, but its
     * _withoutnight entry is 0x7f0802ed, because the two _press entries sort between them.
     */
    public static final int tt_shadow_btn_back = 0x7f0802e7;
    public static final int tt_shadow_btn_back_withoutnight = 0x7f0802e8;
    public static final int tt_shadow_fullscreen_top = 0x7f0802e9;
    public static final int tt_shadow_lefterback_titlebar = 0x7f0802ea;
    public static final int tt_shadow_lefterback_titlebar_press = 0x7f0802eb;
    public static final int tt_shadow_lefterback_titlebar_press_withoutnight = 0x7f0802ec;
    public static final int tt_shadow_lefterback_titlebar_withoutnight = 0x7f0802ed;
    public static final int tt_shrink_fullscreen = 0x7f0802ee;
    public static final int tt_shrink_video = 0x7f0802ef;
    public static final int tt_skip_text_bg = 0x7f0802f0;
    public static final int tt_splash_mute = 0x7f0802f1;
    public static final int tt_splash_unmute = 0x7f0802f2;
    public static final int tt_star_empty_bg = 0x7f0802f3;
    public static final int tt_star_full_bg = 0x7f0802f4;
    public static final int tt_stop_movebar_textpage = 0x7f0802f5;
    public static final int tt_titlebar_close_drawable = 0x7f0802f6;
    /**
     * The titlebar close entries come in pairs, each followed by its _for_dark form at the next
     * value: 0x7f0802f6/0x7f0802f7, 0x7f0802f8/0x7f0802f9 and 0x7f0802fa/0x7f0802fb.
     */
    public static final int tt_titlebar_close_for_dark = 0x7f0802f7;
    public static final int tt_titlebar_close_press = 0x7f0802f8;
    public static final int tt_titlebar_close_press_for_dark = 0x7f0802f9;
    public static final int tt_titlebar_close_seletor = 0x7f0802fa;
    public static final int tt_titlebar_close_seletor_for_dark = 0x7f0802fb;
    public static final int tt_unmute = 0x7f0802fc;
    public static final int tt_video_black_desc_gradient = 0x7f0802fd;
    public static final int tt_video_close_drawable = 0x7f0802fe;
    public static final int tt_video_loading_progress_bar = 0x7f0802ff;
    public static final int tt_video_progress_drawable = 0x7f080300;
    public static final int tt_video_traffic_continue_play_bg = 0x7f080301;
    public static final int tt_white_lefterbackicon_titlebar = 0x7f080302;
    /**
     * This is the last field and holds the largest value, 0x7f080303.
     */
    public static final int tt_white_lefterbackicon_titlebar_press = 0x7f080303;

    static {
        // This is the single assignment that the blank final ic_android requires, made once during
        // class initialization. Its value, 0x7f08014b, falls between green_round_bg (0x7f08013e)
        // and ic_close (0x7f080156), so it keeps the rising order that the field order follows.
        ic_android = 0x7f08014b;
    }
}
