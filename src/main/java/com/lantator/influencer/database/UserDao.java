/*
 * Caches one user profile per uidstr in the "user" table and reads back the profile of the
 * currently signed-in account. saveUser first asks userExists, then either updates or inserts, and
 * updateUser and updateFollowCounts both match rows on the uidstr column. queryCurrentUser and the
 * private toContentValues are mirror mappings between UserModel and the same set of columns. A
 * field added to one must be added to the other under the identical column name, including the
 * mixed-case date_Time and the short names fan, follow, weibo, facebook, instagram, qq and wechat.
 * Unlike story rows, user rows carry no login_user_id.
 */
package com.lantator.influencer.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.lantator.influencer.InfluencersApplication;
import com.lantator.influencer.model.UserModel;
import com.lantator.influencer.utils.UserUtil;

public class UserDao {
    public static final String TAG = UserDao.class.getSimpleName();


    /**
     * Upserts by uidstr. For an existing row it overwrites every column and returns the count of
     * updated rows. Otherwise it inserts and returns the new row id, or -1 if the insert failed,
     * so the result means different things depending on the branch. An empty or null uidstr makes
     * userExists report false, so such a user always takes the insert path.
     */
    public static long saveUser(UserModel user){
        if (userExists(user.getUidstr())){
            return updateUser(user);
        } else {
            SQLiteDatabase db = DatabaseHelper2.getInstance(InfluencersApplication
                    .getInstance()).getWritableDatabase();
            return db.insert("user", null, toContentValues(user));
        }
    }


    /**
     * Overwrites every mapped column of the row whose uidstr equals the model's. When no row
     * matches it returns 0 and creates nothing.
     */
    public static long updateUser(UserModel user){
        SQLiteDatabase db = DatabaseHelper2.getInstance(InfluencersApplication
                .getInstance()).getWritableDatabase();
        return db.update("user", toContentValues(user),
                "uidstr = ? ", new String[]{user.getUidstr()});
    }

    /**
     * Changes only the follow and fan columns of the current account's row and leaves the rest of
     * the cached profile as it was. The counts are stored as the given strings, and the number of
     * affected rows is discarded. If the current account has no cached row, nothing changes.
     */
    public static void updateFollowCounts(String follow, String fan){
        SQLiteDatabase db = DatabaseHelper2.getInstance(InfluencersApplication
                .getInstance()).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("follow", follow);
        values.put("fan", fan);
        db.update("user", values,
                "uidstr = ? ", new String[]{UserUtil.getUidStr()});
    }

    /**
     * Selects only the uidstr column and checks the row count. Empty or null input returns false
     * without touching the database.
     */
    public static boolean userExists(String uidstr){
        boolean exists = false;

        if (TextUtils.isEmpty(uidstr)){
            exists = false;
        } else {
            SQLiteDatabase db = DatabaseHelper2.getInstance(InfluencersApplication
                    .getInstance()).getReadableDatabase();
            Cursor cursor = db.query("user",
                    new String[]{"uidstr"},"uidstr = ? ",
                    new String[]{uidstr}, null, null, null);
            exists = cursor != null && cursor.getCount() > 0;
            if (cursor != null){
                cursor.close();
            }
        }
        return exists;
    }

