/*
 * Stores the signed-in account's notification switches in DatabaseHelper2's notify_setting table,
 * one row per login_user_id taken from UserUtil.getUidStr(). saveSetting asks hasSetting first and
 * then does either an insert or a full update. updateSettingItem and updateSettingItems change
 * single columns. querySettings reads the values back into a map keyed by the same column
 * constants, which can be passed straight to updateSettingItems. Every method reaches the database
 * through the DatabaseHelper2 singleton and runs synchronously on the calling thread.
 */
package com.lantator.influencer.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lantator.influencer.model.NotificationSettingModel;
import com.lantator.influencer.utils.Trace;
import com.lantator.influencer.utils.UserUtil;

import java.util.HashMap;
import java.util.Map;

public class NotifySettingDao extends DatabaseHelper{

    public static final String TAG = NotifySettingDao.class.getSimpleName();

    /**
     * Insert-or-update chosen by hasSetting. When isLoggedIn() is false, hasSetting returns false,
     * so the call goes to insertSetting, which has no login check of its own.
     */
    public static void saveSetting(Context context,NotificationSettingModel notifyModel){
        if(!hasSetting(context)){
            insertSetting(context,notifyModel);
        }else{
            updateSetting(context,notifyModel);
        }
    }

    /**
     * Writes one column for the current uid. key is used as the column name, so it must be a
     * notify_setting column constant; an unknown name makes the UPDATE throw. If the account has
     * no row yet, nothing is inserted and the logged result is 0.
     */
    public static void updateSettingItem(Context context, String key,String value){
        if(isLoggedIn()){
            SQLiteDatabase db = DatabaseHelper2.getInstance(context).getWritableDatabase();
            ContentValues values = new ContentValues();
            values.put(key,value);
            // update returns the number of matching rows. If one uid has several rows, all of them
            // are changed.
            int result = db.update(DatabaseHelper2.TABLE_NOTIFY_SET, values,
                    DatabaseHelper2.COLUMN_LOGIN_UID + " = ?  ",new String[]{UserUtil.getUidStr()});
            Trace.d(TAG + "updateSetting result " + result);
        }

    }

    /**
     * Applies each entry through updateSettingItem as its own UPDATE, with no enclosing
     * transaction. A failure on one key leaves the earlier keys already written, and a null value
     * sets that column to NULL.
     */
    public static void updateSettingItems(Context context, Map<String,String> items){
        if(isLoggedIn() && items != null){
            for (String key : items.keySet()){
                updateSettingItem(context,key,items.get(key));
            }
        }
    }

    /**
     * True only when signed in and at least one row matches the current uid. When signed out it
     * returns false without opening the database. The cursor is closed whether or not a row was
     * found.
     */
    public static boolean hasSetting(Context context){
        boolean has = false;
        if(isLoggedIn()){
            SQLiteDatabase db = DatabaseHelper2.getInstance(context).getReadableDatabase();
            String sql = "SELECT * FROM  " + DatabaseHelper2.TABLE_NOTIFY_SET
                    + " WHERE " + DatabaseHelper2.COLUMN_LOGIN_UID + " = ?";
            Cursor c = db.rawQuery(sql,new String[]{String.valueOf(UserUtil.getUidStr())});
            if(c != null && c.getCount() > 0){
                has = true;
            }
            if(c != null){
                c.close();
            }
        }
        return has;
    }

