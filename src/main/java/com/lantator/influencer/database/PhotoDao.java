/*
 * Reads cached photo rows from a table named photo through the DatabaseHelper2 connection and
 * turns one row into a BasePhoto, or into a PhotoGridModel for the Grid type. queryPhoto selects
 * rows for the signed-in uid, a type and an id, then hands the cursor to buildPhoto. buildPhoto
 * copies the scalar columns and passes the JSON-text columns to the parse helpers. Each helper
 * decodes a JSON array with Gson and sets a list on the model even when the column is empty.
 * updateLikeList edits an in-memory like list in place.
 */
package com.lantator.influencer.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lantator.influencer.InfluencersApplication;
import com.lantator.influencer.model.BaseGroup;
import com.lantator.influencer.model.BasePhoto;
import com.lantator.influencer.model.PhotoGridModel;
import com.lantator.influencer.model.PhotoGridUser;
import com.lantator.influencer.model.PhotoLikeCommentModel;
import com.lantator.influencer.utils.UserUtil;

import java.util.ArrayList;
import java.util.List;

public class PhotoDao {

    public static final String TAG = PhotoDao.class.getSimpleName();

    /**
     * Returns null when either argument is empty, or when no row matches. When several rows match,
     * each is built in turn and the last one built is returned. An exception while building is
     * caught and printed; photo then keeps the last row built before it, or stays null. The "Grid"
     * comparison is case-sensitive, so "grid" takes the reply_id branch.
     */
    public static BasePhoto queryPhoto(String photoType,String replyId){

        BasePhoto photo = null;
        if(!TextUtils.isEmpty(photoType) && !TextUtils.isEmpty(replyId)){
            // The query runs outside the try, so an error raised by the query itself reaches the
            // caller.
            SQLiteDatabase db = DatabaseHelper2.getInstance(InfluencersApplication.getInstance()).getReadableDatabase();
            Cursor cursor = null;
            if(photoType.equals("Grid")){
                // Grid rows are matched on grid_id, and every other type on reply_id. Both
                // branches also filter on login_uidstr, so this query returns only the current
                // account's rows.
                cursor = db.query("photo", null, "login_uidstr = ? and photo_type = ? and grid_id = ? ",
                        new String[]{UserUtil.getUidStr(),photoType,replyId}, null, null, null);

            }else{
                cursor = db.query("photo", null, "login_uidstr = ? and photo_type = ?  and reply_id = ? ",
                        new String[]{UserUtil.getUidStr(), photoType,replyId}, null, null, null);
            }
            try{
                if(cursor != null && cursor.getCount() > 0){
                    while (cursor.moveToNext()){
                        photo = buildPhoto(photoType,cursor);
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }finally {
                // The cursor is closed in finally, so it is released even when buildPhoto throws.
                if(cursor != null){
                    cursor.close();
                }
            }
        }
        return photo;
    }


    /**
     * Reads each column by name. getColumnIndex gives -1 for an absent column and reading index -1
     * throws, which queryPhoto catches. The photoType argument chooses the class, while the
     * photo_type column value is what gets stored on the object.
     */
    private static BasePhoto buildPhoto(String photoType,Cursor cursor) {
        BasePhoto photo;
        String uidStr = cursor.getString(cursor.getColumnIndex("uidstr"));
        String fullName = cursor.getString(cursor.getColumnIndex("fullname"));
        String headImg = cursor.getString(cursor.getColumnIndex("user_headimg"));
        String photoType1 = cursor.getString(cursor.getColumnIndex("photo_type"));
        String gridId = cursor.getString(cursor.getColumnIndex("grid_id"));
        String replyId = cursor.getString(cursor.getColumnIndex("reply_id"));
        String text = cursor.getString(cursor.getColumnIndex("text"));
        String imgUrl = cursor.getString(cursor.getColumnIndex("img_url"));
        String thumbImg = cursor.getString(cursor.getColumnIndex("thumb_url"));
        String itemId = cursor.getString(cursor.getColumnIndex("item_id"));
        String itemIcon = cursor.getString(cursor.getColumnIndex("item_icon"));
        // like, star_like and popular are true for any nonzero value, while is_finish and
        // grid_exist below are true only for exactly 1. For example, a stored 2 gives true for
        // is_like but false for is_finish.
        int isLike = cursor.getInt(cursor.getColumnIndex("like"));
        int isStarLike = cursor.getInt(cursor.getColumnIndex("star_like"));
        int isPopular = cursor.getInt(cursor.getColumnIndex("popular"));
        String replyAmount = cursor.getString(cursor.getColumnIndex("reply_amounts"));
        String commentAmount = cursor.getString(cursor.getColumnIndex("comment_amounts"));
        String likeAmount = cursor.getString(cursor.getColumnIndex("like_amounts"));
        String starLikeAmount = cursor.getString(cursor.getColumnIndex("star_like_amounts"));
        String tag = cursor.getString(cursor.getColumnIndex("tag"));
        String createTime = cursor.getString(cursor.getColumnIndex("create_time"));
        String status = cursor.getString(cursor.getColumnIndex("status"));
        String commentLists = cursor.getString(cursor.getColumnIndex("comment_lists"));
        String likeLists = cursor.getString(cursor.getColumnIndex("like_lists"));
        String expires = cursor.getString(cursor.getColumnIndex("expires"));
        String authorAmount = cursor.getString(cursor.getColumnIndex("author_amounts"));
        String userAmount = cursor.getString(cursor.getColumnIndex("group_user_amount"));
        String groupUser = cursor.getString(cursor.getColumnIndex("group_user_list"));
        String groupId = cursor.getString(cursor.getColumnIndex("group_id"));
        String groupName = cursor.getString(cursor.getColumnIndex("group_name"));
        int isFinish = cursor.getInt(cursor.getColumnIndex("is_finish"));
        String orderTime = cursor.getString(cursor.getColumnIndex("order_time"));
        String authorReplyIds = cursor.getString(cursor.getColumnIndex("author_reply_ids"));
        String allReplyIds = cursor.getString(cursor.getColumnIndex("all_reply_ids"));
        int gridExist = cursor.getInt(cursor.getColumnIndex("grid_exist"));
        String allPicAmount = cursor.getString(cursor.getColumnIndex("all_pic_amounts"));
        String groupPicAmount = cursor.getString(cursor.getColumnIndex("group_pic_amounts"));

        // Grid rows get the grid-only fields, read from group_id, group_name and all_pic_amounts,
        // plus the two decoded id lists. Other types get reply_id instead.
        if(photoType.equals("Grid")){
            photo =  new PhotoGridModel();
            ((PhotoGridModel)photo).setGrid_id(groupId);
            ((PhotoGridModel)photo).setGroup_name(groupName);
            ((PhotoGridModel)photo).setAll_pic_amounts(allPicAmount);
            parseAuthorReplyIds(authorReplyIds, ((PhotoGridModel) photo));
            parseAllReplyIds(allReplyIds,((PhotoGridModel) photo));
        }else{
            photo = new BasePhoto();
            photo.setReply_id(replyId);
        }

        photo.setGrid_id(gridId);
        photo.setUidstr(uidStr);
        photo.setFullname(fullName);
        photo.setUser_headimg(headImg);
        photo.setPhoto_type(photoType1);
        photo.setText(text);
        photo.setImg_url(imgUrl);
        photo.setThumb_url(thumbImg);
        photo.setItem_icon(itemIcon);
        photo.setItem_id(itemId);
        photo.setIs_like(isLike == 0 ? false : true);
        photo.setIs_star_like(isStarLike == 0 ? false : true);
        photo.setIs_popular(isPopular == 0 ? false : true);
        photo.setReply_amounts(replyAmount);
        photo.setComment_amounts(commentAmount);
        photo.setLike_amounts(likeAmount);
        photo.setStar_like_amounts(starLikeAmount);
        photo.setTag(tag);
        photo.setCreate_time(createTime);
        photo.setStatus(status);
        photo.setExpires(expires);
        photo.setAuthor_amounts(authorAmount);
        photo.setGroup_user_amount(userAmount);
        photo.setIs_finish(isFinish == 1 ? true : false);
        photo.setOrder_time(orderTime);
        photo.setGrid_exist(gridExist == 1 ? true : false);
        photo.setGroup_pic_amounts(groupPicAmount);

        // Runs for both types. Malformed JSON in any of these columns makes Gson throw, which ends
        // the build.
        parseCommentLists(commentLists,photo);
        parseLikeLists(likeLists,photo);
        parseGroupUsers(groupUser,photo);
        return photo;
    }

    /**
     * An empty or NULL column gives an empty list. Any other text must be a JSON array of
     * PhotoGridUser objects; the loop's null check covers Gson returning no array.
     */
    public static void parseLikeLists(String likeList, BasePhoto object){
        List<PhotoGridUser> likeLists = new ArrayList<>();
        if(TextUtils.isEmpty(likeList)){
            object.setLike_lists(likeLists);
        } else {
            Gson gson = new Gson();
            PhotoGridUser[] likeArray = gson.fromJson(likeList,PhotoGridUser[].class);
            for(int i = 0;likeArray != null && i < likeArray.length;i++){
                likeLists.add(likeArray[i]);
            }
            object.setLike_lists(likeLists);
        }
    }

    /**
     * Decodes a JSON array of strings; for example, ["12","15"] becomes a two-element list. An
     * empty column gives an empty list.
     */
    public static void parseAuthorReplyIds(String authorReplyIds, PhotoGridModel object){
        List<String> authorIds = new ArrayList<>();
        if(!TextUtils.isEmpty(authorReplyIds)){
            Gson gson = new Gson();
            String[] idArray = gson.fromJson(authorReplyIds,String[].class);
            for(int i = 0;idArray != null && i < idArray.length;i++){
                authorIds.add(idArray[i]);
            }
        }
        object.setAuthor_reply_ids(authorIds);
    }

    /**
     * Changes currentList in place to reflect currentUser liking or unliking. A null argument is
     * replaced by a local empty list that the caller never sees, so the update only reaches the
     * caller when a non-null list is passed.
     */
    public static void updateLikeList(boolean isLike,List<PhotoGridUser> currentList,PhotoGridUser currentUser){
        if(currentList == null){
            currentList = new ArrayList<>();
        }
        if(!isLike){
            // Unliking removes only the first entry whose uidstr equals currentUser's. The break
            // right after remove ends the for-each before its iterator can throw
            // ConcurrentModificationException. An entry with a null uidstr throws
            // NullPointerException.
            for (PhotoGridUser user : currentList){
                if(user.getUidstr().equals(currentUser.getUidstr())){
                    currentList.remove(user);
                    break;
                }
            }
        }else{
            // Both branches place the user at the front, with no check for duplicates. For
            // example, [B, C] becomes [A, B, C] when A likes, and liking again gives [A, A, B, C].
            if(currentList != null && currentList.size() > 0){
                currentList.add(0,currentUser);
            }else{
                currentList.add(currentUser);
            }
        }
    }

    /**
     * Same pattern for comments: the text must be a JSON array of PhotoLikeCommentModel objects,
     * and an empty column or a null decode result leaves an empty list.
     */
    public static void parseCommentLists(String commentList, BasePhoto object){
        List<PhotoLikeCommentModel> commentLists = new ArrayList<>();
        if(!TextUtils.isEmpty(commentList)){
            Gson gson = new Gson();
            PhotoLikeCommentModel[] commentArray = gson.fromJson(commentList,PhotoLikeCommentModel[].class);
            if(commentArray != null ){
                for(int i = 0;i < commentArray.length;i++){
                    commentLists.add(commentArray[i]);
                }
            }
        }
        object.setComment_lists(commentLists);
    }


    /**
     * Decodes all_reply_ids the same way as parseAuthorReplyIds, from a JSON array of strings into
     * a list that is never null.
     */
    public static void parseAllReplyIds(String allReplyIds, PhotoGridModel object){
        List<String> replyIds = new ArrayList<>();
        if(!TextUtils.isEmpty(allReplyIds)){
            Gson gson = new Gson();
            String[] idArray = gson.fromJson(allReplyIds,String[].class);
            for(int i = 0;idArray != null && i < idArray.length;i++){
                replyIds.add(idArray[i]);
            }
        }
        object.setAll_reply_ids(replyIds);
    }

    /**
     * Decodes group_user_list as a JSON array of BaseGroup objects. An empty column or a null
     * decode result gives an empty list.
     */
    public static void parseGroupUsers(String groupUsers, BasePhoto object){
        List<BaseGroup> lists = new ArrayList<>();
        if(!TextUtils.isEmpty(groupUsers)){
            Gson gson = new Gson();
            BaseGroup[] idArray = gson.fromJson(groupUsers,BaseGroup[].class);
            if(idArray != null ){
                for(int i = 0;i < idArray.length;i++){
                    lists.add(idArray[i]);
                }
            }
        }
        object.setGroup_user(lists);
    }

}
