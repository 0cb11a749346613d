/*
 * Gathers the app's fixed values as static fields on one class: string keys and names under
 * prefixes such as BUNDLE_, IFE_USER_, API_, API_ACTION_, CACHE_, NTF_, NOTIFY_ and HOME_, int
 * request and result codes, and precompiled regular expressions for topics, mentions, web links,
 * user names and bracketed emoticons. All fields except PROXY_IP and PROXY_PORT are final. Some
 * values repeat across groups, so two differently named fields can hold the same text. The Pattern
 * objects are immutable and can be shared between threads, but each Matcher made from them must
 * stay on one thread.
 */
package com.lantator.influencer.utils;

import android.os.Environment;

import java.util.regex.Pattern;

/**
 * 常量
 */
public class Constant {
    public static final String FACEBOOK = "Facebook";
    public static final String WEIBO = "Weibo";
    public static final String EVENT = "Event";
    public static final String GROUP = "Group";
    public static final String STORY = "Story";
    public static final String COMMENT_CONTENT_CACKE = "comment_centent_cache";
    public static final String PHOTO = "Photo";
    public static final String GRID = "Grid";
    public static final String REPLY = "Reply";
    public static final String FROM = "from";
    /**
     * BUNDLE_DATA holds the same text as BASE_DATA ("data"), and BUNDLE_DATA_ID the same as ID
     * ("id"), so either field of a pair reads and writes the same key.
     */
    public static final String BUNDLE_DATA = "data";
    public static final String BUNDLE_DATA_ID = "id";
    public static final String BUNDLE_DATA_NAME = "name";
    public static final String BUNDLE_DATA_GRID = "data_grid";
    public static final String BUNDLE_DATA_GRID_ID = "grid_id";
    public static final String BUNDLE_DATA_LIST = "data_list";
    public static final String BUNDLE_SHOW_BACK = "show_back";
    public static final String BUNDLE_SHOW_NEXT = "show_next";
    public static final String BUNDLE_DATA_INDEX = "index";
    public static final String BUNDLE_DATA_TYPE = "type";
    public static final String BUNDLE_DATA_COUNT = "count";
    public static final String BUNDLE_DATA_REPLY_ID = "reply_id";
    public static final String BUNDLE_DATA_FILE_PATH = "file_path";
    public static final String BUNDLE_PHOTO_LIST = "photo_list";
    public static final String BUNDLE_DATA_MODE = "Mode";
    public static final String BUNDLE_DATA_TAG = "tag";
    public static final String BUNDLE_DATA_AUTO_REFRESH = "refresh";
    public static final String BUNDLE_DATA_LOAD_DATA = "load_data";
    public static final String BUNDLE_DATA_FILE_SMALL_PATH = "small_file_path";

    // Fragment Name
    public static final String FRAGMENT_NAME = "fragment_name";

    /**
     * Values here do not always echo the field names (IFE_LAST_ALBUM_DIR_NAME holds
     * "album_dir_path"), so read and write these entries only through the fields rather than
     * retyped text.
     */
    public static final String IFE_USER_PREFERENCES = "ife_user";
    public static final String IFE_USER_UID = "uid";
    public static final String IFE_USER_TOKEN = "token";
    public static final String IFE_USER_EMAIL = "email";
    public static final String IFE_USER_HEADIMG = "user_headimg";
    public static final String IFE_CODE = "code";
    public static final String IFE_PLAT = "plat";
    public static final String IFE_USER_CLASS_ID = "ife_user_class_id";
    public static final String IFE_LAST_ALBUM_DIR_NAME = "album_dir_path";

    // 用户 账号错误 code
    public static final String USER_ALREADY_EXISTS_CODE = "143";
    /**
     * Server error codes are kept as strings, so compare them with equals, not ==; the seven
     * values are distinct but not in numeric order.
     */
    public static final String PASSWORD_MAIL_FORMAT_CODE = "141";
    public static final String PASSWORD_MAIL_CODE = "142";
    public static final String IFE_USER_EXIST = "146";
    public static final String ACCOUNT_FAILURE = "130";
    public static final String NOT_BOUND_SOLUTION_CODE = "136";
    public static final String UNAUTHORIZED_CODE = "134";

    public static final String THIRD_PARTY_FACEBOOK = "facebook";
    public static final String THIRD_PARTY_QQ = "qq";
    public static final String THIRD_PARTY_SINA = "sina";