    /**
     * Returns null when signed out and an empty map when no row exists. Otherwise it returns the
     * eight switch values keyed by their column constants. If several rows share the uid, each row
     * overwrites the previous entries, so the last row read wins. A NULL column becomes a null map
     * value.
     */
    public static Map<String,String> querySettings(Context context){
        Map<String,String> items = null;
        if(isLoggedIn()){
            items = new HashMap<>();
            SQLiteDatabase db = DatabaseHelper2.getInstance(context).getReadableDatabase();
            String sql = "SELECT * FROM  " + DatabaseHelper2.TABLE_NOTIFY_SET
                    + " WHERE " + DatabaseHelper2.COLUMN_LOGIN_UID + " = ?";
            Cursor c = db.rawQuery(sql,new String[]{String.valueOf(UserUtil.getUidStr())});
            if(c != null && c.getCount() > 0){
                while (c.moveToNext()){
                    String like_ntf = c.getString(c.getColumnIndex(DatabaseHelper2.COLUMN_LIKE_NTF));
                    String comment_ntf = c.getString(c.getColumnIndex(DatabaseHelper2.COLUMN_COMMENT_NTF));
                    String new_ntf = c.getString(c.getColumnIndex(DatabaseHelper2.COLUMN_NEW_NTF));
                    String contact_ntf = c.getString(c.getColumnIndex(DatabaseHelper2.COLUMN_CONTACT_NTF));
                    String image_ntf = c.getString(c.getColumnIndex(DatabaseHelper2.COLUMN_PHOTO_NTF));
                    String follow_ntf = c.getString(c.getColumnIndex(DatabaseHelper2.COLUMN_FRIEND_NTF));
                    String message_ntf = c.getString(c.getColumnIndex(DatabaseHelper2.COLUMN_CONTENT_NTF));
                    String system_ntf = c.getString(c.getColumnIndex(DatabaseHelper2.COLUMN_SYSTEM_NTF));
                    items.put(DatabaseHelper2.COLUMN_LIKE_NTF,like_ntf);
                    items.put(DatabaseHelper2.COLUMN_COMMENT_NTF,comment_ntf);
                    items.put(DatabaseHelper2.COLUMN_NEW_NTF,new_ntf);
                    items.put(DatabaseHelper2.COLUMN_CONTACT_NTF,contact_ntf);
                    items.put(DatabaseHelper2.COLUMN_PHOTO_NTF,image_ntf);
                    items.put(DatabaseHelper2.COLUMN_FRIEND_NTF,follow_ntf);
                    items.put(DatabaseHelper2.COLUMN_CONTENT_NTF,message_ntf);
                    items.put(DatabaseHelper2.COLUMN_SYSTEM_NTF,system_ntf);
                }
            }
            if(c != null){
                c.close();
            }
        }
        return items;
    }

    /**
     * Inserts a row for the current uid without checking for an existing one; calling it directly
     * when a row exists leaves two rows for that account. insert returns the new row id, or -1 on
     * failure, and the result is only logged.
     */
    public static void insertSetting(Context context, NotificationSettingModel notifyModel){
        SQLiteDatabase db = DatabaseHelper2.getInstance(context).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(DatabaseHelper2.COLUMN_LOGIN_UID , UserUtil.getUidStr());
        values.put(DatabaseHelper2.COLUMN_LIKE_NTF , notifyModel.getLike_ntf());
        values.put(DatabaseHelper2.COLUMN_COMMENT_NTF ,notifyModel.getComment_ntf());
        values.put(DatabaseHelper2.COLUMN_NEW_NTF ,notifyModel.getNew_ntf());
        values.put(DatabaseHelper2.COLUMN_CONTACT_NTF ,notifyModel.getContact_ntf());
        values.put(DatabaseHelper2.COLUMN_PHOTO_NTF ,notifyModel.getPhoto_ntf());
        values.put(DatabaseHelper2.COLUMN_FRIEND_NTF ,notifyModel.getFriend_ntf());
        values.put(DatabaseHelper2.COLUMN_CONTENT_NTF ,notifyModel.getContent_ntf());
        values.put(DatabaseHelper2.COLUMN_SYSTEM_NTF , notifyModel.getSystem_ntf());
        long result = db.insert(DatabaseHelper2.TABLE_NOTIFY_SET, null, values);
        Trace.d(TAG + "insertSetting result " + result);
    }

    /**
     * Rewrites all eight switches on every row matching the current uid, and sets login_user_id to
     * the same uid. If no row matches, nothing changes and 0 is logged.
     */
    public static void updateSetting(Context context, NotificationSettingModel notifyModel){
        SQLiteDatabase db = DatabaseHelper2.getInstance(context).getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(DatabaseHelper2.COLUMN_LOGIN_UID , UserUtil.getUidStr());
        values.put(DatabaseHelper2.COLUMN_LIKE_NTF , notifyModel.getLike_ntf());
        values.put(DatabaseHelper2.COLUMN_COMMENT_NTF ,notifyModel.getComment_ntf());
        values.put(DatabaseHelper2.COLUMN_NEW_NTF ,notifyModel.getNew_ntf());
        values.put(DatabaseHelper2.COLUMN_CONTACT_NTF ,notifyModel.getContact_ntf());
        values.put(DatabaseHelper2.COLUMN_PHOTO_NTF ,notifyModel.getPhoto_ntf());
        values.put(DatabaseHelper2.COLUMN_FRIEND_NTF ,notifyModel.getFriend_ntf());
        values.put(DatabaseHelper2.COLUMN_CONTENT_NTF ,notifyModel.getContent_ntf());
        values.put(DatabaseHelper2.COLUMN_SYSTEM_NTF , notifyModel.getSystem_ntf());
        int result = db.update(DatabaseHelper2.TABLE_NOTIFY_SET, values,
                DatabaseHelper2.COLUMN_LOGIN_UID + " = ?  ",new String[]{UserUtil.getUidStr()});
        Trace.d(TAG + "updateSetting result " + result);
    }

}
