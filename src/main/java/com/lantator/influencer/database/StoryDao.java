/*
 * Maps story rows to and from StoryModel objects, and reads, writes, updates and deletes them in
 * the "story" table of the DatabaseHelper2 singleton database. Every query, update and delete
 * filters on login_user_id bound to UserUtil.getUidStr(). toContentValues stamps that same value
 * on each write, so each signed-in account keeps its own set of stories. fromCursor and
 * toContentValues are the two mapping halves the other methods build on, so their column names
 * must stay in step.
 */
package com.lantator.influencer.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lantator.influencer.InfluencersApplication;
import com.lantator.influencer.model.StoryModel;
import com.lantator.influencer.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;

public class StoryDao extends BaseDao{

    /**
     * Reads the row the cursor currently points at, so callers must move the cursor onto a row
     * first. The cursor must carry every column named here, because a missing column makes
     * getColumnIndex return -1 and the getter fail. login_user_id is not read back into the model.
     */
    public static StoryModel fromCursor(Cursor cursor){
        StoryModel storyModel = new StoryModel();
        storyModel.setStory_id(cursor.getInt(cursor.getColumnIndex("story_id")));
        storyModel.setUidstr(cursor.getString(cursor.getColumnIndex("uidstr")));
        storyModel.setTag(cursor.getString(cursor.getColumnIndex("tag")));
        storyModel.setStory_level(cursor.getInt(cursor.getColumnIndex("story_level")));
        storyModel.setCurrent_progress(cursor.getInt(cursor.getColumnIndex("current_progress")));
        storyModel.setProgress(cursor.getInt(cursor.getColumnIndex("progress")));
        storyModel.setEvent_amount(cursor.getInt(cursor.getColumnIndex("event_amount")));
        // Only a stored 1 counts as finished; 0 or any other number gives false.
        storyModel.setIs_finish(cursor.getInt(cursor.getColumnIndex("is_finish")) == 1);
        storyModel.setLevel_stage(cursor.getInt(cursor.getColumnIndex("level_stage")));

        return storyModel;
    }

    /**
     * Builds the column set for both insert and update. login_user_id comes from the current
     * session, not from the model, so a model written while another account is active is filed
     * under that account.
     */
    public static ContentValues toContentValues(StoryModel storyModel){
        ContentValues values = new ContentValues();
        values.put("login_user_id", UserUtil.getUidStr());
        values.put("story_id", storyModel.getStory_id());
        values.put("uidstr", storyModel.getUidstr());
        values.put("tag", storyModel.getTag());
        values.put("story_level", storyModel.getStory_level());
        values.put("current_progress", storyModel.getCurrent_progress());
        values.put("progress", storyModel.getProgress());
        values.put("event_amount", storyModel.getEvent_amount());
        values.put("is_finish", storyModel.isIs_finish());
        values.put("level_stage", storyModel.getLevel_stage());

        return values;
    }

    /**
     * Returns every story for the current login_user_id in cursor order. With no matches it
     * returns an empty list, never null.
     */
    public static List<StoryModel> queryAllStories(Context context){
        Cursor cursor = null;
        List<StoryModel> postModelList = new ArrayList<StoryModel>();
        SQLiteDatabase db = DatabaseHelper2.getInstance(InfluencersApplication
                .getInstance()).getReadableDatabase();

        String selection = "login_user_id = ? ";

        cursor = db.query("story", null, selection, new
                String[]{UserUtil.getUidStr()}, null, null, null);
        if (cursor != null && cursor.getCount() > 0){
            while (cursor.moveToNext()){
                StoryModel storyModel = fromCursor(cursor);
                postModelList.add(storyModel);
            }
        }
        if (cursor != null){
            cursor.close();
        }
        return postModelList;
    }

    /**
     * Returns the first row matching this id within the current account, or null when none
     * matches. The int id is turned into text (42 becomes "42") because selection arguments are
     * bound as strings.
     */
    public static StoryModel queryStory(int story_id){
        Cursor cursor = null;
        SQLiteDatabase db = DatabaseHelper2.getInstance(InfluencersApplication
                .getInstance()).getReadableDatabase();

        String selection = "login_user_id = ? and story_id = ? ";

        cursor = db.query("story", null, selection, new
                String[]{UserUtil.getUidStr(), story_id+""}, null, null, null);
        if (cursor != null && cursor.getCount() > 0){
            while (cursor.moveToNext()){
                StoryModel storyModel = fromCursor(cursor);
                // The cursor is closed here because the close after the loop is never reached on
                // this early-return path.
                cursor.close();
                return storyModel;
            }
        }
        if (cursor != null){
            cursor.close();
        }
        return null;
    }

    public static long insertStory(SQLiteDatabase db, StoryModel story){
        return db.insert("story", null, toContentValues(story));
    }

    /**
     * Does nothing when UserUtil.isVaildUid() is false. Otherwise all inserts share one
     * transaction: if the loop throws, setTransactionSuccessful is skipped, endTransaction rolls
     * every insert back, and the exception is only printed. A single insert that returns -1 does
     * not throw and does not undo the others.
     */
    public static void insertStories(List<StoryModel> stories){
        if(!UserUtil.isVaildUid()){
            return;
        }
        SQLiteDatabase db = DatabaseHelper2.getInstance(InfluencersApplication
                .getInstance()).getWritableDatabase();
        db.beginTransaction();
        try {
            for (StoryModel story: stories){
                insertStory(db, story);
            }
            db.setTransactionSuccessful();
        } catch (Exception e){
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns the number of rows removed for the current account.
     */
    public static final int deleteAllStories(){
        SQLiteDatabase db = DatabaseHelper2.getInstance(InfluencersApplication
                .getInstance()).getWritableDatabase();
        String where = "login_user_id = ? ";
        String[] whereArgs = new String[]{UserUtil.getUidStr()};
        return db.delete("story", where, whereArgs);
    }

    public static int deleteStory(String story_id){
        SQLiteDatabase db = DatabaseHelper2.getInstance(InfluencersApplication
                .getInstance()).getWritableDatabase();
        String where = "login_user_id = ? and story_id = ? ";
        String[] whereArgs = new String[]{UserUtil.getUidStr(), story_id};
        return db.delete("story", where, whereArgs);
    }

    /**
     * Writes only when queryStory finds a row for this id and account, and then returns the number
     * of rows changed. Otherwise it returns -1 and creates nothing, so new stories have to go
     * through insertStories.
     */
    public static int updateStory(StoryModel storyModel){
        if(queryStory(storyModel.getStory_id()) != null){
            SQLiteDatabase db = DatabaseHelper2.getInstance(InfluencersApplication
                    .getInstance()).getWritableDatabase();
            String where = "login_user_id = ? and story_id = ?";
            String[] whereArgs = new String[]{UserUtil.getUidStr(), storyModel.getStory_id()+""};
            return db.update("story", toContentValues(storyModel), where, whereArgs);
        }
        return -1;
    }
}
