/*
 * Maps resource names to integer ids as public static fields, with one nested class per resource
 * type: colors, drawables, launcher mipmaps, raw files, plurals, XML files, strings and themes. A
 * caller writes a qualified name such as AppResources.string.retry instead of a bare number. The
 * outer class holds no state. Each nested class is initialized by the JVM independently, on the
 * first access to one of its fields, so reading a string id never initializes the color table. The
 * fields are not final, so they are not compile-time constants: other classes read the current
 * value at run time, the fields cannot be used as switch case labels, and any code can reassign
 * them.
 */
package com.alsario.phone;

/**
 * Resource ids of the AlsaRio Phone app, grouped by resource type.
 */
public final class AppResources {
    /**
     * Blocks instantiation of the outer class, which exists only to scope the nested id tables and
     * has no members of its own to use.
     */
    private AppResources() {}

    /**
     * Color ids. Every field in every table is a plain int, so the compiler cannot tell a color id
     * from a string or drawable id. Passing the wrong table's field to a lookup compiles, and the
     * mismatch only shows when the number is resolved at run time.
     */
    public static final class color {
        /**
         * The colors are listed in a grouped order rather than alphabetically, yet their values
         * rise with the alphabetical order of the names. For example, background is 2131099677,
         * black is 2131099682 and card_background is 2131099697, so the listing order says nothing
         * about numeric order.
         */
        public static int background = 2131099677;
        /**
         * surface, surface_elevated and surface_variant hold the consecutive values 2131100522,
         * 2131100523 and 2131100524, near the top of the color range, well above background at
         * 2131099677.
         */
        public static int surface = 2131100522;
        public static int surface_elevated = 2131100523;
        public static int surface_variant = 2131100524;
        /**
         * The on_ colors form one unbroken numeric run, from on_background at 2131100477 to
         * on_tertiary_container at 2131100487, even though the listing spreads them among the
         * other colors.
         */
        public static int on_background = 2131100477;
        public static int on_surface = 2131100484;
        public static int on_surface_variant = 2131100485;
        /**
         * primary_container (2131100496) lies numerically between primary (2131100495) and
         * primary_variant (2131100505), although primary_variant is listed before it. This again
         * follows alphabetical order rather than the listing.
         */
        public static int primary = 2131100495;
        public static int primary_variant = 2131100505;
        public static int primary_container = 2131100496;
        public static int on_primary = 2131100480;
        public static int on_primary_container = 2131100481;
        /**
         * The secondary entries follow the same pattern: secondary is 2131100508,
         * secondary_container is 2131100509 and secondary_variant is 2131100514, leaving a gap of
         * four values between the last two.
         */
        public static int secondary = 2131100508;
        public static int secondary_variant = 2131100514;
        public static int secondary_container = 2131100509;
        public static int on_secondary = 2131100482;
        public static int on_secondary_container = 2131100483;
        /**
         * tertiary (2131100531) and tertiary_container (2131100532) are adjacent, while their on_
         * counterparts sit far below them, in the on_ run at 2131100486 and 2131100487.
         */
        public static int tertiary = 2131100531;
        public static int tertiary_container = 2131100532;
        public static int on_tertiary = 2131100486;
        public static int on_tertiary_container = 2131100487;
        /**
         * This color error (2131099777) and the string error (2131886382) are separate fields with
         * separate values. The nested class name is what keeps them apart, so statically importing
         * both tables' members would make the bare name error ambiguous wherever it is used.
         */
        public static int error = 2131099777;
        public static int error_container = 2131099780;
        public static int on_error = 2131100478;
        public static int on_error_container = 2131100479;
        /**
         * white (2131100539) is the highest color id listed, and black (2131099682) is among the
         * lowest, because the values follow the alphabetical order of the names.
         */
        public static int white = 2131100539;
        public static int black = 2131099682;
        public static int success = 2131100521;
        public static int warning = 2131100538;
        public static int outline = 2131100488;
        public static int outline_variant = 2131100489;
        /**
         * The gradients are listed start before end, but each end value is one below its start:
         * gradient_end is 2131099792 and gradient_start is 2131099793. Code that sorts these ids
         * numerically therefore gets end first.
         */
        public static int gradient_start = 2131099793;
        public static int gradient_end = 2131099792;
        public static int gradient_dark_start = 2131099791;
        public static int gradient_dark_end = 2131099790;
        /**
         * nav_background, nav_selected and nav_unselected hold the consecutive values 2131100471
         * to 2131100473. They are independent of the string ids with the nav_ prefix, which live
         * in a different table.
         */
        public static int nav_background = 2131100471;
        public static int nav_selected = 2131100472;
        public static int nav_unselected = 2131100473;
        public static int card_background = 2131099697;
        public static int card_border = 2131099698;
        /**
         * shimmer_base and shimmer_highlight are adjacent at 2131100515 and 2131100516.
         */
        public static int shimmer_base = 2131100515;
        public static int shimmer_highlight = 2131100516;
        /**
         * The four player colors run consecutively from 2131100490 to 2131100493, in the same
         * order as they are listed here.
         */
        public static int player_background = 2131100490;
        public static int player_controls_bg = 2131100491;
        public static int player_progress = 2131100492;
        public static int player_progress_bg = 2131100493;
        /**
         * Shares its name with drawable.ic_launcher_background (2131231071), but the two are
         * distinct resources of different types. Referring to the wrong one still compiles,
         * because both are ints.
         */
        public static int ic_launcher_background = 2131099796;
    }

    /**
     * Drawable ids. A field holds only a number. Whether a resource with that id exists, and
     * whether it is of the type the caller expects, is decided only when the id is looked up.
     */
    public static final class drawable {
        /**
         * Values here also rise with the alphabetical order of the names. ic_play_mark
         * (2131231217) comes after ic_launcher_foreground (2131231072) and before ic_quick
         * (2131231218), even though it is listed first.
         */
        public static int ic_play_mark = 2131231217;
        /**
         * app_logo (2131230842) is the lowest drawable id listed, and alsario_splash_mark
         * (2131231459) is the highest.
         */
        public static int app_logo = 2131230842;
        public static int ic_icon_system = 2131231069;
        /**
         * The ic_stat_vpn family takes four consecutive values from 2131231220 to 2131231223, with
         * the unsuffixed name first. Replacing one of these ids affects only that entry, because
         * each field stands alone.
         */
        public static int ic_stat_vpn = 2131231220;
        public static int ic_stat_vpn_empty_halo = 2131231221;
        public static int ic_stat_vpn_offline = 2131231222;
        public static int ic_stat_vpn_outline = 2131231223;
        public static int ic_brand_vpn_status = 2131231025;
        /**
         * ic_launcher_background and ic_launcher_foreground here are adjacent at 2131231071 and
         * 2131231072. The foreground also exists as mipmap.ic_launcher_foreground with the
         * unrelated value 2131689473, so the table prefix decides which resource a caller gets.
         */
        public static int ic_launcher_background = 2131231071;
        public static int ic_launcher_foreground = 2131231072;
        public static int ic_quick = 2131231218;
        /**
         * demo_icon_background and demo_icon_foreground form an adjacent pair, 2131230930 and
         * 2131230931.
         */
        public static int demo_icon_background = 2131230930;
        public static int demo_icon_foreground = 2131230931;
        public static int alsario_splash_mark = 2131231459;
    }