    /**
     * SAVE_FARGMENT_CODE and the three login codes below run 2012 to 2015, the GENERAL_ codes run
     * 1023 to 1026, and USER_GOTO_ANIM to USER_CANCEL_INFO run 1207 to 1213; no value repeats
     * among them, so a new code needs a free number to keep int comparisons unambiguous.
     */
    public static final int SAVE_FARGMENT_CODE = 2012;
    public static final int GENERAL_SUCCEED = 1024;
    public static final int GENERAL_DEFEAT = 1025;

    // 登录注册
    public static final int EMEIL_FARGMENT_CODE = 2013;
    public static final int REGISTER_FARGMENT_CODE = 2014;
    public static final int MAIN_FARGMENT_CODE = 2015;

    // API 请求
    public static final String API_USRE = "user";
    /**
     * API_USRE above and API_USER below both hold "user", and API_HOME equals API_ACTION_HOME, so
     * code that switches on the string cannot tell these pairs apart.
     */
    public static final String API_LIKED = "liked";
    public static final String API_FIND_FRIEND = "find_friends";
    public static final String API_NEW = "new";
    public static final String API_OWNER = "owner";
    public static final String API_AUTHOR = "author";
    public static final String API_SUGGEST = "suggest";
    public static final String API_OTHER = "other";
    public static final String API_USER = "user";
    public static final String API_HOME = "home";
    // API action
    public static final String API_ACTION_SEARCH_GLOBAL = "search_global";
    public static final String API_ACTION_LOGIN = "login";
    public static final String API_ACTION_POPUALR_LISTS = "popularity_list";
    public static final String API_ACTION_ACCEPT_INVITE = "accept_invite";
    public static final String API_ACTION_REGISTER = "register";
    public static final String API_ACTION_BINDING = "binding";
    public static final String API_ACTION_DELETE = "delete";
    public static final String API_ACTION_SETTING = "setting";
    public static final String API_ACTION_SOCIAL_SUGGEST = "social_suggest";
    public static final String API_ACTION_JOIN_INFO = "join_info";
    public static final String API_ACTION_FINISH = "finish";
    public static final String API_ACTION_PROFILE = "profile";
    public static final String API_ACTION_CHANGE_HEADIMG = "change_headimg";
    public static final String API_ACTION_LIKE = "like";
    public static final String API_ACTION_SELF_CREATE = "self_create";
    public static final String API_ACTION_COMMENT_LISTS = "comment_lists";
    public static final String API_ACTION_LIKE_LISTS = "like_lists";
    public static final String API_ACTION_GET_SETTING = "get_setting";
    public static final String API_ACTION_SELF_ACTIVE = "self_active";
    public static final String API_ACTION_LISTS = "lists";
    public static final String API_ACTION_USER_LISTS = "user_lists";
    public static final String API_ACTION_SUGGEST = "suggest";
    public static final String API_ACTION_MARK_BAIDU_SERVICE = "mark_baidu_user";
    public static final String API_ACTION_TAG_CREATE = "tag_search";
    public static final String API_ACTION_HOME = "home";

    public static final String API_ACTION_SEARCH = "search";
    public static final String API_ACTION_UPDATE = "update";
    public static final String API_ACTION_NAV_LISTS = "nav_lists";
    public static final String API_ACTION_CREATE = "create";
    public static final String API_ACTION_COLLECT = "collect";
    public static final String API_ACTION_DEL = "del";
    public static final String API_ACTION_PARTICIPATE = "participate";
    public static final String API_ACTION_COMMENT = "comment";
    public static final String API_ACTION_SHARE = "share";
    public static final String API_ACTION_DETAIL = "detail";
    public static final String API_ACTION_ALLOW = "allow";
    public static final String API_ACTION_MODIFY = "modify";
    public static final String API_ACTION_REPORT = "report";
    public static final String API_ACTION_FOLLOW = "follow";
    // base json
    public static final String BASE_DATA = "data";
    public static final String BASE_FRIEND_LIST = "friendlist";
    public static final String BASE_FRIEND_FOLLOWERS = "friendfollowers";
    public static final String BASE_FRIEND_FOLLOWING = "friendfollowing";
    public static final String BASE_FIND_FRIEND = "findfriend";
    public static final String BASE_TIME = "time";
    public static final String BASE_ACTIVITY_ENTRANCE = "act";
    public static final String BASE_HEAD = "head";

    public static final String CACHE_DATA = "ife_cache_table";
    public static final String CACHE_FOLLOWING = "following";
    public static final String CACHE_ALARM = "alarm";
    public static final String CACHE_PROFILE = "profile";
    public static final String ACTIVIT_DATA = "ife_activity_data";
    public static final String BLOG_LIST_DATA = "ife_blog_list_data";

