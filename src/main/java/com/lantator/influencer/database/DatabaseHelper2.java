/*
 * Defines the on-device SQLite schema and owns the one shared open-helper for it. Callers get the
 * process-wide instance from getInstance and open readable or writable databases through it, as
 * NotifySettingDao and PhotoDao do. The public constants are the table and column names that other
 * classes build their queries from, so the SQL here and the queries elsewhere must agree on them.
 * On first open, onCreate builds five tables. Whenever the stored version is lower than
 * DATABASE_VERSION, onUpgrade drops those five tables and rebuilds them empty, so no local rows
 * survive a version bump.
 */
package com.lantator.influencer.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseHelper2 extends SQLiteOpenHelper {

    /**
     * SQLiteOpenHelper creates the database under this file name in the app's database directory.
     * Changing the name starts a new empty database, and nothing here deletes the old file.
     */
    public static final String DATABASE_NAME = "influencer.db";

    // Table 1: user
    public static final String TABLE_USER = "user";

    /**
     * Column names for the user table, used in this file only by createUserTable. Later constants
     * repeat some of these strings (user_id, uidstr, fullname, location). Each table has its own
     * column namespace, so the repeats do not clash, but changing one constant renames the column
     * only in the table whose DDL uses that constant.
     */
    public static final String COLUMN_USER_ID = "user_id";
    public static final String COLUMN_UID = "uidstr";
    public static final String COLUMN_LOGIN_NAME = "login_name";
    public static final String COLUMN_FULLNAME = "fullname";
    public static final String COLUMN_FIRST_NAME = "first_name";
    public static final String COLUMN_LAST_NAME = "last_name";
    public static final String COLUMN_GENDER = "gender";
    public static final String COLUMN_LOCATION = "location";
    public static final String COLUMN_EMAIL = "email";
    public static final String COLUMN_US_CALSS = "us_class";
    public static final String COLUMN_CLASS_ID = "class_id";
    public static final String COLUMN_USER_HEAD_IMG = "user_headimg";
    public static final String COLUMN_URL = "url";
    public static final String COLUMN_DESCRIPTION = "description";
    public static final String COLUMN_IS_FOLLOW = "is_follow";
    public static final String COLUMN_LOCALE = "locale";
    public static final String COLUMN_FAN = "fan";
    public static final String COLUMN_FOLLOW = "follow";
    public static final String COLUMN_WEIBO = "weibo";
    public static final String COLUMN_FACEBOOK = "facebook";
    public static final String COLUMN_INSTAGRAM = "instagram";
    public static final String COLUMN_WECHAT = "wechat";
    public static final String COLUMN_QQ = "qq";
    public static final String COLUMN_CREATE_TIME = "create_time";
    public static final String COLUMN_FORMAT_TIME = "format_time";
    public static final String COLUMN_DATE_TIME = "date_Time";
    public static final String COLUMN_FIRST_REGISTER = "first_register";
    public static final String COLUMN_GRID_AMOUNT = "grid_amount";
    public static final String COLUMN_PHOTO_AMOUNT = "photo_amount";
    public static final String COLUMN_BADGE_COUNT = "badge_count";
    /**
     * Thirteen badge slots, each stored as a short string. Adding a slot needs a constant, a line
     * in createUserTable and a higher DATABASE_VERSION. The higher version is what makes existing
     * installs rebuild the table through onUpgrade; without it they keep the old columns.
     */
    public static final String COLUMN_BADGE_1 = "badge_1";
    public static final String COLUMN_BADGE_2 = "badge_2";
    public static final String COLUMN_BADGE_3 = "badge_3";
    public static final String COLUMN_BADGE_4 = "badge_4";
    public static final String COLUMN_BADGE_5 = "badge_5";
    public static final String COLUMN_BADGE_6 = "badge_6";
    public static final String COLUMN_BADGE_7 = "badge_7";
    public static final String COLUMN_BADGE_8 = "badge_8";
    public static final String COLUMN_BADGE_9 = "badge_9";
    public static final String COLUMN_BADGE_10 = "badge_10";
    public static final String COLUMN_BADGE_11 = "badge_11";
    public static final String COLUMN_BADGE_12 = "badge_12";
    public static final String COLUMN_BADGE_13 = "badge_13";
    public static final String COLUMN_USER_LEVEL = "user_level";
    public static final String COLUMN_USER_LEVEL_STAGE = "user_level_stage";
    public static final String COLUMN_LOGIN_TYPE = "login_type";

    // Table 2: Notification-setting
    public static final String TABLE_NOTIFY_SET = "notify_setting";

    /**
     * Columns of notify_setting. Each row holds one account's switches, keyed by login_user_id,
     * and NotifySettingDao reads and writes them all as strings.
     */
    public static final String COLUMN_LOGIN_UID = "login_user_id";
    public static final String COLUMN_LIKE_NTF = "like_ntf";
    public static final String COLUMN_COMMENT_NTF = "comment_ntf";
    public static final String COLUMN_NEW_NTF = "new_ntf";
    public static final String COLUMN_CONTACT_NTF = "contact_ntf";
    // picture
    public static final String COLUMN_PHOTO_NTF = "photo_ntf";
    public static final String COLUMN_FRIEND_NTF = "friend_ntf";
    public static final String COLUMN_CONTENT_NTF = "content_ntf";
    public static final String COLUMN_SYSTEM_NTF = "system_ntf";

    // Table 3: user_follow
    public static final String TABLE_USER_FOLLOW = "user_follow";
    /**
     * Columns of user_follow. Its login_user_id column comes from COLUMN_CURRENT_UID in the events
     * section, which holds the same string as COLUMN_LOGIN_UID.
     */
    public static final String COLUMN_USER_ID_1 = "user_id";
    public static final String COLUMN_UID_1 = "uidstr";
    public static final String COLUMN_FULLNAME_1 = "fullname";
    public static final String COLUMN_FIRST_NAME_1 = "first_name";
    public static final String COLUMN_LAST_NAME_1 = "last_name";
    public static final String COLUMN_USER_HEADIMG_1 = "headimg";
    // Table 4: events
    public static final String TABLE_EVENTS = "events";
    /**
     * Same string as COLUMN_LOGIN_UID. Both events and user_follow therefore get a login_user_id
     * column, whichever of the two constants their DDL names; createEventsTable actually uses
     * COLUMN_LOGIN_UID.
     */
    public static final String COLUMN_CURRENT_UID = "login_user_id";
    public static final String COLUMN_EVENT_ID_1 = "event_id";
    public static final String COLUMN_STORY_ID_1 = "story_id";
    public static final String COLUMN_PROGRESS_ID_1 = "progress_id";
    public static final String COLUMN_TEXT_1 = "text";
    public static final String COLUMN_HASHTAGS_1 = "hashtags";
    public static final String COLUMN_IS_STORY_CREATOR_1 = "is_story_creator";
    public static final String COLUMN_LOCATION_1 = "location";
    public static final String COLUMN_COORDINATE_1 = "coordinate";
    public static final String COLUMN_LATITUDE_1 = "latitude";
    public static final String COLUMN_LONGITUDE_1 = "longitude";
    public static final String COLUMN_STATUS_1 = "status";
    public static final String COLUMN_ADDTIME_1 = "addtime";
    public static final String COLUMN_UPDATETIME_1 = "updatetime";
    public static final String COLUMN_SORT_1 = "sort";
    public static final String COLUMN_PICTURE_AMOUNT_1 = "picture_amount";
    public static final String COLUMN_SHARE_AMOUNT_1 = "share_amount";
    public static final String COLUMN_REPORT_AMOUNT_1 = "report_amount";
    public static final String COLUMN_COMMENT_AMOUNT_1 = "comment_amount";
    public static final String COLUMN_LIKE_AMOUNT_1 = "like_amount";
    public static final String COLUMN_PROGRESS_FINISH_1 = "progress_finish";
    /**
     * uidstr, fullname and user_headimg are repeated here, so each events row stores its own copy
     * of the author's display fields.
     */
    public static final String COLUMN_UID_2 = "uidstr";
    public static final String COLUMN_FULLNAME_2 = "fullname";
    public static final String COLUMN_USER_HEADIMG_2 = "user_headimg";
    public static final String COLUMN_IS_LIKE_1 = "is_like";
    public static final String COLUMN_TAG_1 = "tag";
    public static final String COLUMN_IS_FINISH_1 = "is_finish";
    public static final String COLUMN_EVENT_AMOUNT_1 = "event_amount";
    public static final String COLUMN_PROGRESS_1 = "progress";
    public static final String COLUMN_STORY_CREATOR_1 = "story_creator";
    /**
     * SQLite matches column names case-insensitively, so BadgeLevelUP and badgelevelup name the
     * same column in queries.
     */
    public static final String COLUMN_BADGE_LEVEL_UP_1 = "BadgeLevelUP";
    public static final String COLUMN_BADGE_LEVEL_1 = "BadgeLevel";
    public static final String COLUMN_IS_ALLOW_1 = "is_allow";
    public static final String COLUMN_PERMISSION_1 = "permission";
    public static final String COLUMN_PHOTO_LISTS_1 = "photo_lists";
    public static final String COLUMN_COMMENT_LISTS_1 = "comment_lists";
    public static final String COLUMN_LIKE_LISTS_1 = "like_lists";
    public static final String COLUMN_PROGRESS_LISTS_1 = "progress_lists";
    // Table 5: story
    public static final String TABLE_STORY = "story";

    /**
     * Columns of the story table. createStoryTable also takes COLUMN_TAG_1 from the events
     * section, which gives story a tag column.
     */
    public static final String COLUMN_CURRENT_UID_1 = "login_user_id";
    public static final String COLUMN_STORY_ID_2 = "story_id";
    public static final String COLUMN_UID_3 = "uidstr";
    public static final String COLUMN_STORY_LEVEL_1 = "story_level";
    public static final String COLUMN_CURRENT_PROGRESS_1 = "current_progress";
    public static final String COLUMN_PROGRESS_2 = "progress";
    public static final String COLUMN_IS_FINISH_2 = "is_finish";
    public static final String COLUMN_EVENT_AMOUNT_2 = "event_amount";
    public static final String COLUMN_LEVEL_STAGE_1 = "level_stage";


    /**
     * Schema version passed to SQLiteOpenHelper. Raising it makes the next open run onUpgrade,
     * which discards every row in all five tables. A value below the one stored on a device
     * reaches SQLiteOpenHelper's default onDowngrade, which is not overridden here and throws.
     */
    private static final int DATABASE_VERSION = 75;

    /**
     * Created lazily. It is volatile so that a thread seeing a non-null reference in the
     * unsynchronized check also sees a fully constructed helper.
     */
    private static volatile DatabaseHelper2 instance;

    /**
     * Returns the one helper for the process and creates it on first use. Only the Context from
     * the first call reaches SQLiteOpenHelper; contexts passed on later calls are ignored.
     */
    public static DatabaseHelper2 getInstance(Context context){
        // Fast path: once the instance exists, callers return without taking the lock.
        if(instance == null){
            synchronized (DatabaseHelper2.class){
                // Checked again under the class lock, so two threads that both saw null in the
                // outer test do not each build a helper.
                if(instance == null){
                    instance = new DatabaseHelper2(context);
                }
            }
        }
        return instance;
    }


    /**
     * Private, so getInstance is the only way to obtain a helper. No database is opened here:
     * SQLiteOpenHelper defers opening, and with it onCreate or onUpgrade, until the first
     * getReadableDatabase or getWritableDatabase call.
     */
    private DatabaseHelper2(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Builds the user table. SQLite gives varchar columns text affinity and does not enforce the
     * declared lengths, so longer strings are stored whole. Count-like fields such as fan, follow
     * and the badges are kept as text. Nothing here makes user_id or uidstr unique.
     */
    private void createUserTable(SQLiteDatabase db) {
        db.execSQL("create table if not exists " + TABLE_USER + "("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + COLUMN_USER_ID + " varchar(15),"
                + COLUMN_UID + " varchar(20),"
                + COLUMN_LOGIN_NAME + " varchar(50),"
                + COLUMN_FULLNAME + " varchar(50),"
                + COLUMN_FIRST_NAME + " varchar(20),"
                + COLUMN_LAST_NAME + " varchar(20),"
                + COLUMN_GENDER + " INTEGER DEFAULT 0,"
                + COLUMN_LOCATION + " varchar(50),"
                + COLUMN_EMAIL + " varchar(50),"
                + COLUMN_US_CALSS  + " varchar(15),"
                + COLUMN_CLASS_ID + " varchar(5),"
                + COLUMN_USER_HEAD_IMG + " TEXT,"
                + COLUMN_URL + " varchar(50),"
                + COLUMN_DESCRIPTION + " varchar(500),"
                + COLUMN_IS_FOLLOW + " BOOLEAN(10) DEFAULT false,"
                + COLUMN_LOCALE + " varchar(15),"
                + COLUMN_FAN + " varchar(50),"
                + COLUMN_FOLLOW + " varchar(50),"
                + COLUMN_WEIBO + " varchar(50),"
                + COLUMN_FACEBOOK + " varchar(50),"
                + COLUMN_INSTAGRAM + " varchar(50),"
                + COLUMN_WECHAT + " varchar(50),"
                + COLUMN_QQ + " varchar(15),"
                + COLUMN_CREATE_TIME + " varchar(20),"
                + COLUMN_FORMAT_TIME + " varchar(20),"
                + COLUMN_DATE_TIME + " varchar(20),"
                + COLUMN_FIRST_REGISTER + " varchar(5),"
                + COLUMN_GRID_AMOUNT + " varchar(15),"
                + COLUMN_PHOTO_AMOUNT + " varchar(51),"
                + COLUMN_BADGE_COUNT + " varchar(5),"
                + COLUMN_BADGE_1 + " varchar(5),"
                + COLUMN_BADGE_2 + " varchar(5),"
                + COLUMN_BADGE_3 + " varchar(5),"
                + COLUMN_BADGE_4 + " varchar(5),"
                + COLUMN_BADGE_5 + " varchar(5),"
                + COLUMN_BADGE_6 + " varchar(5),"
                + COLUMN_BADGE_7 + " varchar(5),"
                + COLUMN_BADGE_8 + " varchar(5),"
                + COLUMN_BADGE_9 + " varchar(5),"
                + COLUMN_BADGE_10 + " varchar(5),"
                + COLUMN_BADGE_11 + " varchar(5),"
                + COLUMN_BADGE_12 + " varchar(5),"
                + COLUMN_BADGE_13 + " varchar(5),"
                + COLUMN_USER_LEVEL + " varchar(5),"
                + COLUMN_USER_LEVEL_STAGE + " varchar(5),"
                + COLUMN_LOGIN_TYPE + " varchar(20)" + ")");
    }

    /**
     * Builds notify_setting. login_user_id has no UNIQUE constraint, so keeping one row per
     * account relies on callers checking before they insert, as NotifySettingDao.saveSetting does
     * through hasSetting.
     */
    private void createNotifySettingTable(SQLiteDatabase db){
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NOTIFY_SET + "("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + COLUMN_LOGIN_UID + " VARCHAR(30),"
                + COLUMN_LIKE_NTF + " VARCHAR(30),"
                + COLUMN_COMMENT_NTF + " VARCHAR(30) ,"
                + COLUMN_NEW_NTF + " VARCHAR(30),"
                + COLUMN_CONTACT_NTF + " VARCHAR(30),"
                + COLUMN_PHOTO_NTF + " VARCHAR(30),"
                + COLUMN_FRIEND_NTF + " VARCHAR(30),"
                + COLUMN_CONTENT_NTF + " VARCHAR(30),"
                + COLUMN_SYSTEM_NTF + " VARCHAR(30))");
    }

    /**
     * Shared by onCreate and onUpgrade, so fresh and upgraded installs end up with the same five
     * tables. A new table must be added here and to the drop list in onUpgrade; otherwise an
     * upgrade keeps that table's old rows and columns.
     */
    private void createTables(SQLiteDatabase db) {
        createUserTable(db);
        createNotifySettingTable(db);
        createUserFollowTable(db);
        createEventsTable(db);
        createStoryTable(db);
    }

    /**
     * Builds events. Most counters and flags here are INTEGER DEFAULT 0, so an insert that omits
     * them stores 0 rather than NULL. hashtags and the *_lists columns are plain TEXT.
     */
    private void createEventsTable(SQLiteDatabase db) {
        db.execSQL("create table if not exists " + TABLE_EVENTS + "(" +
                " id INTEGER PRIMARY KEY AUTOINCREMENT," +
                COLUMN_LOGIN_UID + " varchar(15)," +
                COLUMN_EVENT_ID_1 + " TEXT," +
                COLUMN_STORY_ID_1 + " INTEGER DEFAULT 0," +
                COLUMN_PROGRESS_ID_1 + " INTEGER DEFAULT 0," +
                COLUMN_TEXT_1 + " TEXT," +
                COLUMN_HASHTAGS_1 + " TEXT," +
                COLUMN_IS_STORY_CREATOR_1 + " INTEGER DEFAULT 0," +
                COLUMN_LOCATION_1 + " TEXT," +
                COLUMN_COORDINATE_1 + " TEXT," +
                COLUMN_LATITUDE_1 + " TEXT," +
                COLUMN_LONGITUDE_1 + " TEXT," +
                COLUMN_STATUS_1 + " INTEGER DEFAULT 0," +
                COLUMN_ADDTIME_1 + " INTEGER DEFAULT 0," +
                COLUMN_UPDATETIME_1 + " INTEGER DEFAULT 0," +
                COLUMN_SORT_1 + " INTEGER DEFAULT 0," +
                COLUMN_PICTURE_AMOUNT_1 + " INTEGER DEFAULT 0," +
                COLUMN_SHARE_AMOUNT_1 + " INTEGER DEFAULT 0," +
                COLUMN_REPORT_AMOUNT_1 + " INTEGER DEFAULT 0," +
                COLUMN_COMMENT_AMOUNT_1 + " INTEGER DEFAULT 0," +
                COLUMN_LIKE_AMOUNT_1 + " INTEGER DEFAULT 0," +
                COLUMN_PROGRESS_FINISH_1 + " INTEGER DEFAULT 0," +
                COLUMN_UID_2 + " varchar(15)," +
                COLUMN_FULLNAME_2 + " varchar(50)," +
                COLUMN_USER_HEADIMG_2 + " TEXT," +
                COLUMN_IS_LIKE_1 + " INTEGER DEFAULT 0," +
                COLUMN_TAG_1 + " TEXT," +
                COLUMN_IS_FINISH_1 + " INTEGER DEFAULT 0," +
                COLUMN_EVENT_AMOUNT_1 + " INTEGER DEFAULT 0," +
                COLUMN_PROGRESS_1 + " INTEGER DEFAULT 0," +
                COLUMN_STORY_CREATOR_1 + " varchar(15)," +
                COLUMN_BADGE_LEVEL_UP_1 + " varchar(5)," +
                COLUMN_BADGE_LEVEL_1 + " varchar(15)," +
                COLUMN_IS_ALLOW_1 + " INTEGER DEFAULT 0," +
                COLUMN_PERMISSION_1 + " INTEGER DEFAULT 0," +
                COLUMN_PHOTO_LISTS_1 + " TEXT," +
                COLUMN_COMMENT_LISTS_1 + " TEXT," +
                COLUMN_LIKE_LISTS_1 + " TEXT," +
                COLUMN_PROGRESS_LISTS_1 + " TEXT" +
                ")");
    }

    /**
     * Public and guarded by IF NOT EXISTS, so it can run against an open database that already has
     * the table without failing.
     */
    public void createUserFollowTable(SQLiteDatabase db){
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_USER_FOLLOW + "("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + COLUMN_CURRENT_UID + " VARCHAR(30),"
                + COLUMN_USER_ID_1 + " VARCHAR(30),"
                + COLUMN_UID_1 + " VARCHAR(30) ,"
                + COLUMN_FULLNAME_1 + " VARCHAR(30),"
                + COLUMN_FIRST_NAME_1 + " VARCHAR(50),"
                + COLUMN_LAST_NAME_1 + " VARCHAR(50),"
                + COLUMN_USER_HEADIMG_1 + " TEXT)");
    }

    /**
     * IF NOT EXISTS checks only the table name, so an existing story table with older columns is
     * left unchanged by this call.
     */
    public void createStoryTable(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_STORY + "("
                + "id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + COLUMN_CURRENT_UID_1 + " VARCHAR(30),"
                + COLUMN_STORY_ID_2 + "  INTEGER DEFAULT 0,"
                + COLUMN_UID_3 + " VARCHAR(30) ,"
                + COLUMN_TAG_1 + " TEXT,"
                + COLUMN_STORY_LEVEL_1 + "  INTEGER DEFAULT 0,"
                + COLUMN_CURRENT_PROGRESS_1 + "  INTEGER DEFAULT 0,"
                + COLUMN_PROGRESS_2 + "  INTEGER DEFAULT 0,"
                + COLUMN_EVENT_AMOUNT_2 + "  INTEGER DEFAULT 0,"
                + COLUMN_IS_FINISH_2 + "  BOOLEAN(10) DEFAULT false,"
                + COLUMN_LEVEL_STAGE_1 + "  INTEGER DEFAULT 0"
                + ")");
    }

    /**
     * SQLiteOpenHelper calls this only when the database has no schema version yet, inside a
     * transaction it opens for the purpose.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        createTables(db);
    }

    /**
     * oldVersion and newVersion are not consulted: every upgrade, whatever the gap, drops all five
     * tables and recreates them empty. For example, a device at version 74 that opens with 75
     * loses all stored users, settings, follows, events and stories.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Each DROP uses IF EXISTS, so an older schema that lacked one of these tables still
        // upgrades without error. None of the tables declares a foreign key, so the drop order
        // does not matter.
        String query = " DROP TABLE IF EXISTS  ";
        db.execSQL(query + TABLE_NOTIFY_SET);
        db.execSQL(query + TABLE_USER_FOLLOW);
        db.execSQL(query + TABLE_USER);
        db.execSQL(query + TABLE_EVENTS);
        db.execSQL(query + TABLE_STORY);
        // Runs after the drops. Because the create methods use IF NOT EXISTS, a table not dropped
        // above would keep its old columns.
        createTables(db);
    }
}