    /**
     * Mipmap ids. They are listed as ic_launcher, ic_launcher_round, ic_launcher_foreground, but
     * their values 2131689472, 2131689474 and 2131689473 follow alphabetical order, so the entry
     * listed second holds the largest id.
     */
    public static final class mipmap {
        public static int ic_launcher = 2131689472;
        public static int ic_launcher_round = 2131689474;
        public static int ic_launcher_foreground = 2131689473;
    }

    /**
     * Raw resource ids. The two entries take the adjacent values 2131820545 and 2131820546. Each
     * field names one resource and carries no content itself.
     */
    public static final class raw {
        public static int isrg_root_x1 = 2131820545;
        public static int isrg_root_x2 = 2131820546;
    }

    /**
     * The only plurals id. A plurals resource is resolved together with a quantity, so the text a
     * caller receives depends on the count passed in. It is a separate resource from the
     * purchase_rent_offer strings, whose ids lie in the string table.
     */
    public static final class plurals {
        public static int purchase_rent_days = 2131755011;
    }

    /**
     * XML resource ids. They rise with the alphabetical order of the names, with a gap after
     * file_paths: 2132082690 is followed by locale_config at 2132082693.
     */
    public static final class xml {
        public static int backup_rules = 2132082688;
        public static int data_extraction_rules = 2132082689;
        public static int file_paths = 2132082690;
        public static int locale_config = 2132082693;
        public static int network_security_config = 2132082694;
    }

