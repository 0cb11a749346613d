/*
 * Builds the Intents that open the app's screens, the camera, the gallery picker and the launcher.
 * Each screen's arguments go into extras under string keys such as "id", "type", "data" and
 * "data_list", which the target screens read back. Every method is static and keeps no state: the
 * caller passes a Context or Activity, and the screen starts at once. Some launchers also finish
 * the calling Activity so that it leaves the back stack. startPhotoDetailActivity first looks the
 * photo up through PhotoDao, so the detail screen opens with the stored copy when one exists.
 */
package com.lantator.influencer.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.lantator.influencer.database.PhotoDao;
import com.lantator.influencer.model.BasePhoto;
import com.lantator.influencer.model.BaseUser;
import com.lantator.influencer.model.EventModel;
import com.lantator.influencer.model.ImageBase;
import com.lantator.influencer.model.PhotoGridModel;
import com.lantator.influencer.model.PhotoModel;
import com.lantator.influencer.model.StoryModel;
import com.lantator.influencer.ui.AlbumPhotoListActivity;
import com.lantator.influencer.ui.AlbumPhotoListActivity.AlbumPhotoMode;
import com.lantator.influencer.ui.CameraActivity;
import com.lantator.influencer.ui.CameraActivity.PhotoType;
import com.lantator.influencer.ui.CommentActivity;
import com.lantator.influencer.ui.CreatePhotoGroupNameActivity;
import com.lantator.influencer.ui.CreateStoryActivity;
import com.lantator.influencer.ui.EventCommentActivity;
import com.lantator.influencer.ui.FindFriendActivity;
import com.lantator.influencer.ui.GuideActivity;
import com.lantator.influencer.ui.HomeActivity;
import com.lantator.influencer.ui.PhotoChooseActivity;
import com.lantator.influencer.ui.PhotoCommentActivity;
import com.lantator.influencer.ui.PhotoCompleteActivity;
import com.lantator.influencer.ui.PhotoDetailActivity;
import com.lantator.influencer.ui.PhotoDetailActivity.PHOTO_DETAIL_TYPE;
import com.lantator.influencer.ui.SearchTagDetailListActivity;
import com.lantator.influencer.ui.SettingActivity;
import com.lantator.influencer.ui.StoryDetailActivity;
import com.lantator.influencer.ui.LoginActivity;
import com.lantator.influencer.ui.UserListActivity;
import com.lantator.influencer.ui.UserListActivity.USER_LIST_TYPE;
import com.lantator.influencer.ui.UserProfileActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * Holds only static launch helpers and no fields, so its methods can be called in any order and
 * from any screen.
 */
public final class ActivityUtils {

