/*
 * Shows one photo in a zoomable PhotoView, taking the photo model from the arguments under the key
 * "data". newInstance stores the click callback and the display type on the instance.
 * initializeViews gets the PhotoViewAttacher and forwards taps and matrix changes to that
 * callback. initializeData starts an asynchronous image load. Its completion refreshes the
 * attacher and keeps the bitmap for getPhotoBitmap, so mAttacher must already be set by
 * initializeViews when the load finishes.
 */
package com.lantator.influencer.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.InjectView;

import com.lantator.influencer.R;
import com.lantator.influencer.base.BaseFragment;
import com.lantator.influencer.model.PhotoModel;
import com.lantator.influencer.ui.PhotoDetailActivity.PHOTO_DETAIL_TYPE;
import com.lantator.influencer.utils.ImageDisplayUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import de.greenrobot.event.EventBus;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class PhotoDetailFragment extends BaseFragment {
    // log tag
    public static final String TAG = PhotoDetailFragment.class.getSimpleName();

    @InjectView(R.id.detail_photo_view)
    PhotoView imageView;

    private PhotoModel photoModel;
    private PHOTO_DETAIL_TYPE mPhotoDetailType;

    private int changeMartix;

    PhotoViewAttacher mAttacher;

    Bitmap mShareBitmap;

    PhotoClick photoClick;

    /**
     * Both args and pPhotoClick may be null. Without args no photo is loaded, and a null callback
     * is checked before each use.
     */
    public static PhotoDetailFragment newInstance(Bundle args, PhotoClick  pPhotoClick, PHOTO_DETAIL_TYPE pPhotoDetailType) {
        PhotoDetailFragment fragment = new PhotoDetailFragment();
        fragment.photoClick = pPhotoClick;
        fragment.mPhotoDetailType = pPhotoDetailType;
        if (args != null) {
            fragment.setArguments(args);
        }

        return fragment;
    }

    @Override
    protected View getLayoutResource() {
        View root = inflater.inflate(R.layout.fragment_activity_photo_detail, null);
        return root;
    }

    /**
     * Returns null until the image has loaded, and stays null if loading fails or is cancelled.
     */
    public Bitmap getPhotoBitmap(){
        return mShareBitmap;
    }

    public PhotoModel getPhotoModel() {
        return photoModel;
    }

    @Override
    public void initializeData() {

        changeMartix = 0;
        if (getArguments() != null) {
            photoModel = getArguments().getParcelable("data");
            if (photoModel != null) {
                String url = (PHOTO_DETAIL_TYPE.CREATE_STORY_PTOTO == mPhotoDetailType ?
                          Scheme.FILE.wrap(photoModel.getLarge().getUrl()) : photoModel.getLarge().getUrl());
                ImageLoader.getInstance().displayImage(url, imageView, ImageDisplayUtil.getDisplayOption(), new ImageLoadingListener() {
                    @Override
                    public void onLoadingStarted(String s, View view) {
                    }

                    @Override
                    public void onLoadingFailed(String s, View view, FailReason failReason) {
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        // The attacher is refreshed so its zoom matrix fits the newly set bitmap.
                        // Only then is the bitmap kept for sharing.
                        mAttacher.update();
                        mShareBitmap = loadedImage;
                    }
                    @Override
                    public void onLoadingCancelled(String s, View view) {
                    }
                });
            }
        }
    }

    @Override
    public void initializeViews() {
        mAttacher = (PhotoViewAttacher) imageView.getIPhotoViewImplementation();
        mAttacher.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                if(photoClick != null){
                    photoClick.viewClick();
                }
            }
        });

        // Reports on every matrix change whether the displayed image's left edge sits exactly at
        // the view's left edge.
        mAttacher.setOnMatrixChangeListener(new PhotoViewAttacher.OnMatrixChangedListener(){
            @Override
            public void onMatrixChanged(RectF rect) {
                // This is an exact float comparison. For example, an image fitted to a full-width
                // view starts at left 0 and reports true. After zooming and panning so that left
                // becomes -200, it reports false.
                if(rect.left == 0){
                    if(photoClick != null){
                        photoClick.martixChange(true);
                    }
                }else{
                    if(photoClick != null){
                        photoClick.martixChange(false);
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * viewClick fires on a tap over the photo, and martixChange receives the left-edge flag
     * computed in onMatrixChanged.
     */
    public interface PhotoClick{//当前页面Click接口
        public void viewClick();
        public void martixChange(boolean flag);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