    public static final String HOME_FRAGMENT_HOME = "home";
    public static final String HOME_BLOG_DETAIL = "blog_detail";
    public static final String HOME_FRAGMENT_SEARCH = "search";
    public static final String HOME_FRAGMENT_FEATURE = "feature";
    public static final String HOME_ACTIVITY_DETAIL = "activity_detail";
    public static final String HOME_FRAGMENT_EXPLORE = "explore";
    public static final String HOME_FRAGMENT_PROFILE = "profile";
    public static final String HOME_FRAGMENT_NOTIFICATION = "notification";
    public static final String HOME_COMMENT_LIST = "comment_list";
    public static final String HOME_STORY_LIST = "story_list";
    public static final String HOME_STORY_LIST_JOIN = "story_list_join";
    public static final String HOME_STORY_LIST_MINE = "story_list_mine";
    public static final String HOME_FRAGMENT_SETTING = "setting";

    public static final int USER_GOTO_ANIM = 1207;
    public static final int USER_GOTO_WELCOME = 1208;
    public static final int USER_GOTO_MAIN = 1209;
    public static final int USER_GOTO_SAVE = 1210;
    public static final int USER_AUTHORIZATION_FAILED = 1211;
    public static final int USER_OBTAIN_INFO = 1212;
    public static final int USER_CANCEL_INFO = 1213;

    // IFE NTF
    public static final String NTF_ACTIVITIES = "activities_ntf";
    public static final String NTF_NEW = "new_ntf";
    public static final String NTF_CONTENT = "content_ntf";
    public static final String NTF_COMMENT = "comment_ntf";
    public static final String NTF_LIKE = "like_ntf";
    public static final String NTF_CONTACT = "contact_ntf";
    public static final String NTF_FRIEND = "friend_ntf";
    public static final String NTF_SYSTEM = "system_ntf";
    public static final String NTF_PHOTO = "photo_ntf";

    // COMMOM
    public static final String LOCALE_LANG = "lang";
    /**
     * Booleans travel as the strings "0" and "1"; test with equals against these fields, since any
     * other text matches neither.
     */
    public static final String BAT_FALSE = "0";
    public static final String BAT_TRUE = "1";
    public static final String ID = "id";
    public static final String ERROR_CODE = "error_code";
    public static final String IFE_VERSION = "version";
    public static final String IFE_FIRST_GUIDE = "first_guide";
    public static final String IFE_FIRST_GUIDE_HOME = "home";
    public static final String IFE_FIRST_GUIDE_PUBLISH = "publish";
    public static final String IFE_FIRST_GUIDE_PHOTODETAIL = "photo_detail";
    public static final String IFE_FIRST_GUIDE_PHOTOGRIDDETAIL = "grid_detail";
    public static final String USER_SESSION_TIME_OUT = "user_session_time_out";

    // Bell Switch
    public static final String NOTIFICATIONTABLENAME = "ife_notification_table";
    public static final String BELL_SWITCH = "bell_switch";
    public static final String BELL_VIBRATION = "vibration";
    public static final String BELL_RING = "ring";
    public static final String BELL_MUTE = "mute";

    public static final String DEVICE = "device";
    public static final String COMPRESS = "compress";

    // RESTART_APP
    public static final String RESTART_APP = "restart_app";
    // 图片启动闪屏
    public static final String WELCOME_LOADIMG_NAME = "/ife/image/mainloading.jpg";
    public static final String FILEDIR = "";
    /**
     * Built once, when the class is first initialized, by appending FILEDIR and
     * WELCOME_LOADIMG_NAME to the absolute external-storage root; WELCOME_LOADIMG_NAME starts with
     * "/", so the root needs no trailing separator, and the value stays fixed for the life of the
     * process.
     */
    public static final String WELCOME_LOADIMG_PATH = Environment
            .getExternalStorageDirectory().getAbsolutePath() + FILEDIR
            + WELCOME_LOADIMG_NAME;
    /**
     * PROXY_IP and PROXY_PORT are static but not final, so they are process-wide state that any
     * code can reassign; readers see whatever was last written.
     */
    public static String PROXY_IP = "";
    public static int PROXY_PORT = 0;

    public static final String NOTIFY_PROFILE_CACHE = "profile_cache";
    public static final String NOTIFY_FOLLOWING_CACHE = "following_cache";
    public static final String NOTIFY_ALARM_CACHE = "alarm_cache";

    public final static String POP_TOP_MODEL_TABLE = "pop_top_model_table";