    /**
     * Asks a camera app to take a picture and write the full image to destFile, which is passed as
     * a file Uri in EXTRA_OUTPUT. Completion is reported to the caller's onActivityResult under
     * requestCode.
     */
    public static void chooseCamera(Activity activity,
                                    File destFile, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,Uri.fromFile(destFile));
        activity.startActivityForResult(intent, requestCode);
    }

    public static void choosePiture(Activity activity, int requestCode) {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 返回到程序之前的界面
     */
    public static void gohome(Context context){
        // ACTION_MAIN with CATEGORY_HOME brings up the launcher without finishing any activity, so
        // the app's task stays intact in the background.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        context.startActivity(intent);
    }

    public static void startAlbumPhotoActivity(final Activity activity, final Bundle bundle,AlbumPhotoMode albumPhotoMode){
        final Intent intent = new Intent(activity, AlbumPhotoListActivity.class);
        // The mode is sent only when the caller passes a bundle; with a null bundle the album
        // screen starts with no extras at all. The caller's own bundle is changed, because it
        // gains the "Mode" entry.
        if(bundle != null) {
            bundle.putSerializable("Mode", albumPhotoMode);
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
        // Finishing the caller after the start means that pressing back on the album list does not
        // return to this screen.
        activity.finish();
    }

    public static void startCameraActivity(final Activity activity, final Bundle bundle){
        final Intent intent = new Intent(activity,CameraActivity.class);
        if(bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivity(intent);
        // As with the album list, the caller is finished, so the camera screen replaces it on the
        // back stack.
        activity.finish();
    }

    /**
     * The parameter is named activity, but any Context works here. Bundle accepts null strings, so
     * a null id or type is still sent under its key.
     */
    public static void startCommentActivity(final Context activity,final String id,final String type){
        final Intent intent = new Intent(activity,CommentActivity.class);
        final Bundle bundle = new Bundle();
        bundle.putString("id",id);
        bundle.putString("type",type);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static void startCreateGroupNameActivity(final Context activity,final ArrayList<BaseUser> list){
        final Intent intent = new Intent(activity,CreatePhotoGroupNameActivity.class);
        // CLEAR_TOP means that if this screen is already in the task, the activities above it are
        // closed and that instance is reused instead of a second one being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        final Bundle bundle = new Bundle();
        // The selected users travel as a Parcelable list under "data_list".
        bundle.putParcelableArrayList("data_list",list);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    public static void startCreateStoryActivity(final Context activity,final int type,final StoryModel model){
        final Intent intent = new Intent(activity,CreateStoryActivity.class);
        final Bundle bundle = new Bundle();
        // For a null model the extras hold no "data" key at all, while "position_type" is always
        // set.
        if(model != null) {
            bundle.putParcelable("data", model);
        }
        bundle.putInt("position_type",type);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Opens GuideActivity, not a screen named after the method. It clears the activities above it
     * in the task and finishes the caller.
     */
    public static void startDefaultActivity(final Activity activity,final Bundle bundle){
        final Intent intent = new Intent(activity,GuideActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if(bundle != null)
            intent.putExtras(bundle);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * This overload sends the whole EventModel under "data". The id overload below sends only
     * "id", so the comment screen receives one key or the other.
     */
    public static void startEventCommentActivity(final Context activity,final EventModel model){
        final Intent intent = new Intent(activity,EventCommentActivity.class);
        intent.putExtra("data",model);
        activity.startActivity(intent);
    }

    public static final void startEventCommentActivity(final Context activity,final String id){
        final Intent intent = new Intent(activity,EventCommentActivity.class);
        intent.putExtra("id",id);
        activity.startActivity(intent);
    }

    public static void startFindFriendActivity(final Context context,final boolean showNext){
        final Intent intent = new Intent(context, FindFriendActivity.class);
        intent.putExtra("show_next",showNext);
        context.startActivity(intent);
    }

    /**
     * CLEAR_TOP returns to an existing HomeActivity in the task. The caller is finished only when
     * it is an Activity, so a plain Context is left untouched.
     */
    public static void startHomeActivity(final Context context){
        final Intent intent = new Intent(context, HomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
        if(context instanceof  Activity)
            ((Activity) context).finish();
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity Context. Unlike the overload
     * above, it does not finish the caller.
     */
    public static void startHomeActivity(final Context context,Bundle bundle){
        final Intent intent = new Intent(context, HomeActivity.class);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Unlike startAlbumPhotoActivity, this leaves the caller running. It always writes all four
     * values, even when they are null.
     */
    public static void startPhoto(Activity activity, String str, PhotoType type, String tag, AlbumPhotoMode mode){
        Intent intent = new Intent(activity,PhotoChooseActivity.class);
        Bundle b = new Bundle();
        b.putString("id",str);
        b.putSerializable("type",type);
        b.putString("tag",tag);
        b.putSerializable("Mode",mode);
        intent.putExtras(b);
        activity.startActivity(intent);
    }

    /**
     * Sends the full PhotoModel under "data". The String overload below sends only "id".
     */
    public final static void startPhotoCommentActivity(final Context activity,final PhotoModel model){
        final Intent intent = new Intent(activity,PhotoCommentActivity.class);
        intent.putExtra("data",model);
        activity.startActivity(intent);
    }

    public final static void startPhotoCommentActivity(final Context activity,final String id){
        final Intent intent = new Intent(activity,PhotoCommentActivity.class);
        intent.putExtra("id",id);
        activity.startActivity(intent);
    }

    public static void startPhotoCompleteActivity(final Context activity){
        final Intent intent = new Intent(activity,PhotoCompleteActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Opens the detail screen with the freshest copy of one photo, plus paging data: idsList and
     * index position the pager, and firStDataIsShowGridDetail is passed through as
     * "firstposi_showgrid".
     */
    public static void startPhotoDetailActivity(final Context activity, final BasePhoto basePhoto, final PhotoGridModel gridModel, final ArrayList<BasePhoto> idsList, final String type, final int index, boolean firStDataIsShowGridDetail){
        // The lookup key depends on type: "Grid" looks up by grid id, and any other type looks up
        // by reply id. When PhotoDao finds nothing, the photo the caller passed is used instead.
        final BasePhoto storedPhoto=PhotoDao.queryPhoto(type,type.equals("Grid")?basePhoto.getGrid_id():basePhoto.getReply_id());
        final BasePhoto photo=storedPhoto==null?basePhoto:storedPhoto;
        final Intent intent=new Intent(activity,PhotoDetailActivity.class);
        final Bundle extras=new Bundle();
        // Both branches send "grid_id", and non-Grid types add "reply_id" as well. For example, a
        // reply opens with both its grid id and its own reply id.
        if (type.equals("Grid")) {
            extras.putString("grid_id", photo.getGrid_id());
        } else {
            extras.putString("grid_id",photo.getGrid_id());
            extras.putString("reply_id",photo.getReply_id());
        }
        // This raw list mixes two types, and the detail screen must read them by position: index 0
        // holds the photo and index 1 holds the grid model.
        final ArrayList list=new ArrayList<>();
        list.add(photo);
        list.add(gridModel);
        extras.putParcelableArrayList("data_list",list);
        // A null idsList is replaced with an empty list, so "ids_list" is always present.
        extras.putParcelableArrayList("ids_list",idsList==null?new ArrayList<BasePhoto>():idsList);
        extras.putString("type",type);
        extras.putInt("index",index);
        extras.putBoolean("load_data",true);
        extras.putBoolean("firstposi_showgrid",firStDataIsShowGridDetail);
        intent.putExtras(extras);
        activity.startActivity(intent);
    }

    /**
     * Wraps a single url in a PhotoModel whose large image holds that url, then opens it at index
     * 0 as PHOTO_DETAIL_TYPE.PHOTO.
     */
    public static void startPhotoDetailActivity(Context context, String url) {
        ArrayList<PhotoModel> list = new ArrayList<>();

        PhotoModel photoModel = new PhotoModel();
        ImageBase large = new ImageBase();
        large.setUrl(url);
        photoModel.setLarge(large);

        list.add(photoModel);
        startPhotoDetailActivity(context,list,0, PHOTO_DETAIL_TYPE.PHOTO);
    }

    /**
     * Same wrapping as above, but the caller chooses the detail type.
     */
    public static void startPhotoDetailActivity(Context context, String url, PHOTO_DETAIL_TYPE type) {
        ArrayList<PhotoModel> list = new ArrayList<>();

        PhotoModel photoModel = new PhotoModel();
        ImageBase large = new ImageBase();
        large.setUrl(url);
        photoModel.setLarge(large);

        list.add(photoModel);
        startPhotoDetailActivity(context,list,0,type);
    }

    /**
     * Only an id is sent, with "load_data" set to true. "Grid" puts it under "grid_id", and any
     * other type puts it under "reply_id".
     */
    public static void startPhotoDetailActivity(Context context, String id, String type, int currentItem, int totalItem) {
        final Intent i=new Intent(context,PhotoDetailActivity.class);
        final Bundle b1=new Bundle();
        if (type.equals("Grid")) {
            b1.putString("grid_id", id);
        } else {
            b1.putString("reply_id",id);
        }
        b1.putString("type",type);
        b1.putInt("index",currentItem);
        b1.putBoolean("load_data",true);
        i.putExtras(b1);
        context.startActivity(i);
    }

    /**
     * Here "type" holds the PHOTO_DETAIL_TYPE enum, whereas the overloads above put a String under
     * the same key.
     */
    public static void startPhotoDetailActivity(Context context, ArrayList<PhotoModel> list, int index, PHOTO_DETAIL_TYPE photoDetailType) {
        final Intent intent = new Intent(context,PhotoDetailActivity.class);
        intent.putParcelableArrayListExtra("data_list",list);
        intent.putExtra("type",photoDetailType);
        intent.putExtra("index",index);
        context.startActivity(intent);
    }

    public static void startSetting(final Context activity){
        final Intent intent = new Intent(activity,SettingActivity.class);
        activity.startActivity(intent);
    }

    /**
     * This overload stores the int type under "id" and the string under "data". The overload below
     * puts Strings under "data", "id" and "type".
     */
    public static void startStoryDetailActivity(final Context activity, final int type, final String str){
        final Intent intent = new Intent(activity,StoryDetailActivity.class);
        intent.putExtra("data",str);
        intent.putExtra("id",type);
        activity.startActivity(intent);
    }

    public static void startStoryDetailActivity(final Context activity,String position,String type,String from){
        final Intent intent = new Intent(activity,StoryDetailActivity.class);
        intent.putExtra("data",from);
        intent.putExtra("id",position);
        intent.putExtra("type",type);
        activity.startActivity(intent);
    }

    public static void startTagDetailActivity(final Context context,final String str){
        final Intent intent = new Intent(context,SearchTagDetailListActivity.class);
        intent.putExtra("data",str);
        context.startActivity(intent);
    }

    /**
     * Stores the find-friend flag in UserUtil first, then opens LoginActivity with "fragmentCode"
     * set to Constant.SAVE_FARGMENT_CODE.
     */
    public static void startUserInfoEdit(Activity activity,boolean isFindFriend){
        UserUtil.setFindFriendView(isFindFriend);
        activity.startActivity(new Intent(activity, LoginActivity.class).putExtra("fragmentCode", Constant.SAVE_FARGMENT_CODE));
    }

    /**
     * Sends "id", "count" and the list type. The overload below sends a tag under "data" and a
     * user list under "data_list" instead of a count.
     */
    public static void startUserListActivity(final Context context,final USER_LIST_TYPE type,final String id,final int count){
        final Intent intent = new Intent(context,UserListActivity.class);
        final Bundle bundle = new Bundle();
        bundle.putString("id",id);
        bundle.putInt("count",count);
        bundle.putSerializable("type",type);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void startUserListActivity(final Context context,final USER_LIST_TYPE type,final String id,final String tag,final ArrayList<? extends BaseUser> list){
        final Intent intent = new Intent(context,UserListActivity.class);
        final Bundle bundle = new Bundle();
        bundle.putString("id",id);
        bundle.putString("data",tag);
        bundle.putSerializable("type",type);
        bundle.putParcelableArrayList("data_list",list);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }


    /**
     * Opens a profile from a full user under "data". The uid overload below sends "uidstr"
     * instead. Both set "show_back" to true.
     */
    public static void startUserProfile(final Context context,final BaseUser user){
        final Intent i = new Intent(context,UserProfileActivity.class);
        final Bundle b = new Bundle();
        b.putParcelable("data",user);
        b.putBoolean("show_back",true);
        i.putExtras(b);
        context.startActivity(i);
    }

    public static void startUserProfile(final Context context,final String uid){
        final Intent i = new Intent(context,UserProfileActivity.class);
        final Bundle b = new Bundle();
        b.putString("uidstr",uid);
        b.putBoolean("show_back",true);
        i.putExtras(b);
        context.startActivity(i);
    }
}
