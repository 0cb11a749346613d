/*
 * Keeps, per signed-in account, a local list of followed users in the user_follow table. Rows are
 * keyed by login_user_id, the current UserUtil uid, together with the followed user's uidstr.
 * Reads, inserts and the duplicate check run only when isLoggedIn() is true, while clearFollows
 * and removeFollow run unconditionally and rely on the login_user_id filter alone. insertFollow is
 * the single write path: saveFollow calls it once, saveFollows calls it inside a transaction, and
 * each call first asks isFollowing so that a uidstr already stored for the account is skipped.
 */
package com.lantator.influencer.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lantator.influencer.model.BaseUser;
import com.lantator.influencer.model.UserModel;
import com.lantator.influencer.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;

public final class UserFollowDao extends DatabaseHelper {

    /**
     * Returns null, not an empty list, when isLoggedIn() is false or the account has no stored
     * follows, so callers must check for null. Each entry is a UserModel filled only from the six
     * stored columns.
     */
    public static final List<BaseUser> queryFollowing(Context context) {
        List<BaseUser> list = null;
        if(isLoggedIn()) {

            DatabaseHelper2 helper = DatabaseHelper2.getInstance(context);
            SQLiteDatabase db = helper.getWritableDatabase();

            String where = "SELECT * FROM user_follow WHERE login_user_id = ?";
            // String.valueOf keeps a missing uid as the text "null" instead of failing the bind
            Cursor cursor = db.rawQuery(where, new String[]{String.valueOf(UserUtil.getUidStr())});

            if(cursor != null && cursor.getCount() > 0){
                list = new ArrayList<BaseUser>();
                while (cursor.moveToNext()){

                    String userId = cursor.getString(cursor.getColumnIndex("user_id"));
                    String uidstr = cursor.getString(cursor.getColumnIndex("uidstr"));
                    String fullname = cursor.getString(cursor.getColumnIndex("fullname"));
                    String headimg = cursor.getString(cursor.getColumnIndex("headimg"));
                    String first_name = cursor.getString(cursor.getColumnIndex("first_name"));
                    String last_name = cursor.getString(cursor.getColumnIndex("last_name"));

                    UserModel userModel = new UserModel();
                    userModel.setUidstr(uidstr);
                    userModel.setUser_id(userId);
                    userModel.setFullname(fullname);
                    userModel.setUser_headimg(headimg);
                    userModel.setFirst_name(first_name);
                    userModel.setLast_name(last_name);
                    // Every row in this table is a followed user, so the flag is set here rather
                    // than read from a column.
                    userModel.setIs_follow(true);
                    list.add(userModel);
                }
            }
            if (cursor != null){
                cursor.close();
            }
        }
        return list;
    }

    public static final void saveFollow(Context context, UserModel user){
        if(isLoggedIn()){
            DatabaseHelper2 helper = DatabaseHelper2.getInstance(context);
            SQLiteDatabase db = helper.getWritableDatabase();
            insertFollow(db, context, user);
        }
    }

    /**
     * All inserts share one transaction. An exception in the loop skips setTransactionSuccessful,
     * endTransaction then rolls back the whole batch, and the exception is only printed.
     */
    public static final void saveFollows(Context context, List<UserModel> users){
        if(isLoggedIn()){
            DatabaseHelper2 helper = DatabaseHelper2.getInstance(context);
            SQLiteDatabase db = helper.getWritableDatabase();

            db.beginTransaction();
            try {
                for (UserModel user : users) {
                    insertFollow(db, context, user);
                }
                db.setTransactionSuccessful();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                db.endTransaction();
            }
        }
    }

    /**
     * Skips the insert when isLoggedIn() is false or when isFollowing finds this uidstr already
     * stored for the account, which keeps one row per followed user. The insert goes to the passed
     * db, while the duplicate check gets its own database from DatabaseHelper2.
     */
    public static final void insertFollow(SQLiteDatabase db,Context context, UserModel user){
        if(isLoggedIn() && !isFollowing(context, user.getUidstr())){
            ContentValues values = new ContentValues();
            values.put("login_user_id", UserUtil.getUidStr());
            values.put("user_id", user.getUser_id());
            values.put("uidstr", user.getUidstr());
            values.put("headimg", user.getUser_headimg());
            values.put("fullname", user.getFullname());
            values.put("first_name", user.getFirst_name());
            values.put("last_name", user.getLast_name());
            db.insert("user_follow",null,values);
        }
    }

    /**
     * The value passed as userId is matched against the uidstr column, not user_id. Returns false
     * whenever isLoggedIn() is false.
     */
    public static final boolean isFollowing(Context context,String userId){
        boolean result = false;
        if(isLoggedIn()){
            DatabaseHelper2 helper = DatabaseHelper2.getInstance(context);
            SQLiteDatabase db = helper.getWritableDatabase();
            String where = "SELECT uidstr FROM user_follow WHERE login_user_id = ? AND uidstr = ?";
            Cursor cursor = db.rawQuery(where,
                    new String[]{String.valueOf(UserUtil.getUidStr()), String.valueOf(userId)});
            if(cursor != null && cursor.getCount() > 0){
                result = true;
            }
            if (cursor != null){
                cursor.close();
            }
        }
        return result;
    }

    /**
     * Removes every stored follow of the current account and leaves other accounts' rows
     * untouched.
     */
    public static final void clearFollows(Context context){
        DatabaseHelper2 helper = DatabaseHelper2.getInstance(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        String whereClause = "login_user_id = ? ";
        String[] whereArgs = new String[]{UserUtil.getUidStr()};
        db.delete("user_follow", whereClause, whereArgs);
    }

    public static final void removeFollow(Context context, String uidstr){
        DatabaseHelper2 helper = DatabaseHelper2.getInstance(context);
        SQLiteDatabase db = helper.getWritableDatabase();
        // Deletes only this uidstr's row under the current account; other accounts' follows of the
        // same user remain.
        String whereClause = "login_user_id = ?  AND uidstr = ? ";
        String[] whereArgs = new String[]{UserUtil.getUidStr(), uidstr};
        db.delete("user_follow", whereClause, whereArgs);
    }
}
