/*
 * Caches events in the local SQLite "events" table and scopes every row, query, update and delete
 * to the current uid held in login_user_id. toContentValues flattens an EventModel into columns:
 * booleans are stored through ContentValues, coordinates become text, and nested lists become
 * JSON. fromCursor reverses this: it reads a boolean as the integer compared with 1, parses the
 * coordinates back to double, and decodes each JSON column with a Gson TypeToken subclass. The
 * database comes from DatabaseHelper2, and saveAll groups its inserts into one transaction.
 */
package com.lantator.influencer.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lantator.influencer.InfluencersApplication;
import com.lantator.influencer.model.EventLikeCommentModel;
import com.lantator.influencer.model.EventModel;
import com.lantator.influencer.model.LikeEventModel;
import com.lantator.influencer.model.PhotoModel;
import com.lantator.influencer.model.ProgressBase;
import com.lantator.influencer.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;

public class EventDao extends BaseDao {

    public static void saveAll(List<EventModel> events) {
        // When UserUtil reports an invalid uid, nothing is written, so rows are never cached
        // without a user.
        if (!UserUtil.isVaildUid())
            return;

        SQLiteDatabase db = DatabaseHelper2.getInstance(InfluencersApplication.getInstance())
                .getWritableDatabase();
        // The transaction makes the batch all-or-nothing. An exception thrown in the loop skips
        // setTransactionSuccessful, and endTransaction then rolls back every insert. A null
        // element or a null list are examples of such an exception.
        db.beginTransaction();

        try {
            for (EventModel event : events) {
                insertEvent(db, event);
            }
            db.setTransactionSuccessful();

        } catch (Exception e) {
            // The exception is only printed; the caller gets no signal, and the table stays as it
            // was before the batch.
            e.printStackTrace();
            // Error in between database transaction
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Returns the new row id, or -1 when SQLite rejects the insert. Nothing here checks for an
     * existing event_id, so whether a repeat is refused depends on the table definition.
     */
    public static long insertEvent(SQLiteDatabase db, EventModel event) {
        return db.insert("events", null, toContentValues(event));
    }

    public static int updateEvent(EventModel event) {
        // The existence check and the update are separate calls. The method returns -1 when the
        // user has no cached row for this event, and otherwise the row count that update reports.
        if (queryByEventId(event.getEvent_id()) != null) {
            return DatabaseHelper2.getInstance(InfluencersApplication.getInstance())
                    .getWritableDatabase()
                    .update("events",
                            toContentValues(event),
                            "login_user_id = ? and event_id = ?",
                            new String[]{UserUtil.getUidStr(), event.getEvent_id()});
        }
        return -1;
    }

    public static int deleteByEventId(final String eventId) {
        // Returns the number of rows removed, which is 0 when none matched. Rows of other users
        // are never touched.
        return DatabaseHelper2.getInstance(InfluencersApplication.getInstance())
                .getWritableDatabase().delete("events",
                        "login_user_id = ? and event_id = ? ",
                        new String[]{UserUtil.getUidStr(), eventId});
    }

    public static int deleteAll() {
        // Clears only the current user's rows, not the whole table.
        return DatabaseHelper2.getInstance(InfluencersApplication.getInstance())
                .getWritableDatabase().delete("events",
                        "login_user_id = ? ",
                        new String[]{UserUtil.getUidStr()});
    }

    public static EventModel queryByEventId(final String eventId) {
        SQLiteDatabase db = DatabaseHelper2.getInstance(InfluencersApplication.getInstance())
                .getReadableDatabase();

        EventModel entity = null;
        Cursor cursor = db.query("events", null,
                "login_user_id = ? and event_id = ? ",
                new String[]{UserUtil.getUidStr(),
                        eventId}, null, null, null);

        // Only the first matching row is read. When there is no match, the method returns null
        // rather than an empty model.
        if (cursor != null && cursor.getCount() > 0 && cursor.moveToNext()) {
            entity = fromCursor(cursor);
        }
        if (cursor != null) {
            cursor.close();
        }
        return entity;
    }

    public static List<EventModel> queryAll() {
        List<EventModel> list = new ArrayList<>();

        SQLiteDatabase db = DatabaseHelper2.getInstance(InfluencersApplication.getInstance())
                .getReadableDatabase();

        // A null column list selects every column, which fromCursor needs because it looks up each
        // column by name.
        Cursor cursor = db.query("events", null,
                "login_user_id = ? ",
                new String[]{UserUtil.getUidStr()}, null, null, null);

        // When no rows match, the result is an empty list, not null.
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                list.add(fromCursor(cursor));
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        return list;
    }

    public static ContentValues toContentValues(EventModel event) {

        ContentValues values = new ContentValues();
        // Each row is tagged with the current uid, which every query, update and delete in this
        // class filters on.
        values.put("login_user_id", UserUtil.getUidStr());

        values.put("event_id", event.getEvent_id());
        values.put("story_id", event.getStory_id());
        values.put("progress_id", event.getProgress_id());
        values.put("text", event.getText());

        String jsonStr;

        List<String> hashtagsList = event.getHashtags();
        // This follows the same rule as putJsonList: a null or empty hashtag list is stored as an
        // empty string.
        if (hashtagsList != null && hashtagsList.size() != 0) {
            jsonStr = new Gson().toJson(hashtagsList);
        } else {
            jsonStr = "";
        }
        values.put("hashtags", jsonStr);

        // ContentValues stores a Boolean, and fromCursor reads it back as an integer that must
        // equal 1.
        values.put("is_story_creator", event.isIs_story_creator());
        values.put("location", event.getLocation());
        values.put("coordinate", event.getCoordinate());
        // Coordinates are stored as text through String.valueOf, so 31.5 becomes "31.5", and
        // fromCursor parses them back with Double.parseDouble.
        values.put("latitude", String.valueOf(event.getLatitude()));
        values.put("longitude", String.valueOf(event.getLongitude()));

        values.put("status", event.isStatus());
        values.put("addtime", event.getAddtime());
        values.put("updatetime", event.getUpdatetime());
        values.put("sort", event.getSort());

        values.put("picture_amount", event.getPicture_amount());
        values.put("share_amount", event.getShare_amount());
        values.put("comment_amount", event.getComment_amount());
        values.put("like_amount", event.getLike_amount());
        values.put("progress_finish", event.isProgress_finish());

        values.put("uidstr", event.getUidstr());
        values.put("fullname", event.getFullname());
        values.put("user_headimg", event.getUser_headimg());

        values.put("is_like", event.isIs_like());
        values.put("tag", event.getTag());
        values.put("is_finish", event.isIs_finish());

        values.put("event_amount", event.getEvent_amount());
        values.put("progress", event.getProgress());
        values.put("permission", event.getPermission());
        values.put("BadgeLevelUP", event.getBadgeLevelUP());
        values.put("BadgeLevel", event.getBadgeLevel());
        values.put("is_allow", event.isIs_allow());

        // The four nested lists become JSON text. A null or empty list is written as an empty
        // string, and the parse helpers skip that on read.
        putJsonList(values, "photo_lists", event.getPhoto_lists());

        putJsonList(values, "comment_lists", event.getComment_lists());

        putJsonList(values, "like_lists", event.getLike_lists());

        putJsonList(values, "progress_lists", event.getProgress_lists());

        return values;
    }

    /**
     * Builds an EventModel from the cursor's current row; the caller positions the cursor and
     * closes it. Every column is found by name, so the cursor must include each column read here,
     * or getColumnIndex returns -1 and the read fails.
     */
    public static EventModel fromCursor(Cursor cursor) {

        EventModel event = new EventModel();

        event.setEvent_id(cursor.getString(cursor.getColumnIndex("event_id")));
        event.setStory_id(cursor.getInt(cursor.getColumnIndex("story_id")));
        event.setProgress_id(cursor.getInt(cursor.getColumnIndex("progress_id")));
        event.setText(cursor.getString(cursor.getColumnIndex("text")));

        parseHashtags(cursor, event);

        // Stored booleans come back as integers, and any value other than 1 reads as false.
        event.setIs_story_creator(cursor.getInt(cursor.getColumnIndex(
                "is_story_creator")) == 1);
        event.setLocation(cursor.getString(cursor.getColumnIndex("location")));
        event.setCoordinate(cursor.getString(cursor.getColumnIndex("coordinate")));

        // toContentValues always writes a text value for latitude and longitude.
        // Double.parseDouble throws if the column holds null or non-numeric text.
        event.setLatitude(Double.parseDouble(cursor.getString(cursor.getColumnIndex(
                "latitude"))));
        event.setLongitude(Double.parseDouble(cursor.getString(cursor.getColumnIndex(
                "longitude"))));

        event.setStatus(cursor.getInt(cursor.getColumnIndex("status")) == 1);
        event.setAddtime(cursor.getLong(cursor.getColumnIndex("addtime")));
        event.setUpdatetime(cursor.getLong(cursor.getColumnIndex("updatetime")));
        event.setSort(cursor.getInt(cursor.getColumnIndex("sort")));

        event.setPicture_amount(cursor.getInt(cursor.getColumnIndex("picture_amount")));
        event.setShare_amount(cursor.getInt(cursor.getColumnIndex("share_amount")));
        event.setComment_amount(cursor.getInt(cursor.getColumnIndex("comment_amount")));
        event.setLike_amount(cursor.getInt(cursor.getColumnIndex("like_amount")));

        event.setProgress_finish(cursor.getInt(cursor.getColumnIndex(
                "progress_finish")) == 1);

        event.setUidstr(cursor.getString(cursor.getColumnIndex("uidstr")));
        event.setFullname(cursor.getString(cursor.getColumnIndex("fullname")));
        event.setUser_headimg(cursor.getString(cursor.getColumnIndex("user_headimg")));

        event.setIs_like(cursor.getInt(cursor.getColumnIndex("is_like")) == 1);

        event.setTag(cursor.getString(cursor.getColumnIndex("tag")));
        event.setIs_finish(cursor.getInt(cursor.getColumnIndex("is_finish")) == 1);

        event.setEvent_amount(cursor.getInt(cursor.getColumnIndex("event_amount")));
        event.setProgress(cursor.getInt(cursor.getColumnIndex("progress")));
        event.setPermission(cursor.getInt(cursor.getColumnIndex("permission")));

        event.setProgress(cursor.getInt(cursor.getColumnIndex("progress")));
        event.setPermission(cursor.getInt(cursor.getColumnIndex("permission")));
        event.setBadgeLevelUP(cursor.getString(cursor.getColumnIndex("BadgeLevelUP")));
        event.setBadgeLevel(cursor.getString(cursor.getColumnIndex("BadgeLevel")));

        event.setIs_allow(cursor.getInt(cursor.getColumnIndex("is_allow")) == 1);

        // Each list setter runs only when its column holds non-empty JSON, so an empty stored list
        // leaves whatever default the model has.
        parsePhotoLists(cursor, event);

        parseCommentLists(cursor, event);

        parseLikeLists(cursor, event);

        parseProgressLists(cursor, event);

        return event;
    }

    /**
     * The hashtag JSON is decoded with HashtagListType into a List<String>. An empty column, or
     * JSON that decodes to null, leaves the model unchanged.
     */
    private static void parseHashtags(Cursor cursor, EventModel event) {
        String jsonStr = cursor.getString(cursor.getColumnIndex("hashtags"));
        if (!TextUtils.isEmpty(jsonStr)) {
            List<String> list = new Gson().fromJson(jsonStr, new HashtagListType().getType());
            if (list != null) {
                event.setHashtags(list);
            }
        }
    }

    private static void parsePhotoLists(Cursor cursor, EventModel event) {
        String jsonStr = cursor.getString(cursor.getColumnIndex("photo_lists"));
        if (!TextUtils.isEmpty(jsonStr)) {
            // Gson builds the list from the TypeToken's List type and by default produces an
            // ArrayList, which the assignment to ArrayList relies on.
            ArrayList<PhotoModel> list = new Gson().fromJson(jsonStr, new PhotoListType().getType());
            if (list != null) {
                event.setPhoto_lists(list);
            }
        }
    }

    private static void parseCommentLists(Cursor cursor, EventModel event) {
        String jsonStr = cursor.getString(cursor.getColumnIndex("comment_lists"));
        if (!TextUtils.isEmpty(jsonStr)) {
            // Comments use CommentListType; an empty column or a null decode result skips the
            // setter.
            ArrayList<EventLikeCommentModel> list = new Gson().fromJson(jsonStr,
                    new CommentListType().getType());
            if (list != null) {
                event.setComment_lists(list);
            }
        }
    }

    private static void parseLikeLists(Cursor cursor, EventModel event) {
        String jsonStr = cursor.getString(cursor.getColumnIndex("like_lists"));
        if (!TextUtils.isEmpty(jsonStr)) {
            // Likes use LikeListType; an empty column or a null decode result skips the setter.
            ArrayList<LikeEventModel> list = new Gson().fromJson(jsonStr,
                    new LikeListType().getType());
            if (list != null) {
                event.setLike_lists(list);
            }
        }
    }

    private static void parseProgressLists(Cursor cursor, EventModel event) {
        String jsonStr = cursor.getString(cursor.getColumnIndex("progress_lists"));
        if (!TextUtils.isEmpty(jsonStr)) {
            // Progress entries use ProgressListType; an empty column or a null decode result skips
            // the setter.
            ArrayList<ProgressBase> list = new Gson().fromJson(jsonStr,
                    new ProgressListType().getType());
            if (list != null) {
                event.setProgress_lists(list);
            }
        }
    }
}