    /**
     * String ids, the largest table. Entries are listed alphabetically and their values ascend in
     * the same order, from about (2131886107) to year (2131887230). The values skip in places, so
     * neighbouring names need not hold neighbouring numbers.
     */
    public static final class string {
        /**
         * about and account take consecutive values 2131886107 and 2131886108, the lowest in the
         * string table.
         */
        public static int about = 2131886107;
        public static int account = 2131886108;
        public static int add_to_favorites = 2131886109;
        public static int added_to_list = 2131886110;
        /**
         * ads_skip is 2131886111 and app_name is 2131886113. The value between them belongs to no
         * field in this table.
         */
        public static int ads_skip = 2131886111;
        public static int app_name = 2131886113;
        /**
         * The app_security_ entries form title and message pairs under five middle words:
         * debugger, hooking, installer, root and tamper. Within each pair the message id is one
         * below the title id, for example root_message at 2131886121 and root_title at 2131886122.
         * blocked_policy stands alone.
         */
        public static int app_security_blocked_policy = 2131886114;
        public static int app_security_debugger_message = 2131886115;
        public static int app_security_debugger_title = 2131886116;
        public static int app_security_hooking_message = 2131886117;
        public static int app_security_hooking_title = 2131886118;
        public static int app_security_installer_message = 2131886119;
        public static int app_security_installer_title = 2131886120;
        public static int app_security_root_message = 2131886121;
        public static int app_security_root_title = 2131886122;
        public static int app_security_tamper_message = 2131886123;
        public static int app_security_tamper_title = 2131886124;
        /**
         * app_version_short (2131886125) and audio (2131886127) are separated by one unused value,
         * another skip in the ascending sequence.
         */
        public static int app_version_short = 2131886125;
        public static int audio = 2131886127;
        public static int audio_auto_description = 2131886128;
        public static int audio_language_format = 2131886129;
        public static int back = 2131886130;
        /**
         * branding_name (2131886138) is a separate field from app_name (2131886113). Changing
         * which of the two a screen uses changes which resource it resolves.
         */
        public static int branding_name = 2131886138;
        public static int broadcast_dismiss_content_description = 2131886139;
        public static int browse_loading_categories = 2131886140;
        public static int browse_subtitle = 2131886141;
        public static int browse_title = 2131886142;
        /**
         * cancel (2131886150) is independent of the other cancel-named entries, hard_reset_cancel
         * and oidc_totp_cancel, which hold their own ids.
         */
        public static int cancel = 2131886150;
        /**
         * The cast entries are consecutive up to cast_error_stream_uncastable at 2131886163, and
         * then jump to cast_stop at 2131886192.
         */
        public static int cast_casting = 2131886152;
        public static int cast_casting_to = 2131886153;
        public static int cast_error_drm = 2131886160;
        public static int cast_error_generic = 2131886161;
        public static int cast_error_server_unsupported = 2131886162;
        public static int cast_error_stream_uncastable = 2131886163;
        public static int cast_stop = 2131886192;
        public static int categories_all = 2131886202;
        public static int category_filter_all = 2131886203;
        /**
         * The cd_ entries run without a gap from cd_add_to_list (2131886204) to cd_volume
         * (2131886228). That makes 25 consecutive ids, one for each field in this run.
         */
        public static int cd_add_to_list = 2131886204;
        public static int cd_audio = 2131886205;
        /**
         * cd_back (2131886206) is distinct from back (2131886130) and common_back (2131886270).
         * The three names resolve to three different resources.
         */
        public static int cd_back = 2131886206;
        public static int cd_brightness = 2131886207;
        public static int cd_clear = 2131886208;
        public static int cd_clear_search = 2131886209;
        public static int cd_close = 2131886210;
        public static int cd_error = 2131886211;
        public static int cd_favorite = 2131886212;
        public static int cd_hide_password = 2131886213;
        public static int cd_logo = 2131886214;
        public static int cd_notifications = 2131886215;
        public static int cd_play = 2131886216;
        public static int cd_quality = 2131886217;
        public static int cd_refresh = 2131886218;
        public static int cd_remove = 2131886219;
        public static int cd_search = 2131886220;
        public static int cd_seek_backward = 2131886221;
        public static int cd_seek_forward = 2131886222;
        public static int cd_selected = 2131886223;
        public static int cd_show_password = 2131886224;
        public static int cd_subtitles = 2131886225;
        public static int cd_unlock_controls = 2131886226;
        public static int cd_verified = 2131886227;
        public static int cd_volume = 2131886228;
        /**
         * The channel_lists_ entries take 17 consecutive ids, from 2131886229 to 2131886245, and
         * channel_offline_ and channel_radio_ continue straight on from 2131886246.
         */
        public static int channel_lists_add_channel = 2131886229;
        public static int channel_lists_count = 2131886230;
        public static int channel_lists_delete_message = 2131886231;
        public static int channel_lists_delete_title = 2131886232;
        public static int channel_lists_done = 2131886233;
        public static int channel_lists_empty = 2131886234;
        public static int channel_lists_manage = 2131886235;
        public static int channel_lists_move_down = 2131886236;
        public static int channel_lists_move_up = 2131886237;
        public static int channel_lists_my_lists = 2131886238;
        public static int channel_lists_name_hint = 2131886239;
        public static int channel_lists_new = 2131886240;
        public static int channel_lists_no_channels = 2131886241;
        public static int channel_lists_not_included = 2131886242;
        public static int channel_lists_remove_channel = 2131886243;
        public static int channel_lists_rename = 2131886244;
        public static int channel_lists_title = 2131886245;
        public static int channel_offline_badge = 2131886246;
        public static int channel_offline_default = 2131886247;
        public static int channel_offline_until = 2131886248;
        public static int channel_radio_badge = 2131886249;
        public static int channel_radio_label = 2131886250;
        public static int close = 2131886255;
        /**
         * code_login_ entries run consecutively from code_login_code_expired (2131886258) to
         * code_login_waiting (2131886269).
         */
        public static int code_login_code_expired = 2131886258;
        public static int code_login_generating = 2131886259;
        public static int code_login_link_rejected = 2131886260;
        public static int code_login_regenerate = 2131886261;
        public static int code_login_still_waiting = 2131886262;
        public static int code_login_subscription_days = 2131886263;
        public static int code_login_subtitle = 2131886264;
        public static int code_login_title = 2131886265;
        public static int code_login_trial_days = 2131886266;
        public static int code_login_updating = 2131886267;
        public static int code_login_verify_failed = 2131886268;
        public static int code_login_waiting = 2131886269;
        /**
         * The common_ entries split into two runs: common_back to common_exit hold 2131886270 to
         * 2131886272, and common_hd resumes at 2131886288.
         */
        public static int common_back = 2131886270;
        public static int common_dot_separator = 2131886271;
        public static int common_exit = 2131886272;
        public static int common_hd = 2131886288;
        public static int common_more_info = 2131886289;
        public static int common_play = 2131886291;
        public static int confirm = 2131886294;
        public static int connect = 2131886295;
        public static int content_fallback_movie = 2131886296;
        public static int content_fallback_numbered = 2131886297;
        public static int continue_watching = 2131886298;
        /**
         * delete (2131886304) is followed by the detail_ run, which is unbroken from detail_added
         * (2131886306) to detail_trailer (2131886322).
         */
        public static int delete = 2131886304;
        public static int description = 2131886305;
        public static int detail_added = 2131886306;
        public static int detail_cast = 2131886307;
        public static int detail_content_rating_default = 2131886308;
        public static int detail_more_like_this = 2131886309;
        public static int detail_my_list = 2131886310;
        public static int detail_rating_label = 2131886311;
        public static int detail_read_more = 2131886312;
        public static int detail_select = 2131886313;
        public static int detail_select_stream_subtitle = 2131886314;
        public static int detail_select_stream_title = 2131886315;
        public static int detail_show_less = 2131886316;
        public static int detail_show_more = 2131886317;
        public static int detail_start_over = 2131886318;
        public static int detail_storyline = 2131886319;
        public static int detail_stream_default = 2131886320;
        public static int detail_stream_version_label = 2131886321;
        public static int detail_trailer = 2131886322;
        /**
         * The device_limit_ entries take 2131886323 to 2131886330, device_list_load_failed takes
         * 2131886331, and device_management_ continues without a gap to 2131886345.
         */
        public static int device_limit_dialog_description = 2131886323;
        public static int device_limit_dialog_title = 2131886324;
        public static int device_limit_maximum_label = 2131886325;
        public static int device_limit_pick = 2131886326;
        public static int device_limit_registered_label = 2131886327;
        public static int device_limit_replace_action = 2131886328;
        public static int device_limit_subtitle = 2131886329;
        public static int device_limit_title = 2131886330;
        public static int device_list_load_failed = 2131886331;
        public static int device_management_current_device = 2131886332;
        public static int device_management_disconnect_device_cd = 2131886333;
        public static int device_management_disconnect_dialog_message = 2131886334;
        public static int device_management_disconnect_dialog_title = 2131886335;
        public static int device_management_empty_subtitle = 2131886336;
        public static int device_management_empty_title = 2131886337;
        public static int device_management_last_active_format = 2131886338;
        public static int device_management_register_limit = 2131886339;
        public static int device_management_registered_devices = 2131886340;
        public static int device_management_remove_device_cd = 2131886341;
        public static int device_management_remove_dialog_message = 2131886342;
        public static int device_management_remove_dialog_title = 2131886343;
        public static int device_management_screen_title = 2131886344;
        public static int device_management_streaming_now = 2131886345;
        /**
         * The device_name_ and device_register_ entries continue the ascending run up to
         * device_replace_button at 2131886353.
         */
        public static int device_name_label = 2131886346;
        public static int device_name_new_label = 2131886347;
        public static int device_name_required = 2131886348;
        public static int device_name_too_short = 2131886349;
        public static int device_register_button = 2131886350;
        public static int device_register_subtitle = 2131886351;
        public static int device_register_title = 2131886352;
        public static int device_replace_button = 2131886353;
        /**
         * device_type_ holds four ids, 2131886354 to 2131886357. These are separate from the six
         * profile_device_type_ ids further down, so a caller must choose the set that matches the
         * labels it needs.
         */
        public static int device_type_phone = 2131886354;
        public static int device_type_tablet = 2131886355;
        public static int device_type_tv = 2131886356;
        public static int device_type_web = 2131886357;
        public static int devices = 2131886358;
        public static int disconnect = 2131886359;
        /**
         * drama and the drama_ entries run from 2131886360 to 2131886364, with duration following
         * at 2131886366 after one skipped value.
         */
        public static int drama = 2131886360;
        public static int drama_episode_load_failed = 2131886361;
        public static int drama_episode_number = 2131886362;
        public static int drama_feed_no_episodes = 2131886363;
        public static int drama_no_episodes_available = 2131886364;
        public static int duration = 2131886366;
        public static int embed_invalid_url = 2131886367;
        /**
         * The epg_ entries take the consecutive ids 2131886368 to 2131886379, and episode and
         * episodes follow directly.
         */
        public static int epg_auto_update = 2131886368;
        public static int epg_catchup_label = 2131886369;
        public static int epg_change_date = 2131886370;
        public static int epg_guide_button = 2131886371;
        public static int epg_live = 2131886372;
        public static int epg_loading = 2131886373;
        public static int epg_no_programming = 2131886374;
        public static int epg_title = 2131886375;
        public static int epg_today = 2131886376;
        public static int epg_watch_from_start = 2131886377;
        public static int epg_watch_live = 2131886378;
        public static int epg_watch_now = 2131886379;
        public static int episode = 2131886380;
        public static int episodes = 2131886381;
        /**
         * error (2131886382) begins the error group. The error_ entries start at 2131886384 and
         * run consecutively to error_max_secure_sessions (2131886402).
         */
        public static int error = 2131886382;
        public static int error_account_banned = 2131886384;
        public static int error_account_inactive = 2131886385;
        public static int error_account_suspended_sharing = 2131886386;
        public static int error_an_error_occurred = 2131886387;
        public static int error_auth_failed = 2131886388;
        public static int error_connection_limit_reached = 2131886389;
        public static int error_device_disconnected = 2131886390;
        public static int error_device_limit = 2131886391;
        public static int error_device_management_failed = 2131886392;
        public static int error_device_registration = 2131886393;
        public static int error_extended_license_required = 2131886394;
        public static int error_forbidden = 2131886395;
        public static int error_go_back = 2131886396;
        public static int error_insufficient_credits = 2131886398;
        public static int error_invalid_content_id = 2131886399;
        public static int error_invalid_series_id = 2131886400;
        public static int error_license_required = 2131886401;
        public static int error_max_secure_sessions = 2131886402;
        /**
         * error_network_timeout jumps to 2131886422, 20 values above the previous entry. From
         * there the error_ entries are consecutive again up to error_validation at 2131886439.
         */
        public static int error_network_timeout = 2131886422;
        public static int error_no_credentials = 2131886423;
        public static int error_not_found = 2131886424;
        public static int error_password_required = 2131886425;
        public static int error_playback = 2131886426;
        public static int error_profile_locked = 2131886427;
        public static int error_rate_limited = 2131886428;
        public static int error_reauth_required = 2131886429;
        public static int error_server = 2131886430;
        public static int error_service_unavailable = 2131886431;
        public static int error_subscription_expired = 2131886432;
        public static int error_two_factor_required = 2131886433;
        public static int error_unexpected_during_registration = 2131886434;
        public static int error_unexpected_during_removal = 2131886435;
        public static int error_unexpected_state = 2131886436;
        public static int error_unexpected_try_again = 2131886437;
        public static int error_username_required = 2131886438;
        public static int error_validation = 2131886439;
        /**
         * events and the events_ entries hold eight consecutive ids, 2131886440 to 2131886447.
         * favorites_loading then jumps to 2131886508.
         */
        public static int events = 2131886440;
        public static int events_button = 2131886441;
        public static int events_count = 2131886442;
        public static int events_empty_subtitle = 2131886443;
        public static int events_empty_title = 2131886444;
        public static int events_error = 2131886445;
        public static int events_loading = 2131886446;
        public static int events_title = 2131886447;
        public static int favorites_loading = 2131886508;
        public static int favorites_title = 2131886509;
        public static int featured = 2131886511;
        /**
         * forgot_password and its suffixed entries run consecutively from 2131886512 to
         * 2131886519.
         */
        public static int forgot_password = 2131886512;
        public static int forgot_password_email = 2131886513;
        public static int forgot_password_error = 2131886514;
        public static int forgot_password_prompt = 2131886515;
        public static int forgot_password_send = 2131886516;
        public static int forgot_password_sent = 2131886517;
        public static int forgot_password_soon = 2131886518;
        public static int forgot_password_title = 2131886519;
        /**
         * The four hard_reset_ entries follow alphabetical order: cancel 2131886520, confirm
         * 2131886521, message 2131886522 and title 2131886523.
         */
        public static int hard_reset_cancel = 2131886520;
        public static int hard_reset_confirm = 2131886521;
        public static int hard_reset_message = 2131886522;
        public static int hard_reset_title = 2131886523;
        /**
         * The home_ entries run from 2131886525 to 2131886531. home_section_live_tv is a separate
         * field from live_tv and live_tv_title.
         */
        public static int home_badge_premium = 2131886525;
        public static int home_news_section_title = 2131886526;
        public static int home_news_see_all = 2131886527;
        public static int home_section_hint_continue = 2131886528;
        public static int home_section_hint_live = 2131886529;
        public static int home_section_hint_top_rated = 2131886530;
        public static int home_section_live_tv = 2131886531;
        /**
         * invalid_credentials (2131886536) is independent of error_auth_failed (2131886388), so
         * the two can resolve to different texts.
         */
        public static int invalid_credentials = 2131886536;
        /**
         * The issue_cat_ entries take eleven consecutive ids, 2131886537 to 2131886547.
         */
        public static int issue_cat_audio = 2131886537;
        public static int issue_cat_channel_offline = 2131886538;
        public static int issue_cat_episode_not_starting = 2131886539;
        public static int issue_cat_not_starting = 2131886540;
        public static int issue_cat_other = 2131886541;
        public static int issue_cat_subtitles = 2131886542;
        public static int issue_cat_video = 2131886543;
        public static int issue_cat_video_quality = 2131886544;
        public static int issue_cat_wrong_channel_info = 2131886545;
        public static int issue_cat_wrong_content = 2131886546;
        public static int issue_cat_wrong_epg = 2131886547;
        /**
         * The kids_group_ entries hold 2131886549 to 2131886553, and language and its suffixed
         * entries follow from 2131886554 to 2131886559.
         */
        public static int kids_group_animation = 2131886549;
        public static int kids_group_disney = 2131886550;
        public static int kids_group_educational = 2131886551;
        public static int kids_group_family = 2131886552;
        public static int kids_group_recent = 2131886553;
        public static int language = 2131886554;
        public static int language_change_app = 2131886555;
        public static int language_changed = 2131886556;
        public static int language_dialog_message = 2131886557;
        public static int language_dialog_title = 2131886558;
        public static int language_restart_required = 2131886559;
        public static int later = 2131886560;
        /**
         * The library_ entries run unbroken from 2131886561 to 2131886574, and live_tv begins
         * immediately after at 2131886575.
         */
        public static int library_empty_continue_subtitle = 2131886561;
        public static int library_empty_continue_title = 2131886562;
        public static int library_empty_favorites_subtitle = 2131886563;
        public static int library_empty_favorites_title = 2131886564;
        public static int library_empty_history_subtitle = 2131886565;
        public static int library_empty_history_title = 2131886566;
        public static int library_remove_favorite_message = 2131886567;
        public static int library_remove_favorite_title = 2131886568;
        public static int library_remove_history_message = 2131886569;
        public static int library_remove_history_title = 2131886570;
        public static int library_subtitle = 2131886571;
        public static int library_title = 2131886572;
        public static int library_watched_at = 2131886573;
        public static int library_watched_percent = 2131886574;
        public static int live_tv = 2131886575;
        public static int live_tv_adjust_filters = 2131886576;
        public static int live_tv_ch_prefix = 2131886577;
        public static int live_tv_channels_count = 2131886578;
        public static int live_tv_empty_desc = 2131886579;
        public static int live_tv_loading_channels = 2131886580;
        public static int live_tv_no_channels_available = 2131886581;
        public static int live_tv_no_channels_found = 2131886582;
        public static int live_tv_search_hint = 2131886583;
        public static int live_tv_title = 2131886584;
        public static int loading = 2131886585;
        /**
         * login and the login_ entries take 2131886586 to 2131886593, logout takes 2131886594, and
         * media_check_back_later then jumps to 2131886696.
         */
        public static int login = 2131886586;
        public static int login_button = 2131886587;
        public static int login_checking_device = 2131886588;
        public static int login_error = 2131886589;
        public static int login_password_placeholder = 2131886590;
        public static int login_remember_me = 2131886591;
        public static int login_tab_code = 2131886592;
        public static int login_username_placeholder = 2131886593;
        public static int logout = 2131886594;
        public static int media_check_back_later = 2131886696;
        public static int media_loading = 2131886697;
        public static int media_no_content = 2131886698;
        /**
         * media_no_results_for (2131886699) and media_search_hint (2131886701) skip one value,
         * while the remaining media_ entries stay consecutive.
         */
        public static int media_no_results_for = 2131886699;
        public static int media_search_hint = 2131886701;
        public static int media_subtitle = 2131886702;
        public static int media_tab_anime = 2131886703;
        public static int media_tab_kids = 2131886704;
        public static int media_tab_movies = 2131886705;
        public static int media_tab_tv_series = 2131886706;
        public static int media_title = 2131886707;
        public static int media_try_different = 2131886708;
        public static int movies = 2131886709;
        /**
         * The nav_ string ids run from 2131886813 to 2131886820. They share names with the nav_
         * colors but are entirely separate resources.
         */
        public static int nav_continue = 2131886813;
        public static int nav_favorites = 2131886814;
        public static int nav_history = 2131886815;
        public static int nav_home = 2131886816;
        public static int nav_library = 2131886817;
        public static int nav_live_tv = 2131886818;
        public static int nav_profile = 2131886819;
        public static int nav_search = 2131886820;
        public static int network_error = 2131886822;
        /**
         * news_badge_new through news_screen_title take 2131886823 to 2131886827, followed by the
         * next_episode and no_ entries.
         */
        public static int news_badge_new = 2131886823;
        public static int news_empty_message = 2131886824;
        public static int news_empty_title = 2131886825;
        public static int news_error_message = 2131886826;
        public static int news_screen_title = 2131886827;
        public static int next_episode = 2131886828;
        public static int no_content = 2131886829;
        public static int no_program_info = 2131886830;
        public static int no_results = 2131886831;
        public static int no_upcoming_info = 2131886832;
        /**
         * notifications_mark_all_read (2131886837) is followed by notifications_soon at
         * 2131886841, leaving three unused values within the notifications_ prefix.
         */
        public static int notifications_empty_subtitle = 2131886835;
        public static int notifications_empty_title = 2131886836;
        public static int notifications_mark_all_read = 2131886837;
        public static int notifications_soon = 2131886841;
        public static int notifications_title = 2131886842;
        /**
         * The oidc_ entries take eleven consecutive ids, 2131886851 to 2131886861, and ok follows
         * at 2131886862.
         */
        public static int oidc_error_generic = 2131886851;
        public static int oidc_error_not_allowed = 2131886852;
        public static int oidc_error_not_linked = 2131886853;
        public static int oidc_error_provider_unavailable = 2131886854;
        public static int oidc_sign_in_with = 2131886855;
        public static int oidc_totp_cancel = 2131886856;
        public static int oidc_totp_invalid = 2131886857;
        public static int oidc_totp_label = 2131886858;
        public static int oidc_totp_message = 2131886859;
        public static int oidc_totp_title = 2131886860;
        public static int oidc_totp_verify = 2131886861;
        public static int ok = 2131886862;
        /**
         * The packages_ entries run from 2131886863 to 2131886888 with no gaps, so the 26 fields
         * fill that range.
         */
        public static int packages_active_until = 2131886863;
        public static int packages_cancel_button = 2131886864;
        public static int packages_cancel_dialog_confirm = 2131886865;
        public static int packages_cancel_dialog_dismiss = 2131886866;
        public static int packages_cancel_dialog_message = 2131886867;
        /**
         * packages_cancel_dialog_message_no_date is a separate id (2131886868) from
         * packages_cancel_dialog_message (2131886867). A caller picks one of the two instead of
         * deriving one from the other.
         */
        public static int packages_cancel_dialog_message_no_date = 2131886868;
        public static int packages_cancel_dialog_title = 2131886869;
        public static int packages_cancelling = 2131886870;
        public static int packages_checkout_open_failed = 2131886871;
        public static int packages_current_subscription_title = 2131886872;
        public static int packages_duration_days = 2131886873;
        public static int packages_empty = 2131886874;
        public static int packages_error_loading = 2131886875;
        public static int packages_free_badge = 2131886876;
        public static int packages_free_success_message = 2131886877;
        public static int packages_interval_day = 2131886878;
        public static int packages_interval_month = 2131886879;
        public static int packages_interval_week = 2131886880;
        public static int packages_interval_year = 2131886881;
        public static int packages_max_devices = 2131886882;
        public static int packages_one_time = 2131886883;
        public static int packages_reactivate_button = 2131886884;
        public static int packages_reactivating = 2131886885;
        public static int packages_renew_button = 2131886886;
        public static int packages_subscribing = 2131886887;
        public static int packages_title = 2131886888;
        public static int password = 2131886889;
        public static int play = 2131886895;
        /**
         * The playback_ entries run from 2131886896 to 2131886914, and player_ continues directly
         * from 2131886915.
         */
        public static int playback_disconnected_moved = 2131886896;
        public static int playback_disconnected_provider = 2131886897;
        public static int playback_disconnected_sign_in = 2131886898;
        public static int playback_disconnected_user_stopped = 2131886899;
        public static int playback_limit_body = 2131886900;
        public static int playback_limit_close = 2131886901;
        public static int playback_limit_since = 2131886902;
        public static int playback_limit_stop_disabled = 2131886903;
        public static int playback_limit_stop_here = 2131886904;
        public static int playback_limit_title = 2131886905;
        public static int playback_limit_try_again = 2131886906;
        public static int playback_pin_locked_out = 2131886907;
        public static int playback_pin_required = 2131886908;
        public static int playback_pin_wrong = 2131886909;
        public static int playback_play_again = 2131886910;
        public static int playback_premium_required = 2131886911;
        public static int playback_see_plans = 2131886912;
        public static int playback_stream_expired = 2131886913;
        public static int playback_suspended_until = 2131886914;
        /**
         * The player_ entries end at player_video_quality_title (2131886932). popular (2131886933)
         * and premium_badge (2131886935) follow with one skipped value.
         */
        public static int player_aspect_fill = 2131886915;
        public static int player_aspect_fit = 2131886916;
        public static int player_auto = 2131886917;
        public static int player_codec_not_supported = 2131886918;
        public static int player_episode_badge = 2131886919;
        public static int player_episode_unavailable = 2131886920;
        public static int player_error = 2131886921;
        public static int player_error_session_ended = 2131886922;
        public static int player_loading = 2131886923;
        public static int player_next_episode = 2131886924;
        public static int player_no_stream = 2131886925;
        public static int player_no_stream_found = 2131886926;
        public static int player_playback_error = 2131886927;
        public static int player_position_duration = 2131886928;
        public static int player_program_item = 2131886929;
        public static int player_seek_back = 2131886930;
        public static int player_seek_forward = 2131886931;
        public static int player_video_quality_title = 2131886932;
        public static int popular = 2131886933;
        public static int premium_badge = 2131886935;
        public static int previous_episode = 2131886936;
        /**
         * The profile_ entries take one unbroken run from 2131886937 to 2131886990, which covers
         * 54 fields.
         */
        public static int profile_active_button = 2131886937;
        public static int profile_active_profile = 2131886938;
        public static int profile_add_profile = 2131886939;
        public static int profile_card_slot = 2131886940;
        public static int profile_clear_pin = 2131886941;
        public static int profile_color_label = 2131886942;
        public static int profile_current_pin_label = 2131886943;
        public static int profile_delete_profile = 2131886944;
        /**
         * The profile_device_type_ ids (2131886945 to 2131886950) are unrelated to the
         * device_type_ ids (2131886354 to 2131886357), even where a suffix appears in both sets.
         */
        public static int profile_device_type_android = 2131886945;
        public static int profile_device_type_android_tv = 2131886946;
        public static int profile_device_type_ios = 2131886947;
        public static int profile_device_type_macos = 2131886948;
        public static int profile_device_type_web = 2131886949;
        public static int profile_device_type_windows = 2131886950;
        public static int profile_edit_profile = 2131886951;
        public static int profile_expires_at_short = 2131886952;
        public static int profile_inactive_profile = 2131886953;
        public static int profile_kids_badge = 2131886954;
        public static int profile_kids_label = 2131886955;
        public static int profile_logout_confirm_message = 2131886956;
        public static int profile_logout_confirm_title = 2131886957;
        public static int profile_logout_loading = 2131886958;
        public static int profile_manage_pin = 2131886959;
        public static int profile_max_reached = 2131886960;
        public static int profile_name_label = 2131886961;
        public static int profile_name_required = 2131886962;
        public static int profile_pin_dialog_message = 2131886963;
        public static int profile_pin_disabled = 2131886964;
        public static int profile_pin_label = 2131886965;
        public static int profile_pin_rejected = 2131886966;
        public static int profile_pin_required = 2131886967;
        public static int profile_pin_unlocked = 2131886968;
        public static int profile_plan_premium = 2131886969;
        public static int profile_quick_action_favorites = 2131886970;
        public static int profile_quick_action_history = 2131886971;
        public static int profile_quick_action_link_tv = 2131886972;
        public static int profile_quick_action_packages = 2131886973;
        public static int profile_quick_action_settings = 2131886974;
        public static int profile_section_continue_watching = 2131886975;
        public static int profile_section_devices = 2131886976;
        public static int profile_section_history = 2131886977;
        public static int profile_section_profiles = 2131886978;
        public static int profile_select_button = 2131886979;
        public static int profile_selection_title = 2131886980;
        public static int profile_stat_devices_label = 2131886981;
        public static int profile_stat_plan_label = 2131886982;
        public static int profile_stat_status_label = 2131886983;
        public static int profile_status_active = 2131886984;
        public static int profile_status_inactive = 2131886985;
        public static int profile_this_device = 2131886986;
        public static int profile_use_primary_addons = 2131886987;
        public static int profile_verify_pin_message = 2131886988;
        public static int profile_verify_pin_title = 2131886989;
        public static int profile_watched_percent_v2 = 2131886990;
        /**
         * The purchase_ strings take 2131886991 to 2131887003. They are looked up as single
         * strings, whereas purchase_rent_days is a plurals id in its own table.
         */
        public static int purchase_buy_offer = 2131886991;
        /**
         * purchase_close is distinct from close (2131886255) and playback_limit_close
         * (2131886901), so each screen's close label can be changed on its own.
         */
        public static int purchase_close = 2131886992;
        public static int purchase_failed = 2131886993;
        public static int purchase_open_checkout = 2131886994;
        public static int purchase_rent_offer = 2131886995;
        public static int purchase_rent_offer_short = 2131886996;
        public static int purchase_rented_until = 2131886997;
        public static int purchase_required_body = 2131886998;
        public static int purchase_required_title = 2131886999;
        public static int purchase_timeout = 2131887000;
        public static int purchase_total = 2131887001;
        public static int purchase_total_with_tax = 2131887002;
        public static int purchase_waiting_payment = 2131887003;
        public static int push_channel_general = 2131887004;
        public static int quality = 2131887005;
        public static int quality_auto_description = 2131887006;
        public static int rating = 2131887009;
        public static int recently_added = 2131887010;
        public static int remove = 2131887011;
        /**
         * The remove_device_ entries form four consecutive ids, 2131887012 to 2131887015, and are
         * separate from device_management_remove_device_cd.
         */
        public static int remove_device_action = 2131887012;
        public static int remove_device_error = 2131887013;
        public static int remove_device_progress = 2131887014;
        public static int remove_device_success = 2131887015;
        public static int remove_from_favorites = 2131887016;
        /**
         * report_issue_ takes 2131887017 to 2131887020, and retry (2131887021) is followed by save
         * at 2131887029 after a skip of seven values.
         */
        public static int report_issue_description_hint = 2131887017;
        public static int report_issue_send = 2131887018;
        public static int report_issue_sent = 2131887019;
        public static int report_issue_title = 2131887020;
        public static int retry = 2131887021;
        public static int save = 2131887029;
        /**
         * The scan_device_ entries occupy fourteen consecutive ids, 2131887030 to 2131887043.
         */
        public static int scan_device_code_label = 2131887030;
        public static int scan_device_confirm_message = 2131887031;
        public static int scan_device_confirm_title = 2131887032;
        public static int scan_device_error_title = 2131887033;
        public static int scan_device_hint = 2131887034;
        public static int scan_device_manual_entry = 2131887035;
        public static int scan_device_manual_entry_subtitle = 2131887036;
        public static int scan_device_manual_entry_title = 2131887037;
        public static int scan_device_no_camera = 2131887038;
        public static int scan_device_open_settings = 2131887039;
        public static int scan_device_permission_denied = 2131887040;
        public static int scan_device_pin_label = 2131887041;
        public static int scan_device_success = 2131887042;
        public static int scan_device_title = 2131887043;
        /**
         * search and the search_ entries run from 2131887044 to 2131887056 with one skip:
         * search_for_content is 2131887052 and search_movies_series is 2131887054.
         */
        public static int search = 2131887044;
        public static int search_failed = 2131887045;
        public static int search_filter_any = 2131887046;
        public static int search_filter_clear = 2131887047;
        public static int search_filter_genre = 2131887048;
        public static int search_filter_language = 2131887049;
        public static int search_filter_year = 2131887050;
        public static int search_find_placeholder = 2131887051;
        public static int search_for_content = 2131887052;
        public static int search_movies_series = 2131887054;
        public static int search_no_match = 2131887055;
        public static int search_tab_all = 2131887056;
        public static int season = 2131887060;
        public static int section_items_count = 2131887061;
        public static int section_rail_continue_watching = 2131887062;
        public static int section_rail_recently_added = 2131887063;
        /**
         * secure_access_ takes 2131887064 to 2131887071. It is followed directly by the security_
         * entries, which are separate from the app_security_ entries near the start of the table.
         */
        public static int secure_access_connecting = 2131887064;
        public static int secure_access_failed = 2131887065;
        public static int secure_access_inactive_message = 2131887066;
        public static int secure_access_inactive_title = 2131887067;
        public static int secure_access_managed_by_server = 2131887068;
        public static int secure_access_reconnect = 2131887069;
        public static int secure_access_reconnecting = 2131887070;
        public static int secure_access_session_lost = 2131887071;
        public static int security_debug_app_detected = 2131887072;
        public static int security_debug_block_message = 2131887073;
        public static int security_detected_app_item = 2131887074;
        public static int security_detected_apps = 2131887075;
        public static int security_exit_application = 2131887076;
        public static int security_footer_message = 2131887077;
        public static int security_how_to_use = 2131887078;
        public static int security_steps = 2131887079;
        public static int see_all = 2131887080;
        /**
         * series and the series_ entries run from 2131887082 to 2131887092, and server_error
         * follows at 2131887093.
         */
        public static int series = 2131887082;
        public static int series_episode_label = 2131887083;
        public static int series_episodes = 2131887084;
        public static int series_episodes_not_available = 2131887085;
        public static int series_episodes_unavailable_desc = 2131887086;
        public static int series_loading = 2131887087;
        public static int series_no_episodes = 2131887088;
        public static int series_play_first = 2131887089;
        public static int series_season_label = 2131887090;
        public static int series_seasons_count = 2131887091;
        public static int series_synopsis = 2131887092;
        public static int server_error = 2131887093;
        /**
         * settings (2131887094) opens the settings_ run, which continues without a gap to
         * settings_vpn_subtitle at 2131887158.
         */
        public static int settings = 2131887094;
        public static int settings_app_theme_default = 2131887095;
        public static int settings_app_theme_subtitle = 2131887096;
        public static int settings_app_theme_title = 2131887097;
        public static int settings_audio_language_title = 2131887098;
        public static int settings_autoplay_subtitle = 2131887099;
        public static int settings_autoplay_title = 2131887100;
        public static int settings_cache_cleared = 2131887101;
        public static int settings_clear_cache_subtitle = 2131887102;
        public static int settings_clear_cache_title = 2131887103;
        public static int settings_live_tv_mode_title = 2131887104;
        public static int settings_news_subtitle = 2131887105;
        public static int settings_news_title = 2131887106;
        public static int settings_open_source_licenses_subtitle = 2131887107;
        public static int settings_open_source_licenses_title = 2131887108;
        public static int settings_privacy_policy_subtitle = 2131887109;
        public static int settings_privacy_policy_title = 2131887110;
        /**
         * The settings_profiles_ entries are independent of the profile_ entries. For example,
         * settings_profiles_use_primary_addons (2131887142) and profile_use_primary_addons
         * (2131886987) are two resources.
         */
        public static int settings_profiles_active = 2131887111;
        public static int settings_profiles_add = 2131887112;
        public static int settings_profiles_adult_pin = 2131887113;
        public static int settings_profiles_adult_pin_field = 2131887114;
        public static int settings_profiles_adult_pin_remove = 2131887115;
        public static int settings_profiles_adult_pin_row_subtitle = 2131887116;
        public static int settings_profiles_adult_pin_title = 2131887117;
        public static int settings_profiles_adult_pin_verify_action = 2131887118;
        public static int settings_profiles_adult_pin_verify_field = 2131887119;
        public static int settings_profiles_adult_pin_verify_title = 2131887120;
        public static int settings_profiles_color = 2131887121;
        public static int settings_profiles_create_title = 2131887122;
        public static int settings_profiles_current_pin_field = 2131887123;
        public static int settings_profiles_delete = 2131887124;
        public static int settings_profiles_delete_message = 2131887125;
        public static int settings_profiles_delete_title = 2131887126;
        public static int settings_profiles_edit = 2131887127;
        public static int settings_profiles_edit_title = 2131887128;
        public static int settings_profiles_empty = 2131887129;
        public static int settings_profiles_locked = 2131887130;
        public static int settings_profiles_name = 2131887131;
        public static int settings_profiles_new_pin_field = 2131887132;
        public static int settings_profiles_pin = 2131887133;
        public static int settings_profiles_pin_field = 2131887134;
        public static int settings_profiles_pin_title = 2131887135;
        public static int settings_profiles_primary = 2131887136;
        public static int settings_profiles_remove_pin = 2131887137;
        public static int settings_profiles_subtitle = 2131887138;
        public static int settings_profiles_title = 2131887139;
        public static int settings_profiles_unlocked = 2131887140;
        public static int settings_profiles_unprotected = 2131887141;
        public static int settings_profiles_use_primary_addons = 2131887142;
        public static int settings_profiles_verify_pin_action = 2131887143;
        public static int settings_profiles_verify_pin_title = 2131887144;
        public static int settings_quality_auto_value = 2131887145;
        public static int settings_section_application = 2131887146;
        public static int settings_section_information = 2131887147;
        public static int settings_section_news = 2131887148;
        public static int settings_section_playback = 2131887149;
        public static int settings_section_profiles = 2131887150;
        public static int settings_section_storage = 2131887151;
        public static int settings_subtitles_toggle_subtitle = 2131887152;
        public static int settings_subtitles_toggle_title = 2131887153;
        public static int settings_title = 2131887154;
        public static int settings_unknown_value = 2131887155;
        public static int settings_version_build = 2131887156;
        public static int settings_video_quality_title = 2131887157;
        public static int settings_vpn_subtitle = 2131887158;
        /**
         * The setup_wizard_ entries take 2131887159 to 2131887172, and splash_subtitle then jumps
         * to 2131887175.
         */
        public static int setup_wizard_continue = 2131887159;
        public static int setup_wizard_finish = 2131887160;
        public static int setup_wizard_live_tv_classic_subtitle = 2131887161;
        public static int setup_wizard_live_tv_classic_title = 2131887162;
        public static int setup_wizard_live_tv_immersive_subtitle = 2131887163;
        public static int setup_wizard_live_tv_immersive_title = 2131887164;
        public static int setup_wizard_live_tv_subtitle = 2131887165;
        public static int setup_wizard_live_tv_title = 2131887166;
        public static int setup_wizard_pin_subtitle = 2131887167;
        public static int setup_wizard_pin_title = 2131887168;
        public static int setup_wizard_profile_subtitle = 2131887169;
        public static int setup_wizard_profile_title = 2131887170;
        public static int setup_wizard_set_pin = 2131887171;
        public static int setup_wizard_skip = 2131887172;
        public static int splash_subtitle = 2131887175;
        /**
         * subtitles, subtitles_disable and subtitles_off_short are consecutive from 2131887180 to
         * 2131887182. They are separate from cd_subtitles and the settings_subtitles_ entries.
         */
        public static int subtitles = 2131887180;
        public static int subtitles_disable = 2131887181;
        public static int subtitles_off_short = 2131887182;
        public static int switch_profile = 2131887184;
        /**
         * The type_ entries take 2131887190 to 2131887192, followed by unknown_error and the
         * update_ run.
         */
        public static int type_live = 2131887190;
        public static int type_movie = 2131887191;
        public static int type_series = 2131887192;
        public static int unknown_error = 2131887193;
        /**
         * The update_ entries run consecutively from 2131887194 to 2131887206.
         */
        public static int update_available = 2131887194;
        public static int update_download_error_message = 2131887195;
        public static int update_downloaded_file_missing = 2131887196;
        public static int update_downloading = 2131887197;
        public static int update_install = 2131887198;
        public static int update_install_cancelled = 2131887199;
        public static int update_install_launch_failed = 2131887200;
        public static int update_integrity_failed = 2131887201;
        public static int update_message = 2131887202;
        public static int update_now = 2131887203;
        public static int update_open_settings = 2131887204;
        public static int update_starting_download = 2131887205;
        public static int update_unknown_sources = 2131887206;
        public static int username = 2131887207;
        public static int version = 2131887210;
        /**
         * The vpn_ entries take 2131887211 to 2131887228 without gaps, after username at
         * 2131887207 and version at 2131887210.
         */
        public static int vpn_engine_install_action = 2131887211;
        public static int vpn_engine_missing_body = 2131887212;
        public static int vpn_engine_missing_status = 2131887213;
        public static int vpn_error_credentials_required = 2131887214;
        public static int vpn_error_permission_denied = 2131887215;
        public static int vpn_error_service_unavailable = 2131887216;
        public static int vpn_error_start_failed = 2131887217;
        public static int vpn_no_servers_configured = 2131887218;
        public static int vpn_not_available = 2131887219;
        public static int vpn_openvpn_status = 2131887220;
        public static int vpn_server_label = 2131887221;
        public static int vpn_status_connected = 2131887222;
        public static int vpn_status_connecting = 2131887223;
        public static int vpn_status_disconnected = 2131887224;
        public static int vpn_status_error = 2131887225;
        public static int vpn_wireguard_connect = 2131887226;
        public static int vpn_wireguard_disconnect = 2131887227;
        public static int vpn_wireguard_tunnel_status = 2131887228;
        /**
         * year holds the highest string id, 2131887230, which keeps the table's ascending order
         * through to its last entry.
         */
        public static int year = 2131887230;
    }

    /**
     * Theme ids. The three styles take the consecutive values 2131952355 to 2131952357 in the same
     * alphabetical order as the other tables.
     */
    public static final class style {
        public static int Theme_AlsaRio = 2131952355;
        public static int Theme_AlsaRio_Player = 2131952356;
        public static int Theme_AlsaRio_SplashScreen = 2131952357;
    }
}