    /**
     * Returns null in two cases: UserUtil.isVaildUid() is false, in which case no query runs and
     * the cursor stays null, or no row matches. Otherwise it returns a model filled from every
     * cached column.
     */
    public static UserModel queryCurrentUser(){

        UserModel userModel = null;
        Cursor cursor = null;
        if (UserUtil.isVaildUid()){
            SQLiteDatabase db = DatabaseHelper2.getInstance(InfluencersApplication
                    .getInstance()).getReadableDatabase();
            cursor = db.query("user", null, "uidstr = ? ",
                    new String[]{UserUtil.getUidStr()}, null, null, null);
            if (cursor != null && cursor.getCount() > 0){
                // Each pass builds a fresh model and replaces userModel, so if several rows share
                // this uidstr the last one in cursor order is returned.
                while (cursor.moveToNext()){
                    String userid = cursor.getString(cursor.getColumnIndex("user_id"));
                    String uidstr = cursor.getString(cursor.getColumnIndex("uidstr"));
                    String loginName = cursor.getString(cursor.getColumnIndex("login_name"));
                    String fullname = cursor.getString(cursor.getColumnIndex("fullname"));
                    String firstName = cursor.getString(cursor.getColumnIndex("first_name"));
                    String lastName = cursor.getString(cursor.getColumnIndex("last_name"));
                    int gender = cursor.getInt(cursor.getColumnIndex("gender"));
                    String location = cursor.getString(cursor.getColumnIndex("location"));
                    String email = cursor.getString(cursor.getColumnIndex("email"));
                    String us_class = cursor.getString(cursor.getColumnIndex("us_class"));
                    String class_id = cursor.getString(cursor.getColumnIndex("class_id"));
                    String user_headimg = cursor.getString(cursor.getColumnIndex("user_headimg"));
                    String url = cursor.getString(cursor.getColumnIndex("url"));
                    String description = cursor.getString(cursor.getColumnIndex("description"));
                    int is_follow = cursor.getInt(cursor.getColumnIndex("is_follow"));
                    String locale = cursor.getString(cursor.getColumnIndex("locale"));
                    // The fan column feeds fance_amount and follow feeds follow_amount, the same
                    // pairing toContentValues writes.
                    String fance_amount = cursor.getString(cursor.getColumnIndex("fan"));
                    String follow_amount = cursor.getString(cursor.getColumnIndex("follow"));
                    String weibo_account = cursor.getString(cursor.getColumnIndex("weibo"));
                    String facebook_account = cursor.getString(cursor.getColumnIndex("facebook"));
                    String instagram_account = cursor.getString(cursor.getColumnIndex("instagram"));
                    String qq_account = cursor.getString(cursor.getColumnIndex("qq"));
                    String wechat_account = cursor.getString(cursor.getColumnIndex("wechat"));
                    String create_time = cursor.getString(cursor.getColumnIndex("create_time"));
                    String format_time = cursor.getString(cursor.getColumnIndex("format_time"));
                    // The column is date_Time with a capital T, the same spelling toContentValues
                    // uses.
                    String date_time = cursor.getString(cursor.getColumnIndex("date_Time"));
                    String first_register = cursor.getString(cursor.getColumnIndex("first_register"));
                    String login_type = cursor.getString(cursor.getColumnIndex("login_type"));
                    String grid_amount = cursor.getString(cursor.getColumnIndex("grid_amount"));
                    String photo_amount = cursor.getString(cursor.getColumnIndex("photo_amount"));
                    String badge_count = cursor.getString(cursor.getColumnIndex("badge_count"));
                    String badge_1 = cursor.getString(cursor.getColumnIndex("badge_1"));
                    String badge_2 = cursor.getString(cursor.getColumnIndex("badge_2"));
                    String badge_3 = cursor.getString(cursor.getColumnIndex("badge_3"));
                    String badge_4 = cursor.getString(cursor.getColumnIndex("badge_4"));
                    String badge_5 = cursor.getString(cursor.getColumnIndex("badge_5"));
                    String badge_6 = cursor.getString(cursor.getColumnIndex("badge_6"));
                    String badge_7 = cursor.getString(cursor.getColumnIndex("badge_7"));
                    String badge_8 = cursor.getString(cursor.getColumnIndex("badge_8"));
                    String badge_9 = cursor.getString(cursor.getColumnIndex("badge_9"));
                    String badge_10 = cursor.getString(cursor.getColumnIndex("badge_10"));
                    String badge_11 = cursor.getString(cursor.getColumnIndex("badge_11"));
                    String badge_12 = cursor.getString(cursor.getColumnIndex("badge_12"));
                    String badge_13 = cursor.getString(cursor.getColumnIndex("badge_13"));
                    String user_level = cursor.getString(cursor.getColumnIndex("user_level"));
                    String user_level_stage = cursor.getString(cursor.getColumnIndex("user_level_stage"));

                    userModel = new UserModel();
                    userModel.setUser_id(userid);
                    userModel.setUidstr(uidstr);
                    userModel.setLogin_name(loginName);
                    userModel.setFullname(fullname);
                    userModel.setFirst_name(firstName);
                    userModel.setLast_name(lastName);
                    userModel.setGender(gender);
                    userModel.setLocation(location);
                    userModel.setEmail(email);
                    userModel.setUs_class(us_class);
                    userModel.setClass_id(class_id);
                    userModel.setUser_headimg(user_headimg);
                    userModel.setUrl(url);
                    userModel.setDescription(description);
                    // Only a stored 1 marks the user as followed; any other value gives false.
                    userModel.setIs_follow(is_follow == 1);
                    userModel.setLocale(locale);
                    userModel.setFance_amount(fance_amount);
                    userModel.setFollow_amount(follow_amount);
                    userModel.setWeibo_account(weibo_account);
                    userModel.setFacebook_account(facebook_account);
                    userModel.setInstagram_account(instagram_account);
                    userModel.setQq_account(qq_account);
                    userModel.setWechatAccount(wechat_account);
                    userModel.setCreate_time(create_time);
                    userModel.setFormat_time(format_time);
                    userModel.setDate_time(date_time);
                    userModel.setFirst_register(first_register);
                    userModel.setLogin_type(login_type);
                    userModel.setGrid_amount(grid_amount);
                    userModel.setPhoto_amount(photo_amount);
                    userModel.setBadge_count(badge_count);
                    userModel.setBadge_1(badge_1);
                    userModel.setBadge_2(badge_2);
                    userModel.setBadge_3(badge_3);
                    userModel.setBadge_4(badge_4);
                    userModel.setBadge_5(badge_5);
                    userModel.setBadge_6(badge_6);
                    userModel.setBadge_7(badge_7);
                    userModel.setBadge_8(badge_8);
                    userModel.setBadge_9(badge_9);
                    userModel.setBadge_10(badge_10);
                    userModel.setBadge_11(badge_11);
                    userModel.setBadge_12(badge_12);
                    userModel.setBadge_13(badge_13);
                    userModel.setUser_level(user_level);
                    userModel.setUser_level_stage(user_level_stage);
                }
            }
        }
        if (cursor != null){
            cursor.close();
        }
        return userModel;
    }