    // 通知设置状态
    public static final String USER_NOTIFY_SETTING = "notify_setting_status";

    public static final String NOTIFY_SETTING_UPDATE_STATUS = "notify_setting_init";

    public static final String NOTIFY_SETTING_UPATE_SUCCESS = "notify_setting_update_success";

    public static final String NOTIFY_SETTING_UPDATE_FAIL = "notify_seting_update_fail";

    public static final String NOTIFICALL_EVERYONE = "everyone";
    public static final String NOTIFICALL_FOLLOW = "follow";
    public static final String NOTIFICALL_NEW_CONTACTS = "new_contacts";
    public static final String NOTIFICALL_OFF = "off";
    public static final String NOTIFICALL_ON = "on";

    // 未读标识取值
    public static final String NOTIFY_GROWTH_UNREAD = "growth_unread";

    /**
     * The stored text is "coment_unread", which differs from the field name; retyping it by hand
     * would not match entries written through this field.
     */
    public static final String NOTIFY_COMMENT_UNREAD = "coment_unread";

    public static final String NOTIFY_LIKE_UNREAD = "like_unread";

    public static final String NOTIFY_REQUEST_UNREAD = "request_unread";

    public static final int GENERAL_REQUEST_ERROR = 1023;

    // 是否接受邀请
    public static final int GROUP_ACCEPT_NOT = 0;
    /**
     * GROUP_ACCEPT_NOT (0), GROUP_ACCEPT_JOIN (1) and GROUP_ACCEPT_NO (2) overlap numerically with
     * PERMISSION_ME and PERMISSION_GROUP, so an int alone does not say which set it belongs to.
     */
    public static final int GROUP_ACCEPT_JOIN = 1;
    public static final int GROUP_ACCEPT_NO = 2;
    public static final int GENERAL_CANCEL = 1026;// 取消
    /**
     * Topic正则
     */
    public static final Pattern TOPIC_URL = Pattern
            .compile("#([^\\#|.]+?)\\s");

    /**
     * At@用户/APP正则
     */
    public static final Pattern MENTION_URL = Pattern
            .compile("@[A-Za-z0-9_\\x{4e00}-\\x{9fa5}]{1,19}");

    /**
     * scheme 协议
     */
    public static final String WEB_SCHEME = "http://";
    public static final String TOPIC_SCHEME = "com.lantator.influencer.topic://";
    public static final String MENTION_SCHEME = "com.lantator.influencer.at://";

    /**
     * WEB网页地址
     */
    public static final String WEB_URL = "web_url";

    public static final String USER_ME = "me";
    public static final String USER_OTHER = "other";
    public static final String SHARED_ACCREDIT_NAME = "influences_accredit";
    public static final String SHARED_FULL_NAME_KEY = "fullname";

    public static final String UIDSTR = "uidstr";

    // Facebook
    public static final String FACEBOOK_APP_ID = "YOUR_FACEBOOK_APP_ID";
    public static final String FACEBOOK_APP_NAMESPACE = "com.lantator.influencer";
    public static final String FACEBOOK_ACCESS_EXPIRES = "access_expires";
    public final static Pattern PATTERN_WEB_URL = Pattern
            .compile("http://[a-zA-Z0-9+&@#/%?=~_\\-|!:,\\.;]*[a-zA-Z0-9+&@#/%=~_|]");

    /**
     * 用户名字正则
     */
    public static final Pattern USERNAME_URL = Pattern
            .compile("^(?!_)(?!.*?_$)[a-zA-Z0-9_\u4e00-\u9fa5]+$");

    /**
     * USERNAME_URL, above, accepts a whole string of one or more ASCII letters, digits,
     * underscores or CJK ideographs U+4E00–U+9FA5; its two lookaheads reject a leading or trailing
     * underscore, so "a_b" passes while "_ab", "ab_" and the empty string fail. It sets no length
     * limit.
     */
    public static final String USERNAME_SCHEME = "com.lantator.influencer.username://";

    /**
     * 表情正则 匹配表情 [ 表情 ]
     */
    public static final Pattern EMOTION_URL = Pattern.compile("\\[(\\S+?)\\]");

    /**
     * EMOTION_URL, above, matches "[" then the shortest run of non-whitespace characters and "]",
     * with the name in group 1, so "[smile][cry]" gives two matches, "smile" and "cry", while
     * "[big smile]" and "[]" give none. The three PERMISSION_ ints run 1 to 3.
     */
    public static final int PERMISSION_ME = 1;
    public static final int PERMISSION_GROUP = 2;
    public static final int PERMISSION_PUBLIC = 3;
}
