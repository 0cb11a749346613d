/*
 * Lets the user pick, take and crop images, with fragments shown in one container through
 * FragmentNavigator. The launch extras choose the first screen: EVENT_EDIT opens the crop screen,
 * requestCode 2 wraps file_path as a single item to crop, and anything else opens the album list.
 * Fragments call the public methods to switch screens, start the camera or hand back results.
 * Results leave as an ImageSelection posted on EventBus, carrying requestCode, and then the
 * activity finishes. The instance is registered on EventBus from onCreate to onDestroy, so a
 * FinishCameraEvent closes it.
 */
package com.lantator.influencer.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.lantator.influencer.R;
import com.lantator.influencer.base.BaseFragmentActivity;
import com.lantator.influencer.event.FinishCameraEvent;
import com.lantator.influencer.event.ImageSelection;
import com.lantator.influencer.layout.FileUtil;
import com.lantator.influencer.layout.FragmentNavigator;
import com.lantator.influencer.model.AlbumImageItem;
import com.lantator.influencer.model.request.RequestStory.RSImage;
import com.lantator.influencer.ui.AlbumPhotoListActivity.AlbumPhotoMode;
import com.lantator.influencer.ui.fragment.AlbumPhotoFragment;
import com.lantator.influencer.ui.fragment.CropAlbumPhotoFragment;
import com.lantator.influencer.ui.fragment.CropAlbumPhotoFragment.ImageMode;
import com.lantator.influencer.utils.ActivityUtils;
import com.lantator.influencer.utils.Trace;
import com.lantator.influencer.utils.WatchLog;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CameraActivity extends BaseFragmentActivity {

    public static final String TAG = CameraActivity.class.getSimpleName();

    /**
     * Replaced in initializeData by the "type" extra, which leaves it null when that extra is
     * absent.
     */
    private PhotoType mType = PhotoType.CREATE;
    private String mGridId;

    /**
     * 图片路径
     */
    public String mImagePath;

    /**
     * The file the camera app writes to. startCamera sets it, onCreate restores it after
     * re-creation, and onActivityResult checks it.
     */
    private File mCameraFile;

    /**
     * Only stored and returned here.
     */
    private boolean isAdd;

    private AlbumPhotoMode photoMode;

    /**
     * The launch extras. albumPhotoList and albumPhotoCrop add data_list to this same object and
     * pass it on as fragment arguments. They therefore need initializeData to have run with
     * non-null extras.
     */
    private Bundle bundle;

    /**
     * Comes from the extras and is 0 when absent. A value of 2 selects the single-image crop flow.
     * It is passed to the camera intent and attached to ImageSelection.
     */
    private int requestCode;

    public String tag;

    @Override
    protected void setContentView() {
        setContentView(R.layout.activity_camera);
    }

    @Override
    protected void initializeViews() {
        FragmentNavigator.getInstance().init(this, R.id.container);
    }

    /**
     * Skips super, so the framework saves no view or fragment state for re-creation. Fields such
     * as bundle are not kept either; only the mCameraFile path is kept.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        if (mCameraFile != null) {
            outState.putString("camera_file_path", mCameraFile.getPath());
        }
    }

    @Override
    protected void initializeData() {
        bundle= getIntent().getExtras();
        // Without extras there is nothing to show, so the activity closes at once.
        if (bundle!=null){
            mGridId = bundle.getString("id");
            mType = (PhotoType) bundle.getSerializable("type");
            mImagePath=bundle.getString("file_path");
            tag=bundle.getString("tag");
            requestCode = bundle.getInt("requestCode");
            photoMode = (AlbumPhotoMode)  bundle.getSerializable("Mode");
            if (mType == PhotoType.EVENT_EDIT) {
                FragmentNavigator.getInstance().show(CropAlbumPhotoFragment.class, "albumCrop", bundle);
            } else if (requestCode == 2) {
                ArrayList<AlbumImageItem> dataList = new ArrayList<>();
                AlbumImageItem albumImageItem = new AlbumImageItem();
                albumImageItem.setPath(mImagePath);
                albumImageItem.setOrder("1");
                dataList.add(albumImageItem);
                albumPhotoCrop(dataList);
            } else {
                FragmentNavigator.getInstance().show(AlbumPhotoFragment.class, "albumList", bundle);
            }
        }else{
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        Trace.d( TAG + " onResume " );
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores the camera file so a photo taken before re-creation can still be added in
        // onActivityResult.
        if (savedInstanceState != null && savedInstanceState.getString("camera_file_path") != null) {
            mCameraFile = new File(savedInstanceState.getString("camera_file_path"));
        }
        EventBus.getDefault().register(this);
    }

    public void albumPhotoList(ArrayList<AlbumImageItem> dataList) {
        // Changes the shared bundle, so data_list stays in it for any later fragment.
        bundle.putParcelableArrayList("data_list" , dataList);
        FragmentNavigator.getInstance().show(AlbumPhotoFragment.class, "albumList", bundle);
    }

    public void albumBack(ArrayList<AlbumImageItem> dataList) {
        albumPhotoList(dataList);
    }

    public void albumPhotoCrop(ArrayList<AlbumImageItem> dataList) {
        bundle.putParcelableArrayList("data_list" , dataList);
        FragmentNavigator.getInstance().show(CropAlbumPhotoFragment.class, "albumCrop", bundle);
    }

    /**
     * Empty overload; only the RSImage[] version delivers results.
     */
    public void startPublishPhotoActivity(String gridId, String path) {}

    public void startPublishPhotoActivity(RSImage[] images) {
        // Subscribers receive the images together with requestCode to tell apart who asked.
        // Posting happens before finish.
        EventBus.getDefault().post(new ImageSelection(images,requestCode));
        finish();
    }

    public void uploadFail() {
    }

    public void pictureFailure(String str) {
        Toast.makeText(getApplicationContext(),str , Toast.LENGTH_SHORT).show();
    }

    public void onEvent(FinishCameraEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    @Override
    public void onBackPressed() {
        backPressed();
    }

    public int getRequestCode() {
        return requestCode;
    }

    public String getTag(){
        return  tag;
    }

    public void backPressed() {
        // Treats the last fragment in the manager's list as the one on screen.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null) {
            Fragment fragment = fragments.get(fragments.size() - 1);
            if (fragment != null) {
                if (fragment instanceof AlbumPhotoFragment) {
                    ((AlbumPhotoFragment) fragment).back();
                } else if (fragment instanceof CropAlbumPhotoFragment){
                    CropAlbumPhotoFragment cropAlbumPhotoFragment = (CropAlbumPhotoFragment) fragment;
                    // In Crop or None mode the fragment handles back itself. In any other mode the
                    // activity closes, and with requestCode 2 the fragment's files are deleted
                    // first.
                    if (cropAlbumPhotoFragment.imageMode == ImageMode.Crop || cropAlbumPhotoFragment.imageMode == ImageMode.None) {
                        cropAlbumPhotoFragment.back();
                    } else {
                        if (requestCode == 2) {
                            cropAlbumPhotoFragment.deleteAllFile();
                            finish();
                        } else {
                            finish();
                        }
                    }
                }
            }
        }
    }

    private void addImageItem(String path) {
        // Finds the crop screen by the "albumCrop" tag used when it was shown. If it is absent,
        // the path is dropped.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("albumCrop");
        if (fragment!=null &&fragment instanceof CropAlbumPhotoFragment){
            CropAlbumPhotoFragment cropAlbumPhotoFragment= (CropAlbumPhotoFragment) fragment;
            AlbumImageItem  albumImageItem = new AlbumImageItem();
            albumImageItem.setPath(path);
            cropAlbumPhotoFragment.addNewImageItem(albumImageItem);
        }
    }

    public void startCamera() {
        // A new file is made on each call and replaces any earlier one. requestCode is forwarded
        // so the result comes back with the same code.
        mCameraFile = FileUtil.getMediaFile(1);
        ActivityUtils.chooseCamera(this, mCameraFile,requestCode );
        WatchLog.writeLog("camera:"
                +",file:"
                + (mCameraFile == null ? "file is empty ": mCameraFile.getPath()), this.getClass().getSimpleName());
    }

    public AlbumPhotoMode getAlbumMode() {
        return photoMode;
    }
    public PhotoType getCameraType() {
        return mType;
    }
    public String getGridId() {
        return mGridId;
    }

    public boolean isAdd() {
        return isAdd;
    }

    public void setAdd(boolean isAdd) {
        this.isAdd = isAdd;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Trace.d( TAG + ",requestCode: " + requestCode + ", resultCode: " + resultCode);
        WatchLog.writeLog( "take photo resultCode:" + ( resultCode == RESULT_OK ? "RESULT_OK": "RESULT_CANCELED" )
                +",file:"
                + (mCameraFile == null ? "file is empty ": mCameraFile.getPath()
                + ",data:" + data)
                , this.getClass().getSimpleName());
        // The requestCode parameter shadows the field. Only RESULT_OK with code 2 and an existing
        // camera file adds an image; all other results are only logged.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 2:
                        if (mCameraFile != null && mCameraFile.exists()) {
                            addImageItem(mCameraFile.getPath());
                        }
                        break;
                }
                break;
        }

    }

    /**
     * Passed in the extras under "type"; EVENT_EDIT opens the crop screen directly.
     */
    public enum PhotoType {
        /** 更改头像 */
        CHANGE_HEADIMG,
        CREATE,
        /** 回复 */
        REPLY,
        /** 更改背景图片 */
        CHANGE_COVER_PHOTO,
        /** 事件 */
        EVENT,
        /** 编辑事件 */
        EVENT_EDIT
    }

}
