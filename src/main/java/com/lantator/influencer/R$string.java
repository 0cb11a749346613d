/*
 * Maps each string resource name to the int ID that the Android resource system uses to find that
 * string, for calls such as Context.getString or Resources.getString. The class holds only public
 * static final int constants, so it runs no code and keeps no changing state. A caller reads a
 * field and passes its value to the framework, which resolves it against the string table packaged
 * with the app. Every value shares the 0x7f06 upper half and differs only in the low 16 bits,
 * which range from 0x0000 to 0x0244. Declaration order is not numeric order, so a field's position
 * in this list says nothing about its ID.
 */
package com.lantator.influencer;

/**
 * The class is final and has only static constant fields, so it is never subclassed and an
 * instance would carry no data. Each field is a primitive constant set from a literal, so javac
 * copies the value into every class that reads it, and the fields can serve as switch case labels.
 * A changed value here reaches a caller only after that caller is recompiled too; until then the
 * caller keeps looking up the old ID.
 */
public final class R$string {
    /**
     * The first group uses the com_facebook_ prefix and fills entries 0x000d through 0x0026 with
     * no gaps, one more per line. Under the Android ID layout, 0x7f06000d splits into the shared
     * 0x7f06 high half and the entry index 0x000d, which is 13; the next field is 14. An ID with
     * no matching entry in the packaged string table makes Resources.getString throw
     * Resources.NotFoundException. An ID that matches a different entry quietly returns the wrong
     * text.
     */
    public static final int com_facebook_choose_friends = 0x7f06000d;
    public static final int com_facebook_dialogloginactivity_ok_button = 0x7f06000e;
    public static final int com_facebook_image_download_unknown_error = 0x7f06000f;
    public static final int com_facebook_internet_permission_error_message = 0x7f060010;
    public static final int com_facebook_internet_permission_error_title = 0x7f060011;
    public static final int com_facebook_loading = 0x7f060012;
    public static final int com_facebook_loginview_cancel_action = 0x7f060013;
    public static final int com_facebook_loginview_log_in_button = 0x7f060014;
    public static final int com_facebook_loginview_log_out_action = 0x7f060015;
    public static final int com_facebook_loginview_log_out_button = 0x7f060016;
    public static final int com_facebook_loginview_logged_in_as = 0x7f060017;
    public static final int com_facebook_loginview_logged_in_using_facebook = 0x7f060018;
    public static final int com_facebook_logo_content_description = 0x7f060019;
    public static final int com_facebook_nearby = 0x7f06001a;
    public static final int com_facebook_picker_done_button_text = 0x7f06001b;
    public static final int com_facebook_placepicker_subtitle_catetory_only_format = 0x7f06001c;
    public static final int com_facebook_placepicker_subtitle_format = 0x7f06001d;
    public static final int com_facebook_placepicker_subtitle_were_here_only_format = 0x7f06001e;
    public static final int com_facebook_requesterror_password_changed = 0x7f06001f;
    public static final int com_facebook_requesterror_permissions = 0x7f060020;
    public static final int com_facebook_requesterror_reconnect = 0x7f060021;
    public static final int com_facebook_requesterror_relogin = 0x7f060022;
    public static final int com_facebook_requesterror_web_login = 0x7f060023;
    public static final int com_facebook_usersettingsfragment_log_in_button = 0x7f060024;
    public static final int com_facebook_usersettingsfragment_logged_in = 0x7f060025;
    public static final int com_facebook_usersettingsfragment_not_logged_in = 0x7f060026;
    /**
     * Three pull_to_refresh_ labels sit at 0x0027 to 0x0029, directly after the com_facebook_
     * group. The similarly named pull_to_refresh_from_bottom_ labels are declared near the end of
     * the class with far higher IDs, so the two sets are not next to each other numerically.
     */
    public static final int pull_to_refresh_pull_label = 0x7f060027;
    public static final int pull_to_refresh_refreshing_label = 0x7f060028;
    public static final int pull_to_refresh_release_label = 0x7f060029;
    /**
     * IDs here rise by one per line from 0x002a to 0x0036. Yet umeng_fb_contact_title (0x0034)
     * comes after umeng_fb_title (0x0033), so within this block the numbers follow the list rather
     * than name order.
     */
    public static final int umeng_fb_back = 0x7f06002a;
    public static final int umeng_fb_contact_info = 0x7f06002b;
    public static final int umeng_fb_contact_info_hint = 0x7f06002c;
    public static final int umeng_fb_contact_update_at = 0x7f06002d;
    public static final int umeng_fb_notification_ticker_text = 0x7f06002e;
    public static final int umeng_fb_reply_content_default = 0x7f06002f;
    public static final int umeng_fb_reply_content_hint = 0x7f060030;
    public static final int umeng_fb_reply_date_default = 0x7f060031;
    public static final int umeng_fb_send = 0x7f060032;
    public static final int umeng_fb_title = 0x7f060033;
    public static final int umeng_fb_contact_title = 0x7f060034;
    public static final int umeng_fb_notification_content_formatter_multiple_msg = 0x7f060035;
    public static final int umeng_fb_notification_content_formatter_single_msg = 0x7f060036;
    /**
     * umeng_fb_powered_by shares the prefix of the lines above but holds 0x0225, far past them and
     * just below the abc_ entries at 0x0226. Treating the umeng_fb_ IDs as one range from 0x002a
     * to 0x0036 would leave this entry out.
     */
    public static final int umeng_fb_powered_by = 0x7f060225;
    /**
     * From account_expired at 0x0037, the IDs climb one per entry up to youdao at 0x0224, and
     * across this stretch they follow name order. Where a field below is declared out of that
     * order, it still holds the number its name's position gives it, as the later comments trace.
     */
    public static final int account_expired = 0x7f060037;
    public static final int action_cancel = 0x7f060038;
    public static final int action_choose_a_picture = 0x7f060039;
    public static final int action_reselect_cover = 0x7f06003a;
    public static final int action_retake_cover = 0x7f06003b;
    public static final int action_take_a_photo = 0x7f06003c;
    /**
     * The name reads like a limit, but this is the ID of a string. The value 0x7f06003d is not a
     * count, and whatever text it resolves to is all a caller gets from it.
     */
    public static final int album_image_max = 0x7f06003d;
    public static final int animation_completed_bottom_button = 0x7f06003e;
    public static final int animation_completed_text = 0x7f06003f;
    public static final int animation_completed_top_button = 0x7f060040;
    /**
     * app_id, app_name and app_website are IDs of string resources, not the identifier, name or
     * address themselves. Reading the field yields only 0x7f060041, 0x7f060042 or 0x7f060043. The
     * text comes from resolving that value through Resources.getString or a similar call.
     */
    public static final int app_id = 0x7f060041;
    public static final int app_name = 0x7f060042;
    public static final int app_website = 0x7f060043;
    public static final int authorization_failure_str = 0x7f060044;
    public static final int badge_earned = 0x7f060045;
    public static final int badge_levelup = 0x7f060046;
    /**
     * These names are numbered as text, not by their suffix. badge_name_1 is 0x0047, badge_name_10
     * is 0x0048 and badge_name_8 is 0x0049, because the character '0' (0x30) after '1' sorts
     * before '8' (0x38). Adding 1 to badge_name_1 gives 0x0048, which is badge_name_10, not a
     * second badge. Only the suffixes 1, 10 and 8 exist here.
     */
    public static final int badge_name_1 = 0x7f060047;
    public static final int badge_name_10 = 0x7f060048;
    public static final int badge_name_8 = 0x7f060049;
    public static final int binding_successfor = 0x7f06004a;
    public static final int bluetooth = 0x7f06004b;
    public static final int camera360_copyright = 0x7f06004c;
    public static final int cancel = 0x7f06004d;
    public static final int cancel_follow_sucess = 0x7f06004e;
    public static final int cancel_the_authorization = 0x7f06004f;
    public static final int cannot_follow_self = 0x7f060050;
    public static final int comment = 0x7f060051;
    public static final int comment_fail = 0x7f060052;
    public static final int comment_input_hint = 0x7f060053;
    public static final int comment_no_data = 0x7f060054;
    public static final int comment_success = 0x7f060055;
    public static final int comment_title = 0x7f060056;
    public static final int comments = 0x7f060057;
    public static final int completed_photolist_newgoal_button = 0x7f060058;
    public static final int create_event_no_photo_and_text = 0x7f060059;
    public static final int create_event_no_photo_empty = 0x7f06005a;
    public static final int create_event_publish_allow_hint = 0x7f06005b;
    public static final int create_event_text_empty_hint = 0x7f06005c;
    public static final int create_event_text_placeholder = 0x7f06005d;
    public static final int crop_photo_exit = 0x7f06005e;
    public static final int description_contain_illegal_str = 0x7f06005f;
    public static final int douban = 0x7f060060;
    public static final int dropbox = 0x7f060061;
    public static final int duplication_of_name = 0x7f060062;
    public static final int email = 0x7f060063;
    public static final int email_error = 0x7f060064;
    public static final int error_code_moment_delete = 0x7f060065;
    public static final int error_code_moment_photo_delete = 0x7f060066;
    public static final int error_code_no_permission = 0x7f060067;
    public static final int error_get_network_data = 0x7f060068;
    public static final int event_delete = 0x7f060069;
    public static final int event_delete_success = 0x7f06006a;
    public static final int event_report_success = 0x7f06006b;
    public static final int evernote = 0x7f06006c;
    public static final int explore_title = 0x7f06006d;
    public static final int facebook = 0x7f06006e;
    public static final int facebookmessenger = 0x7f06006f;
    public static final int failt = 0x7f060070;
    public static final int flickr = 0x7f060071;
    public static final int follow_success = 0x7f060072;
    public static final int foursquare = 0x7f060073;
    public static final int friends_data_is_empty = 0x7f060074;
    public static final int google_plus_client_inavailable = 0x7f060075;
    public static final int googleplus = 0x7f060076;
    public static final int grid_alert_delete_grid_succ = 0x7f060077;
    public static final int grid_alert_delete_reply_succ = 0x7f060078;
    public static final int grid_alert_finish_succ = 0x7f060079;
    public static final int grid_alert_report_grid_succ = 0x7f06007a;
    public static final int grid_alert_report_reply_succ = 0x7f06007b;
    public static final int grid_all = 0x7f06007c;
    /**
     * The five grid_period_ fields are declared year, month, week, day, hour, but their IDs follow
     * name order: day 0x008e, hour 0x008f, month 0x0090, week 0x0091, year 0x0092. Any arithmetic
     * over these constants follows the numbers, so year is the last of the five, not the first.
     */
    public static final int grid_period_year = 0x7f060092;
    public static final int grid_period_month = 0x7f060090;
    public static final int grid_period_week = 0x7f060091;
    public static final int grid_period_day = 0x7f06008e;
    public static final int grid_period_hour = 0x7f06008f;
    /**
     * Numbering resumes at 0x007d, one past grid_all at 0x007c. The five period IDs declared above
     * fill the gap between grid_my_photos at 0x008d and grid_popular at 0x0093.
     */
    public static final int grid_button_complete = 0x7f06007d;
    public static final int grid_button_completed = 0x7f06007e;
    public static final int grid_change_cover = 0x7f06007f;
    public static final int grid_change_cover_succ = 0x7f060080;
    public static final int grid_delete_this_photo = 0x7f060081;
    public static final int grid_delete_this_photostory = 0x7f060082;
    public static final int grid_detail_title = 0x7f060083;
    public static final int grid_fresh = 0x7f060084;
    public static final int grid_grid = 0x7f060085;
    public static final int grid_grids = 0x7f060086;
    public static final int grid_group_user = 0x7f060087;
    public static final int grid_group_users = 0x7f060088;
    public static final int grid_initiate = 0x7f060089;
    public static final int grid_like = 0x7f06008a;
    public static final int grid_likes = 0x7f06008b;
    public static final int grid_more = 0x7f06008c;
    public static final int grid_my_photos = 0x7f06008d;
    public static final int grid_popular = 0x7f060093;
    public static final int grid_promtp_complete_other = 0x7f060094;
    public static final int grid_promtp_complete_owner = 0x7f060095;
    public static final int grid_promtp_completed_other = 0x7f060096;
    public static final int grid_promtp_completed_owner = 0x7f060097;
    public static final int grid_recovery_cover = 0x7f060098;
    public static final int grid_report_this_photo = 0x7f060099;
    public static final int grid_send_comment = 0x7f06009a;
    public static final int grid_tag_completed = 0x7f06009b;
    public static final int grid_tag_prev = 0x7f06009c;
    public static final int grid_title = 0x7f06009d;
    public static final int guide_find_friends = 0x7f06009e;
    public static final int guide_subtitle = 0x7f06009f;
    public static final int guide_title = 0x7f0600a0;
    public static final int home_item_complete = 0x7f0600a1;
    public static final int home_item_complete_progress = 0x7f0600a2;
    public static final int home_item_desciption = 0x7f0600a3;
    public static final int home_item_made_moment = 0x7f0600a4;
    public static final int id_is_null = 0x7f0600a5;
    public static final int instagram = 0x7f0600a6;
    public static final int instagram_client_inavailable = 0x7f0600a7;
    public static final int instapager_email_or_password_incorrect = 0x7f0600a8;
    public static final int instapaper = 0x7f0600a9;
    public static final int instapaper_email = 0x7f0600aa;
    public static final int instapaper_login = 0x7f0600ab;
    public static final int instapaper_logining = 0x7f0600ac;
    public static final int instapaper_pwd = 0x7f0600ad;
    public static final int is_popular = 0x7f0600ae;
    public static final int is_star_like = 0x7f0600af;
    public static final int kaixin = 0x7f0600b0;
    public static final int kakaostory = 0x7f0600b1;
    public static final int kakaostory_client_inavailable = 0x7f0600b2;
    public static final int kakaotalk = 0x7f0600b3;
    public static final int kakaotalk_client_inavailable = 0x7f0600b4;
    public static final int like = 0x7f0600b5;
    public static final int like_title = 0x7f0600b6;
    public static final int likes = 0x7f0600b7;
    public static final int line = 0x7f0600b8;
    public static final int line_client_inavailable = 0x7f0600b9;
    public static final int linkedin = 0x7f0600ba;
    public static final int loading = 0x7f0600bb;
    public static final int location_get_fail = 0x7f0600bc;
    public static final int login_alert_email_format_error = 0x7f0600bd;
    public static final int login_alert_id_is_null = 0x7f0600be;
    public static final int login_alert_password_format_error = 0x7f0600bf;
    public static final int login_alert_password_is_null = 0x7f0600c0;
    public static final int login_id = 0x7f0600c1;
    public static final int login_id_placeholder = 0x7f0600c2;
    public static final int login_info_is_empty = 0x7f0600c3;
    public static final int login_password = 0x7f0600c4;
    public static final int login_password_placeholder = 0x7f0600c5;
    public static final int login_title = 0x7f0600c6;
    public static final int message_accept = 0x7f0600c7;
    public static final int message_no_message_data = 0x7f0600c8;
    public static final int message_title = 0x7f0600c9;
    public static final int mingdao = 0x7f0600ca;
    public static final int mingdao_share_content = 0x7f0600cb;
    public static final int modify_alert_succ = 0x7f0600cc;
    public static final int modify_alert_user_name_format_is_error = 0x7f0600cd;
    public static final int modify_alert_user_name_is_null = 0x7f0600ce;
    public static final int modify_description = 0x7f0600cf;
    public static final int modify_email = 0x7f0600d0;
    public static final int modify_first_name = 0x7f0600d1;
    public static final int modify_first_name_placeholder = 0x7f0600d2;
    public static final int modify_last_name = 0x7f0600d3;
    public static final int modify_last_name_placeholder = 0x7f0600d4;
    public static final int modify_location_placeholder = 0x7f0600d5;
    public static final int modify_save = 0x7f0600d6;
    public static final int modify_title = 0x7f0600d7;
    public static final int modify_url = 0x7f0600d8;
    public static final int modify_url_placeholder = 0x7f0600d9;
    public static final int modify_user_name = 0x7f0600da;
    public static final int modify_user_name_placeholder = 0x7f0600db;
    public static final int neteasemicroblog = 0x7f0600dc;
    public static final int next = 0x7f0600dd;
    public static final int no_follow_info = 0x7f0600de;
    public static final int no_more_data = 0x7f0600df;
    public static final int no_net_work = 0x7f0600e0;
    public static final int not_binding_3rd = 0x7f0600e1;
    public static final int not_follow_yet = 0x7f0600e2;
    public static final int not_verify = 0x7f0600e3;
    public static final int notification_allow_fail = 0x7f0600e4;
    public static final int notification_allow_success = 0x7f0600e5;
    public static final int notification_complete_story = 0x7f0600e6;
    public static final int notification_growth_story_level = 0x7f0600e7;
    public static final int notification_growth_user_level = 0x7f0600e8;
    public static final int notification_invite_story = 0x7f0600e9;
    public static final int notification_item_comment = 0x7f0600ea;
    public static final int notification_item_growth = 0x7f0600eb;
    public static final int notification_item_like = 0x7f0600ec;
    public static final int notification_item_request = 0x7f0600ed;
    public static final int notification_join_group_with_name = 0x7f0600ee;
    public static final int notification_join_group_without_name = 0x7f0600ef;
    public static final int notification_join_story = 0x7f0600f0;
    public static final int notification_like_event = 0x7f0600f1;
    public static final int notification_like_photo = 0x7f0600f2;
    public static final int notification_me = 0x7f0600f3;
    public static final int notification_story_finish = 0x7f0600f4;
    /**
     * The notify_ names begin at 0x00f5, directly after notification_story_finish at 0x00f4,
     * because "notification_" sorts before "notify_" ('i' is below 'y'). The two families are
     * separate entries even where the wording looks alike. For example, notification_like_photo is
     * 0x00f2 and notify_like_photo is 0x0104, so editing one text leaves the other as it is.
     */
    public static final int notify_add_moment = 0x7f0600f5;
    public static final int notify_at = 0x7f0600f6;
    public static final int notify_comment_moment = 0x7f0600f7;
    /**
     * Paired names with _1 and _2 suffixes, such as these at 0x00f8 and 0x00f9, are unrelated
     * entries to the resource system. Nothing here links them, so any choice between the two is
     * made by the calling code naming one constant or the other.
     */
    public static final int notify_comment_other_photo_1 = 0x7f0600f8;
    public static final int notify_comment_other_photo_2 = 0x7f0600f9;
    public static final int notify_comment_photo = 0x7f0600fa;
    public static final int notify_finish_grid = 0x7f0600fb;
    public static final int notify_following = 0x7f0600fc;
    public static final int notify_friend_add_photo_of_you = 0x7f0600fd;
    /**
     * notify_join_group is declared before notify_grid_invite yet holds 0x0100. notify_grid_invite
     * is 0x00fe and notify_invite_story is 0x00ff. The numbers keep name order (grid, invite,
     * join), not declaration order.
     */
    public static final int notify_join_group = 0x7f060100;
    public static final int notify_grid_invite = 0x7f0600fe;
    public static final int notify_invite_story = 0x7f0600ff;
    public static final int notify_like_moment = 0x7f060101;
    public static final int notify_like_other_photo_1 = 0x7f060102;
    public static final int notify_like_other_photo_2 = 0x7f060103;
    public static final int notify_like_photo = 0x7f060104;
    public static final int notify_new_grid = 0x7f060105;
    public static final int notify_story_level_up = 0x7f060106;
    /**
     * notify_user_level_up is declared before the two notify_third_platform_friend_join_ fields
     * but holds 0x0109, after their 0x0107 and 0x0108. This again follows name order, and ok
     * follows at 0x010a.
     */
    public static final int notify_user_level_up = 0x7f060109;
    public static final int notify_third_platform_friend_join_1 = 0x7f060107;
    public static final int notify_third_platform_friend_join_2 = 0x7f060108;
    public static final int ok = 0x7f06010a;
    public static final int password_is_wrong = 0x7f06010b;
    public static final int password_less_than = 0x7f06010c;
    public static final int photo_not_exists = 0x7f06010d;
    public static final int photoalbum_next = 0x7f06010e;
    public static final int photogrid_complete_dialog_crown_content = 0x7f06010f;
    public static final int photogrid_complete_dialog_nexttime = 0x7f060110;
    public static final int photogrid_complete_dialog_title = 0x7f060111;
    public static final int photogrid_complete_other_doing_content = 0x7f060112;
    public static final int photogrid_complete_other_doing_title = 0x7f060113;
    public static final int photogrid_complete_other_done_content = 0x7f060114;
    public static final int photogrid_complete_other_done_title = 0x7f060115;
    public static final int photogrid_complete_self_doing_content = 0x7f060116;
    public static final int photogrid_complete_self_doing_title = 0x7f060117;
    public static final int photogrid_complete_self_done_content = 0x7f060118;
    public static final int photogrid_complete_self_done_title = 0x7f060119;
    public static final int pinterest = 0x7f06011a;
    public static final int pinterest_client_inavailable = 0x7f06011b;
    public static final int pocket = 0x7f06011c;
    public static final int popularity_title = 0x7f06011d;
    public static final int prev = 0x7f06011e;
    public static final int privacy_policy = 0x7f06011f;
    public static final int profile_action_follow = 0x7f060120;
    public static final int profile_action_following = 0x7f060121;
    public static final int profile_add_friend = 0x7f060122;
    public static final int profile_edit_me = 0x7f060123;
    public static final int profile_find_friend_feature = 0x7f060124;
    public static final int profile_find_friend_social = 0x7f060125;
    public static final int profile_follow = 0x7f060126;
    public static final int profile_followers = 0x7f060127;
    public static final int profile_following = 0x7f060128;
    public static final int profile_goto_grid_list = 0x7f060129;
    public static final int profile_invite = 0x7f06012a;
    public static final int profile_invited = 0x7f06012b;
    public static final int profile_no_followers_data = 0x7f06012c;
    public static final int profile_no_following_data = 0x7f06012d;
    public static final int profile_no_friends_data = 0x7f06012e;
    public static final int profile_no_like_photo = 0x7f06012f;
    public static final int profile_no_like_user_data = 0x7f060130;
    public static final int profile_no_photo_story = 0x7f060131;
    public static final int profile_no_reply_photo = 0x7f060132;
    public static final int profile_photo = 0x7f060133;
    public static final int profile_photos = 0x7f060134;
    public static final int profile_photostory = 0x7f060135;
    public static final int profile_photostorys = 0x7f060136;
    public static final int profile_title_find_friend = 0x7f060137;
    public static final int profile_title_followers_list = 0x7f060138;
    public static final int profile_title_following_list = 0x7f060139;
    public static final int profile_title_like_user_list = 0x7f06013a;
    public static final int profile_title_likes = 0x7f06013b;
    public static final int profile_title_photos = 0x7f06013c;
    public static final int profile_title_story = 0x7f06013d;
    public static final int profile_type_events = 0x7f06013e;
    public static final int profile_type_save = 0x7f06013f;
    public static final int profile_type_story = 0x7f060140;
    public static final int publish = 0x7f060141;
    public static final int publish_action_remove_user = 0x7f060142;
    public static final int publish_alert_description_format_is_error = 0x7f060143;
    public static final int publish_alert_name_format_is_error = 0x7f060144;
    public static final int publish_alert_photo_is_null = 0x7f060145;
    public static final int publish_alert_tag_format_is_error = 0x7f060146;
    public static final int publish_alert_tag_is_empty = 0x7f060147;
    public static final int publish_alert_tag_length_is_error = 0x7f060148;
    public static final int publish_ask_publish = 0x7f060149;
    public static final int publish_ask_publish_reply = 0x7f06014a;
    public static final int publish_button_title = 0x7f06014b;
    public static final int publish_button_title_reply = 0x7f06014c;
    public static final int publish_desc_placeholder = 0x7f06014d;
    public static final int publish_grid_fail = 0x7f06014e;
    public static final int publish_grid_name_placeholder = 0x7f06014f;
    public static final int publish_grid_success = 0x7f060150;
    public static final int publish_group = 0x7f060151;
    public static final int publish_i_wanna = 0x7f060152;
    public static final int publish_in = 0x7f060153;
    public static final int publish_invite_group_count = 0x7f060154;
    public static final int publish_invite_group_counts = 0x7f060155;
    public static final int publish_invite_group_name_placeholder = 0x7f060156;
    public static final int publish_invite_prompt = 0x7f060157;
    public static final int publish_invite_title = 0x7f060158;
    public static final int publish_nother = 0x7f060159;
    public static final int publish_nothers = 0x7f06015a;
    public static final int publish_photo_retry = 0x7f06015b;
    public static final int publish_photo_retry_hint = 0x7f06015c;
    public static final int publish_re_select = 0x7f06015d;
    public static final int publish_reply_title = 0x7f06015e;
    public static final int publish_title = 0x7f06015f;
    public static final int publish_we_wanna = 0x7f060160;
    public static final int publish_with = 0x7f060161;
    public static final int qq = 0x7f060162;
    public static final int qq_client_inavailable = 0x7f060163;
    public static final int qzone = 0x7f060164;
    public static final int reg_alert_confirm_password_is_null = 0x7f060165;
    public static final int reg_alert_email_format_is_error = 0x7f060166;
    public static final int reg_alert_email_is_null = 0x7f060167;
    public static final int reg_alert_password_conflict = 0x7f060168;
    public static final int reg_alert_password_format_error = 0x7f060169;
    public static final int reg_alert_password_is_null = 0x7f06016a;
    public static final int reg_confirm_password_placeholder = 0x7f06016b;
    public static final int reg_id = 0x7f06016c;
    public static final int reg_id_placeholder = 0x7f06016d;
    public static final int reg_info_is_empty = 0x7f06016e;
    public static final int reg_password = 0x7f06016f;
    public static final int reg_password_placeholder = 0x7f060170;
    public static final int reg_title = 0x7f060171;
    public static final int register_fail = 0x7f060172;
    public static final int reload = 0x7f060173;
    public static final int renren = 0x7f060174;
    public static final int save_failed = 0x7f060175;
    public static final int search_following_hint = 0x7f060176;
    public static final int search_tag_not_found = 0x7f060177;
    public static final int search_type_hashtag = 0x7f060178;
    public static final int search_type_user = 0x7f060179;
    public static final int search_user_not_found = 0x7f06017a;
    public static final int search_user_tag_hint = 0x7f06017b;
    public static final int setting_about = 0x7f06017c;
    public static final int setting_about_us = 0x7f06017d;
    public static final int setting_account_facebook = 0x7f06017e;
    public static final int setting_account_weibo = 0x7f06017f;
    public static final int setting_accounts = 0x7f060180;
    public static final int setting_clean_cache = 0x7f060181;
    public static final int setting_clean_succ = 0x7f060182;
    public static final int setting_cleaning = 0x7f060183;
    public static final int setting_comment_ntf = 0x7f060184;
    public static final int setting_copyright = 0x7f060185;
    public static final int setting_current = 0x7f060186;
    public static final int setting_find_friend = 0x7f060187;
    public static final int setting_general = 0x7f060188;
    public static final int setting_help = 0x7f060189;
    public static final int setting_like_ntf = 0x7f06018a;
    public static final int setting_logout = 0x7f06018b;
    public static final int setting_new_contact_ntf = 0x7f06018c;
    public static final int setting_new_followers_ntf = 0x7f06018d;
    public static final int setting_ntf_all_new_contacts = 0x7f06018e;
    public static final int setting_ntf_follow = 0x7f06018f;
    public static final int setting_ntf_off = 0x7f060190;
    public static final int setting_ntf_on = 0x7f060191;
    public static final int setting_photo_of_you_ntf = 0x7f060192;
    public static final int setting_privacy_policy = 0x7f060193;
    public static final int setting_push_ntf = 0x7f060194;
    public static final int setting_report = 0x7f060195;
    public static final int setting_social = 0x7f060196;
    public static final int setting_sound = 0x7f060197;
    public static final int setting_support = 0x7f060198;
    public static final int setting_system_ntf = 0x7f060199;
    public static final int setting_terms_of_use = 0x7f06019a;
    public static final int setting_version = 0x7f06019b;
    /**
     * Every setting_ name takes a lower ID than every settings_ name: setting_version is 0x019b
     * and settings_connect_to is 0x019c. That is the result a byte-wise sort gives, since '_'
     * (0x5f) is below 's' (0x73), so the two prefixes form adjacent but separate runs.
     */
    public static final int settings_connect_to = 0x7f06019c;
    public static final int settings_ring = 0x7f06019d;
    public static final int settings_silent = 0x7f06019e;
    public static final int settings_title = 0x7f06019f;
    public static final int settings_vibrate = 0x7f0601a0;
    public static final int share = 0x7f0601a1;
    public static final int share_by = 0x7f0601a2;
    public static final int share_canceled = 0x7f0601a3;
    public static final int share_completed = 0x7f0601a4;
    public static final int share_copy = 0x7f0601a5;
    public static final int share_failed = 0x7f0601a6;
    public static final int share_succ_by_completed = 0x7f0601a7;
    public static final int share_to = 0x7f0601a8;
    public static final int share_to_facebook = 0x7f0601a9;
    public static final int share_to_mingdao = 0x7f0601aa;
    public static final int share_to_qq = 0x7f0601ab;
    public static final int share_to_qzone = 0x7f0601ac;
    public static final int share_to_qzone_default = 0x7f0601ad;
    public static final int share_to_weibo = 0x7f0601ae;
    public static final int sharing = 0x7f0601af;
    public static final int shortmessage = 0x7f0601b0;
    public static final int sinaweibo = 0x7f0601b1;
    public static final int sohumicroblog = 0x7f0601b2;
    public static final int sohusuishenkan = 0x7f0601b3;
    /**
     * story_completed (0x01b6) and story_deleted (0x01b7) appear in the list ahead of
     * story_alert_delete_photo_succ (0x01b4) and story_alert_report_photo_succ (0x01b5), but come
     * after them numerically. That fits name order, because story_alert_ sorts before story_c and
     * story_d.
     */
    public static final int story_completed = 0x7f0601b6;
    public static final int story_deleted = 0x7f0601b7;
    public static final int story_alert_delete_photo_succ = 0x7f0601b4;
    public static final int story_alert_report_photo_succ = 0x7f0601b5;
    public static final int story_detail_complete_story_hint = 0x7f0601b8;
    public static final int story_detail_completed_th = 0x7f0601b9;
    public static final int story_detail_encourage_other = 0x7f0601ba;
    public static final int story_detail_event_published = 0x7f0601bb;
    public static final int story_detail_have_reached_stage = 0x7f0601bc;
    public static final int story_detail_hit_it = 0x7f0601bd;
    public static final int story_detail_join = 0x7f0601be;
    public static final int story_detail_join_succ = 0x7f0601bf;
    public static final int story_detail_location_hint = 0x7f0601c0;
    public static final int story_detail_moment_count = 0x7f0601c1;
    public static final int story_detail_private = 0x7f0601c2;
    public static final int story_detail_text_hint = 0x7f0601c3;
    public static final int story_invite_error_user_hint = 0x7f0601c4;
    public static final int story_join_group_fail = 0x7f0601c5;
    public static final int story_join_group_success = 0x7f0601c6;
    public static final int story_list_alert_delete_suc = 0x7f0601c7;
    public static final int story_list_delete_hint = 0x7f0601c8;
    public static final int story_list_item_level = 0x7f0601c9;
    public static final int story_list_item_moment = 0x7f0601ca;
    public static final int story_list_item_moments = 0x7f0601cb;
    public static final int story_list_item_stage = 0x7f0601cc;
    public static final int story_list_new_story = 0x7f0601cd;
    public static final int story_list_type_mine = 0x7f0601ce;
    public static final int story_list_type_participating = 0x7f0601cf;
    public static final int story_list_update_fail = 0x7f0601d0;
    public static final int story_list_update_success = 0x7f0601d1;
    public static final int story_opt_add_a_stage = 0x7f0601d2;
    public static final int story_opt_add_alarm = 0x7f0601d3;
    public static final int story_opt_alert_memo_is_null = 0x7f0601d4;
    public static final int story_opt_alert_need_add_stage = 0x7f0601d5;
    public static final int story_opt_alert_need_invite_friend = 0x7f0601d6;
    public static final int story_opt_description_placeholder = 0x7f0601d7;
    public static final int story_opt_due_date = 0x7f0601d8;
    public static final int story_opt_ends = 0x7f0601d9;
    public static final int story_opt_group_text = 0x7f0601da;
    public static final int story_opt_hide = 0x7f0601db;
    public static final int story_opt_launch_machine = 0x7f0601dc;
    public static final int story_opt_paticipate = 0x7f0601dd;
    public static final int story_opt_public_alert = 0x7f0601de;
    public static final int story_opt_public_text = 0x7f0601df;
    public static final int story_opt_set_a_goal = 0x7f0601e0;
    public static final int story_opt_stage = 0x7f0601e1;
    public static final int story_opt_stages = 0x7f0601e2;
    public static final int story_opt_tag_placeholder = 0x7f0601e3;
    public static final int story_opt_type_friends = 0x7f0601e4;
    public static final int story_opt_type_me = 0x7f0601e5;
    public static final int story_opt_type_public = 0x7f0601e6;
    public static final int success = 0x7f0601e7;
    public static final int tag_contain_illegal_str = 0x7f0601e8;
    public static final int tems_of_use = 0x7f0601e9;
    public static final int tencentweibo = 0x7f0601ea;
    public static final int third_login_failed = 0x7f0601eb;
    public static final int third_oauth_error = 0x7f0601ec;
    /**
     * Each time_ phrase has a singular and a plural constant with consecutive IDs, running from
     * time_day_ago at 0x01ed to time_years_ago at 0x01f9, with time_just at 0x01f1 between them.
     * Nothing here chooses a form for a given number, so the caller must pick the singular or
     * plural constant itself.
     */
    public static final int time_day_ago = 0x7f0601ed;
    public static final int time_days_ago = 0x7f0601ee;
    public static final int time_hour_ago = 0x7f0601ef;
    public static final int time_hours_ago = 0x7f0601f0;
    public static final int time_just = 0x7f0601f1;
    public static final int time_minute_ago = 0x7f0601f2;
    public static final int time_minutes_ago = 0x7f0601f3;
    public static final int time_month_ago = 0x7f0601f4;
    public static final int time_months_ago = 0x7f0601f5;
    public static final int time_week_ago = 0x7f0601f6;
    public static final int time_weeks_ago = 0x7f0601f7;
    public static final int time_year_ago = 0x7f0601f8;
    public static final int time_years_ago = 0x7f0601f9;
    public static final int tumblr = 0x7f0601fa;
    public static final int twitter = 0x7f0601fb;
    public static final int unbonded = 0x7f0601fc;
    public static final int unbonded_hint = 0x7f0601fd;
    public static final int upload_photo_fail = 0x7f0601fe;
    public static final int uploading = 0x7f0601ff;
    public static final int use_login_button = 0x7f060200;
    public static final int user_does_not_exists = 0x7f060201;
    public static final int user_exists = 0x7f060202;
    public static final int user_follow_succ = 0x7f060203;
    public static final int user_not_found = 0x7f060204;
    public static final int vkontakte = 0x7f060205;
    public static final int website = 0x7f060206;
    public static final int wechat = 0x7f060207;
    public static final int wechat_client_inavailable = 0x7f060208;
    public static final int wechatfavorite = 0x7f060209;
    public static final int wechatmoments = 0x7f06020a;
    /**
     * The weekly_ IDs run fri 0x020b, mon 0x020c, sat 0x020d, sun 0x020e, thu 0x020f, tue 0x0210,
     * wed 0x0211, which is name order, not calendar order. Stepping from weekly_mon by a day
     * offset, for example mon plus 1, lands on sat rather than tue.
     */
    public static final int weekly_fri = 0x7f06020b;
    public static final int weekly_mon = 0x7f06020c;
    public static final int weekly_sat = 0x7f06020d;
    public static final int weekly_sun = 0x7f06020e;
    public static final int weekly_thu = 0x7f06020f;
    public static final int weekly_tue = 0x7f060210;
    public static final int weekly_wed = 0x7f060211;
    public static final int weibo_already_bound = 0x7f060212;
    public static final int weibo_oauth_regiseter = 0x7f060213;
    public static final int weibo_upload_content = 0x7f060214;
    public static final int welcome_agree = 0x7f060215;
    public static final int welcome_intro_signin = 0x7f060216;
    public static final int welcome_intro_signup = 0x7f060217;
    public static final int welcome_login_with_facebook = 0x7f060218;
    public static final int welcome_login_with_weibo = 0x7f060219;
    public static final int welcome_or = 0x7f06021a;
    public static final int welcome_page_1_title = 0x7f06021b;
    public static final int welcome_page_2_title = 0x7f06021c;
    public static final int welcome_page_3_title = 0x7f06021d;
    public static final int welcome_skip = 0x7f06021e;
    public static final int whatsapp = 0x7f06021f;
    public static final int whatsapp_client_inavailable = 0x7f060220;
    public static final int yixin = 0x7f060221;
    public static final int yixin_client_inavailable = 0x7f060222;
    public static final int yixinmoments = 0x7f060223;
    public static final int youdao = 0x7f060224;
    /**
     * A second com_facebook_ group sits at 0x022a to 0x022c, well away from the first group at
     * 0x000d to 0x0026. The prefix alone does not mark a single numeric range.
     */
    public static final int com_facebook_like_button_liked = 0x7f06022a;
    public static final int com_facebook_like_button_not_liked = 0x7f06022b;
    public static final int com_facebook_tooltip_default = 0x7f06022c;
    /**
     * The abc_ entries hold the lowest IDs in the class, 0x0000 through 0x000c, even though they
     * are declared near the end. abc_action_bar_home_description is 0x7f060000, the smallest value
     * here.
     */
    public static final int abc_action_bar_home_description = 0x7f060000;
    public static final int abc_action_bar_up_description = 0x7f060001;
    public static final int abc_action_menu_overflow_description = 0x7f060002;
    public static final int abc_action_mode_done = 0x7f060003;
    public static final int abc_activity_chooser_view_see_all = 0x7f060004;
    public static final int abc_activitychooserview_choose_application = 0x7f060005;
    public static final int abc_searchview_description_clear = 0x7f060006;
    public static final int abc_searchview_description_query = 0x7f060007;
    public static final int abc_searchview_description_search = 0x7f060008;
    public static final int abc_searchview_description_submit = 0x7f060009;
    public static final int abc_searchview_description_voice = 0x7f06000a;
    public static final int abc_shareactionprovider_share_with = 0x7f06000b;
    public static final int abc_shareactionprovider_share_with_application = 0x7f06000c;
    /**
     * Four more abc_ entries take 0x0226 to 0x0229, between umeng_fb_powered_by at 0x0225 and the
     * second com_facebook_ group at 0x022a. The abc_ names therefore span two separate ranges.
     */
    public static final int abc_action_bar_home_description_format = 0x7f060226;
    public static final int abc_action_bar_home_subtitle_description_format = 0x7f060227;
    public static final int abc_search_hint = 0x7f060228;
    public static final int abc_toolbar_collapse_description = 0x7f060229;
    /**
     * define_smoothprogressbar is 0x0230, and the library_smoothprogressbar_ fields fill 0x0232 to
     * 0x023a, with lib_loading at 0x0231 between them. The library fields are declared out of
     * numeric order; for example, libraryName at 0x0236 is listed before authorWebsite at 0x0233.
     */
    public static final int define_smoothprogressbar = 0x7f060230;
    public static final int library_smoothprogressbar_author = 0x7f060232;
    public static final int library_smoothprogressbar_libraryName = 0x7f060236;
    public static final int library_smoothprogressbar_authorWebsite = 0x7f060233;
    public static final int library_smoothprogressbar_isOpenSource = 0x7f060234;
    public static final int library_smoothprogressbar_libraryWebsite = 0x7f060238;
    public static final int library_smoothprogressbar_libraryDescription = 0x7f060235;
    public static final int library_smoothprogressbar_libraryVersion = 0x7f060237;
    public static final int library_smoothprogressbar_licenseId = 0x7f060239;
    public static final int library_smoothprogressbar_repositoryLink = 0x7f06023a;
    /**
     * cpb_default_sweep_speed (0x022e) is declared before cpb_default_rotation_speed (0x022d), the
     * reverse of their numbers. Both are string resources, so a caller that needs a numeric speed
     * must parse the returned text itself, as nothing here converts it.
     */
    public static final int cpb_default_sweep_speed = 0x7f06022e;
    public static final int cpb_default_rotation_speed = 0x7f06022d;
    /**
     * lib_loading at 0x0231 is a separate entry from loading (0x00bb) and com_facebook_loading
     * (0x0012). The three are looked up independently, so changing the text behind one does not
     * affect the others.
     */
    public static final int lib_loading = 0x7f060231;
    /**
     * The picture_ fields span 0x023b to 0x0240 in name order. picture_next_album (0x023d) is
     * numerically below picture_previous_album (0x023e) even though previous is declared first.
     * Likewise the save results are fail at 0x023f and succeed at 0x0240, the reverse of the
     * listed order.
     */
    public static final int picture_image_loading = 0x7f06023b;
    public static final int picture_load_image_failed = 0x7f06023c;
    public static final int picture_save_fail = 0x7f06023f;
    public static final int picture_save_succeed = 0x7f060240;
    public static final int picture_previous_album = 0x7f06023e;
    public static final int picture_next_album = 0x7f06023d;
    /**
     * These labels take 0x0241 to 0x0243 in name order (pull, refreshing, release), while the list
     * declares release first. They are distinct entries from the pull_to_refresh_ labels at 0x0027
     * to 0x0029, despite the similar names.
     */
    public static final int pull_to_refresh_from_bottom_release_label = 0x7f060243;
    public static final int pull_to_refresh_from_bottom_pull_label = 0x7f060241;
    public static final int pull_to_refresh_from_bottom_refreshing_label = 0x7f060242;
    /**
     * spb_default_speed holds 0x0244, the highest ID in the class, so the string entries end at
     * entry index 0x0244.
     */
    public static final int spb_default_speed = 0x7f060244;
    /**
     * date_today is declared last but holds 0x022f, between cpb_default_sweep_speed at 0x022e and
     * define_smoothprogressbar at 0x0230. The final line of the class is not the final ID.
     */
    public static final int date_today = 0x7f06022f;
}