    /**
     * Maps every profile field to its column for both insert and update. No login_user_id is
     * added, so a row is identified only by uidstr. is_follow is put as a Boolean, and
     * queryCurrentUser reads it back as an int compared against 1.
     */
    private static ContentValues toContentValues(UserModel userModel){
        ContentValues values = new ContentValues();
        values.put("user_id", userModel.getUser_id());
        values.put("uidstr", userModel.getUidstr());
        values.put("login_name", userModel.getLogin_name());
        values.put("fullname", userModel.getFullname());
        values.put("first_name", userModel.getFirst_name());
        values.put("last_name", userModel.getLast_name());
        values.put("gender", userModel.getGender());
        values.put("location", userModel.getLocation());
        values.put("email", userModel.getEmail());
        values.put("us_class", userModel.getUs_class());
        values.put("class_id", userModel.getClass_id());
        values.put("user_headimg", userModel.getUser_headimg());
        values.put("url", userModel.getUrl());
        values.put("description", userModel.getDescription());
        values.put("is_follow", userModel.isIs_follow());
        values.put("locale", userModel.getLocale());
        values.put("fan", userModel.getFance_amount());
        values.put("follow", userModel.getFollow_amount());
        values.put("weibo", userModel.getWeibo_account());
        values.put("facebook", userModel.getFacebook_account());
        values.put("instagram", userModel.getInstagram_account());
        values.put("qq", userModel.getQq_account());
        values.put("wechat", userModel.getWechatAccount());
        values.put("create_time", userModel.getCreate_time());
        values.put("format_time", userModel.getFormat_time());
        values.put("date_Time", userModel.getDate_time());
        values.put("first_register", userModel.getFirst_register());
        values.put("login_type", userModel.getLogin_type());
        values.put("grid_amount", userModel.getGrid_amount());
        values.put("photo_amount", userModel.getPhoto_amount());
        values.put("badge_count", userModel.getBadge_count());
        values.put("badge_1", userModel.getBadge_1());
        values.put("badge_2", userModel.getBadge_2());
        values.put("badge_3", userModel.getBadge_3());
        values.put("badge_4", userModel.getBadge_4());
        values.put("badge_5", userModel.getBadge_5());
        values.put("badge_6", userModel.getBadge_6());
        values.put("badge_7", userModel.getBadge_7());
        values.put("badge_8", userModel.getBadge_8());
        values.put("badge_9", userModel.getBadge_9());
        values.put("badge_10", userModel.getBadge_10());
        values.put("badge_11", userModel.getBadge_11());
        values.put("badge_12", userModel.getBadge_12());
        values.put("badge_13", userModel.getBadge_13());
        values.put("user_level", userModel.getUser_level());
        values.put("user_level_stage", userModel.getUser_level_stage());
        return values;
    }


}
