/*
 * Lets the user review up to five picked photos before leaving the camera flow. The user can
 * rotate or crop each one, give it a description, reorder the thumbnail strip by drag and drop,
 * delete photos or add more, then publish them or upload one as a head image or cover photo.
 * mPhotosPathList holds the items in display order. Each item keeps its source path plus a
 * processed crop file, and every edit writes a new crop file. initializeData creates missing crop
 * files on a worker thread, then builds the strip and shows the first photo on the UI thread.
 * oldBitmap is one shared working bitmap that each decode and edit replaces, and mCurCropItem is
 * the photo in the large view. Upload results come back through the PhotoUploadUtils callbacks,
 * and the head-image profile update returns through an EventBus UserListTask event.
 */
package com.lantator.influencer.ui.fragment;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lantator.influencer.R;
import com.lantator.influencer.api.UserRequest;
import com.lantator.influencer.base.BaseFragment;
import com.lantator.influencer.database.UserDao;
import com.lantator.influencer.event.UserLoadEvent;
import com.lantator.influencer.event.UserListTask;
import com.lantator.influencer.layout.DensityUtil;
import com.lantator.influencer.layout.FileUtil;
import com.lantator.influencer.model.AlbumImageItem;
import com.lantator.influencer.model.ImageBase;
import com.lantator.influencer.model.UserModel;
import com.lantator.influencer.model.request.RequestStory.RSImage;
import com.lantator.influencer.ui.AlbumPhotoListActivity.AlbumPhotoMode;
import com.lantator.influencer.ui.CameraActivity;
import com.lantator.influencer.ui.CameraActivity.PhotoType;
import com.lantator.influencer.utils.BitmapUtil;
import com.lantator.influencer.utils.FontUtil;
import com.lantator.influencer.utils.ImageDisplayUtil;
import com.lantator.influencer.utils.PhotoUploadUtils;
import com.lantator.influencer.utils.ToastUtil;
import com.lantator.influencer.utils.Trace;
import com.lantator.influencer.utils.UserUtil;
import com.lantator.influencer.utils.Utility;
import com.lantator.influencer.utils.ViewUtil;
import com.lantator.influencer.widget.CropImageView;
import com.lantator.influencer.widget.CropImageView.CropImageType;
import com.lantator.influencer.widget.IFEProgressDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CropAlbumPhotoFragment extends BaseFragment implements PhotoUploadUtils.UploadCallBack2 {
     /**
      * Prefix for every Trace log line written by this fragment and its drag listener.
      */
     static final String TAG = CropAlbumPhotoFragment.class.getSimpleName();
     /**
      * -1 means no reorder is pending. A drop sets it to a non-negative value. The drag-ended
      * handler then rebuilds the thumbnail strip once and sets it back to -1.
      */
     int dragDstIndex;
     private AlertDialog mConfirmDialog;
     /**
      * Photos being edited, in strip order. Each item carries a source path, a crop path, a
      * 1-based order string and a description, and the reorder and delete code treat list index as
      * order minus one.
      */
     ArrayList<AlbumImageItem> mPhotosPathList;
     private EditText mDescriptionEdit;
     /**
      * One inflated thumbnail view per photo. The single_photo ImageView inside each one is tagged
      * with its AlbumImageItem, and setThumbImageItem recreates the whole list.
      */
     List<View> mPhotosImageState;
     private Button mRorateBtn;
     private Button mCropBtn;
     private Button mDeleteBtn;
     Button mAddBtn;
     private CropImageView mCropImageView;
     LinearLayout mPhotosGroupLayout;
     private View mOk;
     /**
      * Photo shown in the large crop view. The code matches it against thumbnails and list entries
      * by source path, not by object identity.
      */
     private AlbumImageItem mCurCropItem;
     /**
      * Path of the file most recently written by saveImageToFile. refreshImage reloads the
      * matching thumbnail from it.
      */
     private String mCropFilePath;
     CameraActivity mCameraActivity;
     /**
      * 0 means no rotation has happened since the last crop. rorateClick sets it to -90, and
      * cropClick reloads the source image only while it is 0, so a rotated bitmap is kept for
      * cropping. doneClick clears it after a crop.
      */
     private int mCurAngle = 0;
     /**
      * Decides what saveCropImage stores, what back and doneClick do, and whether the crop view
      * gets side margins.
      */
     public ImageMode imageMode;
     /**
      * Local file holding the resized head image before upload.
      */
     private String headPath;
     /**
      * Local file holding the cover photo before upload.
      */
     private String changeCoverLocalPath;
     // 原始的图
     private Bitmap oldBitmap;

     /**
      * Rorate lasts only from rorateClick until saveImageToFile resets the mode to None. Crop
      * lasts while the crop toolbar is shown.
      */
     public enum ImageMode {None, Rorate, Crop}

     @Override
     public void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          // The host must be a CameraActivity, otherwise this cast throws.
          mCameraActivity = (CameraActivity) context;
          // Registration lets onEvent(UserListTask) receive the head-image update result, and
          // onDestroy removes it.
          EventBus.getDefault().register(this);
     }

     @Override
     public void onStart() {
          super.onStart();
          Utility.showFullScreen(mCameraActivity);
     }

     @Override
     public void onDestroy() {
          super.onDestroy();
          EventBus.getDefault().unregister(this);
     }

     @Override
     public void onDestroyView() {
          // Dismissing here keeps the confirm dialog from outliving the fragment's view.
          if (mConfirmDialog != null) {
               mConfirmDialog.dismiss();
          }
          // Recycles the working bitmap so its pixel memory is freed with the view.
          releaseBitmap();
          super.onDestroyView();
     }

     @Override
     protected View getLayoutResource() {
          return inflater.inflate(R.layout.fragment_album_photo_crop, container, false);
     }

     /**
      * 加载数据
      */
     @Override
     public void initializeData() {
          Bundle bundle = getArguments();
          if (bundle != null) {
               // The list arrives under the "data_list" key. Without arguments it stays null and
               // the method returns below.
               mPhotosPathList = bundle.getParcelableArrayList("data_list");
          }

          // Starts with no pending drag reorder and an empty thumbnail list, even when there are
          // no photos.
          this.dragDstIndex = -1;
          mPhotosImageState = new ArrayList<View>();

          // With no photos the loading dialog is never shown and the strip stays empty.
          if (mPhotosPathList == null || mPhotosPathList.size() <= 0) {
               return;
          }

          // Decoding every photo and writing its 640x640 crop file can be slow, so it runs on a
          // new thread while the loading dialog is shown.
          showLoadingDialog();
          new Thread(new Runnable() {
               @Override
               public void run() {
                    // Size is read before initCropAllLargeImage runs, and the UI step builds
                    // exactly this many thumbnails.
                    final int size = mPhotosPathList.size();
                    initCropAllLargeImage();
                    if (getActivity() != null) {
                         // 在主线程中调用
                         getActivity().runOnUiThread(new Runnable() {
                              @Override
                              public void run() {
                                   // In MoreMode the add button is hidden only once five photos
                                   // are present. Any other mode handles a single photo, so both
                                   // the add button and the description box are hidden.
                                   if (mCameraActivity.getAlbumMode() == AlbumPhotoMode.MoreMode) {
                                        if (size == 5) {
                                             mAddBtn.setVisibility(View.GONE);
                                        }
                                   } else {
                                        mAddBtn.setVisibility(View.GONE);
                                        rootview.findViewById(R.id.edit_description_layout).setVisibility(View.GONE);
                                   }
                                   // The strip must be built first, because setImage needs the
                                   // first thumbnail view from mPhotosImageState.
                                   setThumbImageItem(size);
                                   setImage(mPhotosImageState.get(0), mPhotosPathList.get(0));
                                   closeLoadingDialog();
                              }
                         });
                    }
               }
          }).start();

     }

     @Override
     public void initializeViews() {
          mDescriptionEdit = rootview.findViewById(R.id.edit_description);
          mRorateBtn = rootview.findViewById(R.id.btn_rorate);
          mCropBtn = rootview.findViewById(R.id.btn_crop);
          mDeleteBtn = rootview.findViewById(R.id.btn_delete);
          mAddBtn = rootview.findViewById(R.id.btn_add);
          mCropImageView = rootview.findViewById(R.id.cropImageView);
          mPhotosGroupLayout = rootview.findViewById(R.id.window_photos);
          mOk = rootview.findViewById(R.id.btn_ok);
          // Runs after the lookups above because the listeners are attached to those views.
          setClickListener();
          FontUtil.changeFonts((ViewGroup) rootview.findViewById(R.id.layout_root), context);
     }

     /*
      * 获取所有的图片的路径
      */
     public ArrayList<AlbumImageItem> getPhotoPath() {
          // Returns the fragment's own list object, so changes a caller makes to it show up here.
          return mPhotosPathList;
     }

     /**
      * 初始化 所有的原始图
      */
     final void initCropAllLargeImage() {
          // Each call replaces oldBitmap and sets it to null when done. Run on the worker thread,
          // this leaves nothing shown in the large view.
          for (AlbumImageItem data : mPhotosPathList) {
               setCropLargeItem(data);
          }
     }

     /**
      * 释放bitmap对象
      */
     private void releaseBitmap() {
          // Checking isRecycled avoids recycling twice, and the field is set to null either way.
          if (oldBitmap != null && !oldBitmap.isRecycled()) {
               oldBitmap.recycle();
          }
          oldBitmap = null;
     }

     /**
      * 重置bitmap
      */
     private void resetState() {
          // Cancels crop mode: the crop toolbar is swapped back for the main one and the view is
          // redrawn from the current photo's saved crop file. Any crop frame the user moved is
          // discarded. mCurCropItem must be non-null.
          imageMode = ImageMode.None;
          showDescriptionView();

          rootview.findViewById(R.id.bottom_tool_bar2).setVisibility(View.GONE);
          rootview.findViewById(R.id.bottom_tool_bar1).setVisibility(View.VISIBLE);
          // 恢复
          getBitmapFromPath(mCurCropItem.getCropPath());
          setCropImageViewBitmap(oldBitmap, false);


     }


     /**
      * 旋转
      */
     final void rorateClick() {
          // Each click turns the current working bitmap a further -90 degrees, then saves at once.
          // In Rorate mode saveCropImage center-crops the result to 640x640 and writes it as the
          // photo's new crop file.
          imageMode = ImageMode.Rorate;
          mCurAngle = -90;
          Bitmap bitmap = BitmapUtil.rotaingImageView(oldBitmap, mCurAngle);
          // When the rotation yields no new bitmap, the mode stays Rorate and nothing is saved.
          if (bitmap == null || bitmap.isRecycled() || bitmap == oldBitmap) {
               Trace.d(TAG + " rorate bitmap is null");
               return;
          }
          oldBitmap = bitmap;
          setCropImageViewBitmap(oldBitmap, true);
          // 旋转完后，保存到文件
          saveCropImage();

     }

     /**
      * 裁剪
      */
     final void cropClick() {

          // The mode is set before the null check, so with no current photo the mode still becomes
          // Crop but the view is not switched.
          imageMode = ImageMode.Crop;
          if (mCurCropItem == null) {
               return;
          }

          // When no rotation is pending, the full source image of the current photo is decoded, so
          // cropping starts from the original rather than the 640x640 crop file. After a rotation
          // the rotated oldBitmap is kept instead.
          if (mCurAngle == 0) {
               getBitmapFromPath(mCurCropItem);
          }

          setCropImageViewBitmap(oldBitmap, false);
          // setCropImageViewBitmap puts the view in Normal type, so the crop overlay is turned on
          // afterwards and the view is redrawn.
          mCropImageView.setCropImageType(CropImageType.Crop);
          mCropImageView.invalidate();
          // Swaps the main toolbar for the crop toolbar and hides the description box while
          // cropping. INVISIBLE keeps the main toolbar's space in the layout.
          rootview.findViewById(R.id.bottom_tool_bar1).setVisibility(View.INVISIBLE);
          rootview.findViewById(R.id.edit_description_layout).setVisibility(View.GONE);
          rootview.findViewById(R.id.bottom_tool_bar2).setVisibility(View.VISIBLE);
     }

     /**
      * 从图片路径获取图片
      *
      * @param data
      */
     private void getBitmapFromPath(AlbumImageItem data) {
          // Also makes the item current, and it decodes the item's source path rather than its
          // crop path.
          mCurCropItem = data;
          String path = data.getPath();
          getBitmapFromPath(path);
     }


     /**
      * 从图片路径获取图片
      *
      * @param path
      */
     private void getBitmapFromPath(String path) {
          Trace.d(TAG + " getBitmapFromPath:" + path);
          // The size BitmapUtil measures for the file is passed back as the decode target.
          int sizes[] = BitmapUtil.getBitmapSize(path);
          // 原图转成bitmap
          oldBitmap = BitmapUtil.decodeBitmapFromSDCard(path, sizes[0], sizes[1]);
          if (oldBitmap == null) {
               return;
          }

          // Only a positive stored rotation is applied. With 0 the bitmap stays as decoded, and a
          // failed rotation keeps the unrotated one.
          int degree = BitmapUtil.getRotatedDegree(path);
          Trace.d(TAG + " getBitmapFromPath degree :" + degree);
          if (degree > 0) {
               // 旋转图片
               Bitmap bitmap = BitmapUtil.rotaingImageView(oldBitmap, degree);
               if (bitmap != null && bitmap != oldBitmap) {
                    oldBitmap = bitmap;
               }
          }
     }

     /**
      * 保存已经裁剪过的图片
      */
     private void saveCropImage() {
          // Rotate mode stores the whole bitmap center-cropped to 640x640, and crop mode stores
          // the region selected in the crop view. With None nothing is written.
          if (imageMode == ImageMode.Rorate) {
               oldBitmap = BitmapUtil.scaleCenterCrop(oldBitmap, 640, 640);
               refreshImage(oldBitmap);
          } else if (imageMode == ImageMode.Crop) {
               Bitmap bitmap = mCropImageView.getCropImage();
               refreshImage(bitmap);
          }
     }

     private void refreshImage(Bitmap bitmap) {
          // Compresses the bitmap and saves it as the current photo's crop file, then shows it. It
          // also reloads the thumbnail of the matching photo, the first one whose path equals the
          // current photo's, from that new file.
          if (bitmap == null || bitmap.isRecycled()) {
               return;
          }
          // 重新压缩加载新的图片
          Bitmap compressBitmap = BitmapUtil.compressImage(bitmap);
          if (compressBitmap == null || compressBitmap.isRecycled()) {
               return;
          }

          // saveImageToFile also resets imageMode to None. setCropImageViewBitmap below therefore
          // uses the normal margins.
          saveImageToFile(compressBitmap, mCurCropItem);
          setCropImageViewBitmap(compressBitmap, false);

          for (View view : mPhotosImageState) {
               AlbumImageItem data = (AlbumImageItem) view.findViewById(R.id.single_photo).getTag();
               if (data != null && data.getPath().equals(mCurCropItem.getPath())) {
                    // 加载刷新
                    ImageView image = view.findViewById(R.id.single_photo);
                    // 加载最新的图片
                    ImageLoader.getInstance().displayImage(Scheme.FILE.wrap(mCropFilePath), image, ImageDisplayUtil.getDisplayOption());
                    break;
               }
          }


     }


     /**
      * 保存已经裁剪过的数据
      *
      * @param bitmap
      * @param data
      */
     private void saveImageToFile(Bitmap bitmap, AlbumImageItem data) {
          // Replaces the photo's crop file. The old file is deleted and the bitmap is written
          // under a fresh name. If the result is over 50 KB, a compressed copy is written to a
          // second new file and used instead, and the final path is stored on the item. Finishing
          // any save leaves rotate or crop mode.
          if (bitmap == null || bitmap.isRecycled()) {
               return;
          }

          Trace.d(TAG + ",curCropPath:" + data.getCropPath() + ",curPath:" + data.getPath());

          imageMode = ImageMode.None;

          //删除之前存放的处理图片
          FileUtil.deletePath(data.getCropPath());

          mCropFilePath = FileUtil.newImageFilePath();
          BitmapUtil.saveBitmapToFile(bitmap, mCropFilePath);

          File cropImage = new File(mCropFilePath);
          // Integer division in KB: 51,300 bytes gives 50, which is not over 50, so the file is
          // kept. 52,224 bytes gives 51, which triggers recompression.
          if (cropImage.length() / 1024 > 50) {
               Bitmap compressBitmap = BitmapUtil.compressImage(bitmap);
               if (compressBitmap != null && !compressBitmap.isRecycled()) {
                    String compressImagePath = FileUtil.newImageFilePath();
                    BitmapUtil.saveBitmapToFile(compressBitmap, compressImagePath);
                    mCropFilePath = compressImagePath;
               }

               if (bitmap != null && !bitmap.isRecycled()) {
               }
          }

          FileUtil.logFileSize(mCropFilePath);

          // From here on, showImage, publishing and deleteAllFile all use this path.
          data.setCropPath(mCropFilePath);

          Trace.d(TAG + ",afterCropPath:" + data.getCropPath() + ",afterPath:" + data.getPath());

     }


     /**
      * 设置裁剪的bitmap
      *
      * @param bitmap
      */
     private void setCropImageViewBitmap(Bitmap bitmap, boolean isRotation) {
          // A null or recycled bitmap leaves the view unchanged.
          if (bitmap == null || bitmap.isRecycled()) {
               return;
          }

          BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);

          // The source size is set before the drawable, and the bitmap's own dimensions are used.
          mCropImageView.setSrcImageSize(bitmap.getWidth(), bitmap.getHeight());

          // true is passed only from rorateClick. Every other caller shows the bitmap with false.
          if (isRotation) {
               mCropImageView.setDrawable(drawable, true, CropImageType.Normal);
          } else {
               mCropImageView.setDrawable(drawable, false, CropImageType.Normal);
          }

          // Fixed height of 460 dp at full width. Normal viewing adds 11 dp side margins, and
          // rotate or crop mode goes edge to edge.
          FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.dpToPx(context, 460.0F));

          if (imageMode == ImageMode.None) {
               layoutParams.leftMargin = DensityUtil.dpToPx(context, 11.0F);
               layoutParams.rightMargin = DensityUtil.dpToPx(context, 11.0F);
          } else {
               layoutParams.leftMargin = 0;
               layoutParams.rightMargin = 0;
          }
          mCropImageView.setLayoutParams(layoutParams);
     }

     /**
      * 单击图片，加载裁剪后的图片
      *
      * @param winPhoto
      * @param data
      */
     final void setImage(View winPhoto, AlbumImageItem data) {
          Trace.d(TAG + " setImage view:" + winPhoto.toString() + ",data:" + data.toString());
          // Choosing a thumbnail always leaves any rotate or crop mode.
          imageMode = ImageMode.None;

          // Text typed in the description box belongs to the previous photo. It is copied into
          // that photo, and its thumbnail hint badge is updated before the new photo takes over
          // the box.
          if (mCurCropItem != null) {
               mCurCropItem.setDescription(mDescriptionEdit.getText().toString());

               for (View view : mPhotosImageState) {
                    AlbumImageItem curItem = (AlbumImageItem) view.findViewById(R.id.single_photo).getTag();
                    // Thumbnails are matched by path, and empty paths on either side never match.
                    if (!TextUtils.isEmpty(curItem.getPath()) && !TextUtils.isEmpty(mCurCropItem.getPath()) && curItem.getPath().equals(mCurCropItem.getPath())) {
                         if (TextUtils.isEmpty(mCurCropItem.getDescription())) {
                              view.findViewById(R.id.photo_hint).setVisibility(View.GONE);
                         } else {
                              view.findViewById(R.id.photo_hint).setVisibility(View.VISIBLE);
                         }
                    }
               }
          }

          mCurCropItem = data;

          mDescriptionEdit.setText(mCurCropItem.getDescription());

          setImageTextHintView(mCurCropItem, winPhoto);

          // Decodes the photo's saved crop file into oldBitmap. After a thumbnail click the
          // working bitmap therefore matches what is stored, not the source image.
          showImage(mCurCropItem.getCropPath());
          setPhotoSelectBg(winPhoto);

          rootview.findViewById(R.id.bottom_tool_bar1).setVisibility(View.VISIBLE);
          mDescriptionEdit.setVisibility(View.VISIBLE);


     }

     private void setImageTextHintView(AlbumImageItem data, View winPhoto) {
          // The hint badge shows only when the photo has a non-empty description.
          if (TextUtils.isEmpty(data.getDescription())) {
               winPhoto.findViewById(R.id.photo_hint).setVisibility(View.GONE);
          } else {
               winPhoto.findViewById(R.id.photo_hint).setVisibility(View.VISIBLE);
          }
     }

     /**
      * 显示原图
      *
      * @param path
      */
     private void showImage(String path) {

          getBitmapFromPath(path);

          setCropImageViewBitmap(oldBitmap, false);

          // Closes the loading dialog because initializeData and addNewImageItem reach this method
          // through setImage.
          closeLoadingDialog();
     }

     /**
      * 设置 选中图片的样式
      *
      * @param winPhoto
      */
     private void setPhotoSelectBg(View winPhoto) {

          // Only the thumbnail passed in is marked selected and framed. All others are cleared.
          for (View view : mPhotosImageState) {
               if (view == winPhoto) {
                    // 设置选中
                    view.setSelected(true);
                    view.findViewById(R.id.single_select).setBackgroundResource(R.drawable.photo_boder);
               } else {
                    // 设置未选中
                    view.setSelected(false);
                    view.findViewById(R.id.single_select).setBackgroundResource(0);
               }
          }
     }


     /**
      * 删除图片
      */
     final void deleteImage() {
          int size = mPhotosGroupLayout.getChildCount();
          // At least one photo is always kept, so with one thumbnail left deleting does nothing.
          if (size == 1) {
               // 至少保留一张
               return;
          }

          int curIndex = 0;

          // curIndex ends at the strip position of the deleted photo. If no thumbnail matches, it
          // ends at the last position.
          for (int i = 0; i < size; i++) {
               // 未找到时停在最后一个位置
               curIndex = i;
               View winPhoto = mPhotosGroupLayout.getChildAt(i);
               AlbumImageItem data = (AlbumImageItem) winPhoto.findViewById(R.id.single_photo).getTag();
               if (data.getPath().equals(mCurCropItem.getPath())) {
                    mPhotosGroupLayout.removeViewAt(i);
                    mPhotosImageState.remove(winPhoto);
                    break;
               }
          }

          if (mCurCropItem != null) {

               // Every photo ordered after the deleted one moves up by one. With orders 1,2,3,4
               // and photo 2 deleted, 3 becomes 2 and 4 becomes 3.
               int curOrder = Integer.parseInt(mCurCropItem.getOrder());

               for (AlbumImageItem data : mPhotosPathList) {
                    int itemOrder = Integer.parseInt(data.getOrder());
                    if (itemOrder > curOrder) {
                         data.setOrder(itemOrder - 1 + "");
                    }
               }

               // Removes only the first entry whose source path matches the current photo.
               for (AlbumImageItem data : mPhotosPathList) {
                    if (data.getPath().equals(mCurCropItem.getPath())) {
                         mPhotosPathList.remove(data);
                         break;
                    }
               }


               // After a delete the count is below five in normal use, so the add button comes
               // back.
               if (mPhotosPathList.size() == 5) {
                    mAddBtn.setVisibility(View.GONE);
               } else {
                    mAddBtn.setVisibility(View.VISIBLE);
               }

               if (curIndex == 0 && mPhotosPathList.size() == 0) {
                    mCropImageView.setDrawable(new BitmapDrawable(), false);
                    mDescriptionEdit.setText("");
               } else {
                    // Shows the photo that moved into the deleted position. If the last one was
                    // deleted it shows the first instead. With three photos, deleting index 1
                    // shows the former third photo, and deleting index 2 shows index 0.
                    if (curIndex >= mPhotosPathList.size()) {
                         setImage(mPhotosGroupLayout.getChildAt(0), mPhotosPathList.get(0));
                    } else {
                         setImage(mPhotosGroupLayout.getChildAt(curIndex), mPhotosPathList.get(curIndex));
                    }
               }


          }


     }

     /**
      * 添加图片
      */
     final void addClick() {
          // Five photos is the limit. A toast is shown instead of opening a picker.
          if (mPhotosPathList != null && mPhotosPathList.size() == 5) {
               ToastUtil.message(context, R.string.album_photo_max);
          } else if (getActivity() instanceof CameraActivity) {
               CameraActivity activity = (CameraActivity) getActivity();
               // When the host's request code is 2, the camera takes another shot. Otherwise the
               // user goes back to the album list in add mode.
               if (activity.getRequestCode() == 2) {
                    activity.startCamera();
               } else {
                    goAlbumPhotoList(activity, true);
               }
          }

     }


     /**
      * 完成
      */
     final void doneClick() {
          // In crop mode, done applies the crop and returns to the main toolbar. In single mode it
          // sends the working bitmap to the head image or cover upload, or publishes. In any other
          // mode it publishes.
          if (imageMode == ImageMode.Crop) {
               saveCropImage();
               showDescriptionView();
               rootview.findViewById(R.id.bottom_tool_bar1).setVisibility(View.VISIBLE);
               rootview.findViewById(R.id.bottom_tool_bar2).setVisibility(View.GONE);
               mCurAngle = 0;
          } else if (mCameraActivity.getAlbumMode() == AlbumPhotoMode.SingleMode) {
               // oldBitmap holds the bitmap of the photo on screen. If it is null, nothing
               // happens.
               if (oldBitmap != null) {
                    if (mCameraActivity.getCameraType() == PhotoType.CHANGE_HEADIMG) {
                         uploadUserHeadImg(oldBitmap);
                    } else if (mCameraActivity.getCameraType() == PhotoType.CHANGE_COVER_PHOTO) {
                         changeCoverPhoto(oldBitmap);
                    } else {
                         goPublishActivity();
                    }
               }
          } else {
               goPublishActivity();
          }
     }

     /**
      * 进入发布界面
      */
     private void goPublishActivity() {
          // Builds one RSImage per photo in list order. The large part gets the crop file, the
          // source path and the description. The small part gets a thumbnail file made from the
          // crop file. All of this runs on the UI thread between the loading dialog calls.
          if (mPhotosPathList == null || mPhotosPathList.size() == 0) {
               return;
          }
          showLoadingDialog();
          RSImage[] photoWithTexts = new RSImage[mPhotosPathList.size()];
          for (int i = 0; i < mPhotosPathList.size(); i++) {
               AlbumImageItem item = mPhotosPathList.get(i);
               RSImage photoWithText = new RSImage();
               ImageBase item_large = new ImageBase();
               ImageBase item_small = new ImageBase();

               photoWithText.setLarge(item_large);
               photoWithText.setSmall(item_small);
               photoWithTexts[i] = photoWithText;

               // Each crop file is decoded into the shared oldBitmap in turn, so afterwards it
               // holds the last photo's image, not the one on screen.
               getBitmapFromPath(item.getCropPath());
               // If the crop file cannot be decoded, that entry keeps empty large and small parts.
               if (oldBitmap != null && !oldBitmap.isRecycled()) {
                    Bitmap thumbBitmap = ThumbnailUtils.extractThumbnail(oldBitmap, BitmapUtil.getThumbImageWidth(context), BitmapUtil.getThumbImageHeight(context));
                    if (thumbBitmap != null && !thumbBitmap.isRecycled()) {
                         String thumbBitmapPath = FileUtil.newImageFilePath();
                         BitmapUtil.saveBitmapToFile(thumbBitmap, thumbBitmapPath);
                         item_small.setUrl(thumbBitmapPath);
                    }

                    item_large.setUrl(item.getCropPath());
                    item_large.setLocalPath(item.getPath());

                    // The current photo's description is read straight from the edit box, because
                    // typed text is copied into the item only when another photo is chosen.
                    if (mCurCropItem == item) {
                         item_large.setText(mDescriptionEdit.getText().toString());
                    } else {
                         item_large.setText(item.getDescription());
                    }


               }
          }
          closeLoadingDialog();
          mCameraActivity.startPublishPhotoActivity(photoWithTexts);
     }

     /**
      * 跳到相应的界面
      *
      * @param activity
      */
     private void goAlbumPhotoList(CameraActivity activity, boolean isAdd) {
          // Saves the typed description first so it survives the trip to the album list.
          mCurCropItem.setDescription(mDescriptionEdit.getText().toString());
          activity.setAdd(isAdd);
          activity.albumPhotoList(mPhotosPathList);
     }

     private void showDescriptionView() {
          // Single-photo flows never show the description box.
          if (mCameraActivity.getAlbumMode() == AlbumPhotoMode.SingleMode) {
               rootview.findViewById(R.id.edit_description_layout).setVisibility(View.GONE);
          } else {
               rootview.findViewById(R.id.edit_description_layout).setVisibility(View.VISIBLE);
          }
     }


     /**
      * 显示loading对话框
      */
     private void showLoadingDialog() {
          ViewUtil.showProgressDialog(context);
     }

     /**
      * 关闭loading对话框
      */
     final void closeLoadingDialog() {
          ViewUtil.closeProgressDialog();
     }


     /**
      * 返回
      */
     public void back() {
          // In crop mode, back only cancels the crop. In single mode it closes the activity. With
          // several photos it asks for confirmation first.
          if (imageMode == ImageMode.Crop) {
               resetState();
          } else if (getActivity() instanceof CameraActivity) {
               CameraActivity activity = (CameraActivity) getActivity();
               if (mCameraActivity.getAlbumMode() == AlbumPhotoMode.SingleMode) {
                    activity.finish();
               } else {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setTitle(R.string.album_photo_back);
                    // Continue editing has no action of its own, and the dialog just closes.
                    builder.setNegativeButton(R.string.btn_alert_continue_editing, new DialogInterface.OnClickListener() {
                         @Override
                         public void onClick(DialogInterface dialog, int which) {
                         }
                    });
                    builder.setPositiveButton(R.string.btn_alert_ok, new DialogInterface.OnClickListener() {
                         @Override
                         public void onClick(DialogInterface dialog, int which) {
                              // Leaving goes to the publish screen with no photos.
                              mCameraActivity.startPublishPhotoActivity(null);
                         }
                    });
                    mConfirmDialog = builder.create();
                    mConfirmDialog.show();
               }
          }
     }

     /**
      * 删除所有处理过的临时文件
      */
     public void deleteAllFile() {
          // Deletes the crop and thumbnail files of every listed photo, then those of the current
          // photo, then the crop view's temporary files. Source photos are not deleted here.
          for (AlbumImageItem data : mPhotosPathList) {
               FileUtil.deletePath(data.getCropPath());
               FileUtil.deletePath(data.getThumb_url());
               Trace.d(TAG + ",delete curCropPath:" + data.getCropPath() + ",curPath:" + data.getPath());
          }
          if (mCurCropItem != null) {
               FileUtil.deletePath(mCurCropItem.getCropPath());
               FileUtil.deletePath(mCurCropItem.getThumb_url());
          }
          mCropImageView.deleteTempFile();
     }


     /**
      * Handles drops on a thumbnail by moving the dragged photo to the target's position in
      * mPhotosPathList. The other photos shift by one, and the strip is rebuilt when the drag
      * ends. It keeps an explicit fragment reference and is attached both to the strip layout and
      * to every thumbnail image.
      */
     static class MyDragListener implements View.OnDragListener {

          private final CropAlbumPhotoFragment fragment;

          MyDragListener(CropAlbumPhotoFragment fragment) {
               this.fragment = fragment;
          }

          @Override
          public boolean onDrag(View v, DragEvent event) {
               final View localImage;

               switch (event.getAction()) {
                    case DragEvent.ACTION_DRAG_LOCATION:
                         Trace.d(TAG + "ACTION_DRAG_EXITED:");
                         break;
                    case DragEvent.ACTION_DRAG_EXITED:
                         Trace.d(TAG + "ACTION_DRAG_EXITED:");
                         break;
                    case DragEvent.ACTION_DROP:
                         // The local state is the dragged ImageView that setDragImageItem passed
                         // to startDrag.
                         localImage = (View) event.getLocalState();

                         Trace.d(TAG + "ACTION_DROP localImage selected:" + localImage.isSelected() + localImage.toString()
                                   + ",parent:" + localImage.getParent().toString());

                         // Drops on the strip background are ignored, so only thumbnail targets
                         // reorder.
                         if (v == null || v == fragment.mPhotosGroupLayout) {
                              break;
                         }

                         AlbumImageItem localData = (AlbumImageItem) localImage.getTag();
                         AlbumImageItem dstData = (AlbumImageItem) v.getTag();

                         int localOrder = Integer.parseInt(localData.getOrder());
                         int dstOrder = Integer.parseInt(dstData.getOrder());

                         fragment.dragDstIndex = localOrder;

                         Trace.d(TAG + ",localOrder:" + localOrder + ",dstOrder:" + dstOrder);


                         // Shifts are computed from the separate list allPhotos, so writes into
                         // mPhotosPathList do not affect later iterations.
                         List<AlbumImageItem> allPhotos = new ArrayList<AlbumImageItem>();

                         for (AlbumImageItem data : fragment.mPhotosPathList) {
                              allPhotos.add(new AlbumImageItem(data));
                         }


                         for (int i = 0; i < allPhotos.size(); i++) {
                              AlbumImageItem data = allPhotos.get(i);
                              int curOrder = Integer.parseInt(data.getOrder());

                              Trace.d(TAG + "," + "move order:" + curOrder);

                              // Moving a photo toward the front pushes the photos between target
                              // and source back one place. Moving it toward the end pulls them
                              // forward. With orders 1..4 and photo 4 dropped on photo 2, photos 2
                              // and 3 become 3 and 4, and the dragged photo lands at index 1 as
                              // order 2.
                              if (localOrder > dstOrder) {
                                   if (curOrder < dstOrder || curOrder >= localOrder) {
                                        continue;
                                   }
                                   data.setOrder((curOrder + 1) + "");
                                   fragment.mPhotosPathList.set(i + 1, data);
                              } else {
                                   if (curOrder <= localOrder || curOrder > dstOrder) {
                                        continue;
                                   }
                                   data.setOrder((curOrder - 1) + "");
                                   fragment.mPhotosPathList.set(i - 1, data);
                              }
                         }

                         // The dragged photo takes the target's order and its slot, dstOrder - 1.
                         localData.setOrder(dstOrder + "");

                         fragment.mPhotosPathList.set(dstOrder - 1, localData);

                         // The current item follows its entry in the reordered list.
                         for (AlbumImageItem data : fragment.mPhotosPathList) {
                              if (fragment.mCurCropItem != null && data.getPath().equals(fragment.mCurCropItem.getPath())) {
                                   fragment.mCurCropItem = data;
                                   break;
                              }
                         }

                         dstData.setOrder(localOrder + "");

                         // Swaps the tags so the two thumbnails point at each other's photos until
                         // the strip is rebuilt.
                         localImage.setTag(dstData);
                         v.setTag(localData);

                         break;
                    case DragEvent.ACTION_DRAG_ENDED:

                         // Every listener receives drag-ended. Each child gets a posted task that
                         // shows it again, since the long press hid it. The first task that sees a
                         // pending drop rebuilds the strip from the reordered list and clears the
                         // flag. Posting defers this until the current drag dispatch has finished.
                         for (int i = 0; i < fragment.mPhotosGroupLayout.getChildCount(); i++) {
                              final View view = fragment.mPhotosGroupLayout.getChildAt(i);
                              Trace.d(TAG + " ACTION_DRAG_ENDED view selected:" + view.isSelected());
                              view.post(new Runnable() {
                                   @Override
                                   public void run() {
                                        view.setVisibility(View.VISIBLE);
                                        if (fragment.dragDstIndex >= 0) {
                                             fragment.setThumbImageItem(fragment.mPhotosPathList.size());
                                             fragment.dragDstIndex = -1;
                                        }
                                   }
                              });
                         }

                         for (AlbumImageItem data : fragment.mPhotosPathList) {
                              Trace.d(TAG + " ACTION_DRAG_ENDED order:" + data.getOrder());
                         }
                         break;
                    default:
                         break;

               }

               // Returning true for every event, including drag-started, keeps this listener
               // receiving the later drag events.
               return true;
          }
     }


     /**
      * 设置点击事件
      */
     private void setClickListener() {
          mRorateBtn.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                    rorateClick();
               }
          });
          mCropBtn.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                    cropClick();
               }
          });
          mDeleteBtn.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                    deleteImage();
               }
          });

          mAddBtn.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                    addClick();
               }
          });

          rootview.findViewById(R.id.btn_color_load).setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                    back();
               }
          });

          rootview.findViewById(R.id.back_text).setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                    back();
               }
          });

          mOk.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                    doneClick();
               }
          });

          // Registering the strip too lets it receive drop and drag-ended events. Drops on it are
          // ignored in onDrag.
          mPhotosGroupLayout.setOnDragListener(new MyDragListener(this));

          // The empty handler keeps taps on the crop toolbar from reaching layout_root, whose
          // handler hides the keyboard.
          rootview.findViewById(R.id.bottom_tool_bar2).setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                    // 不做任何操作
               }
          });

          rootview.findViewById(R.id.layout_root).setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                    Utility.inputMethodHide(getActivity());
               }
          });

     }

     /**
      * 初始化原始图片
      *
      * @param curItem
      */
     public void setCropLargeItem(AlbumImageItem curItem) {
          // 居中裁剪
          String curSrcPath = curItem.getPath();
          // Decodes the existing crop file if there is one, otherwise the source. A crop file is
          // written only when the photo has none yet, as a 640x640 center crop, so photos that
          // come back with a crop file keep their edits. oldBitmap ends as null.
          String curCropPath = curItem.getCropPath();
          getBitmapFromPath(TextUtils.isEmpty(curCropPath) ? curSrcPath : curCropPath);

          if (oldBitmap != null && !oldBitmap.isRecycled()) {
               Bitmap bitmap = BitmapUtil.scaleCenterCrop(oldBitmap, 640, 640);
               if (bitmap != null && !bitmap.isRecycled() && bitmap != null && !bitmap.isRecycled()) {

                    Trace.d(TAG + " Test setCropLargeItem width:" + bitmap.getWidth() + ",height:" + bitmap.getHeight());

                    if (TextUtils.isEmpty(curItem.getCropPath())) {
                         saveImageToFile(bitmap, curItem);
                    }
               }
          }

          oldBitmap = null;

     }

     /**
      * 设置拖动图片
      *
      * @param data
      */
     public void setDragImageItem(AlbumImageItem data) {
          // Creates one thumbnail: the crop file shown at 63 dp square with a 6 dp right margin.
          // It is appended to the strip and to mPhotosImageState. A tap selects the photo and a
          // long press starts a drag.
          final View winPhoto = LayoutInflater.from(context).inflate(R.layout.include_window_photo, null);
          ImageView image = winPhoto.findViewById(R.id.single_photo);

          ImageLoader.getInstance().displayImage(Scheme.FILE.wrap(data.getCropPath()), image, ImageDisplayUtil.getDisplayOption());
          image.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                    // The tag holds the photo, and the parent is the thumbnail's root view, which
                    // setImage needs to highlight it.
                    AlbumImageItem data = (AlbumImageItem) v.getTag();
                    setImage((View) v.getParent(), data);

               }
          });

          FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DensityUtil.dpToPx(context, 63.0F), DensityUtil.dpToPx(context, 63.0F));

          layoutParams.rightMargin = DensityUtil.dpToPx(context, 6.0F);
          image.setLayoutParams(layoutParams);
          winPhoto.findViewById(R.id.single_select).setLayoutParams(layoutParams);
          winPhoto.findViewById(R.id.single_select).setBackgroundResource(data.isSelected() ? R.drawable.photo_boder : 0);
          mPhotosGroupLayout.addView(winPhoto);
          mPhotosImageState.add(winPhoto);
          setImageTextHintView(data, winPhoto);

          // Only the current photo's thumbnail is highlighted when the strip is rebuilt.
          if (mCurCropItem != null && mCurCropItem.getPath().equals(data.getPath())) {
               setPhotoSelectBg(winPhoto);
          } else {
               winPhoto.setSelected(false);
               winPhoto.findViewById(R.id.single_select).setBackgroundResource(0);
          }

          // The tag must be set before any tap, long press or drop can occur, because all three
          // read it.
          image.setTag(data);
          image.setOnLongClickListener(new View.OnLongClickListener() {
               @Override
               public boolean onLongClick(View v) {
                    // The clip carries the tag's text only, while onDrag works from the local
                    // state view.
                    String imageViewTag = v.getTag().toString();
                    ClipData.Item item = new ClipData.Item(imageViewTag);
                    String[] clipDescription = {ClipDescription.MIMETYPE_TEXT_PLAIN};

                    ClipData dragData = new ClipData(v.getTag().toString(), clipDescription, item);
                    View.DragShadowBuilder myShadow = new View.DragShadowBuilder(v);
                    v.startDrag(dragData, myShadow, v, 0);
                    // 拖动时隐藏原位置的图片
                    winPhoto.setVisibility(View.INVISIBLE);
                    return false;
               }
          });
          // Each thumbnail is its own drop target, and v in onDrag is the image that was dropped
          // on.
          image.setOnDragListener(new MyDragListener(this));

     }

     /**
      * 重绘item
      *
      * @param count
      */
     final void setThumbImageItem(int count) {
          // Rebuilds the strip from the first count photos, and count must not exceed the list
          // size. The view list is replaced rather than cleared, so indexes line up with the new
          // children.
          mPhotosImageState = new ArrayList<View>();
          mPhotosGroupLayout.removeAllViews();
          for (int i = 0; i < count; i++) {
               AlbumImageItem data = mPhotosPathList.get(i);
               setDragImageItem(data);
          }
     }

     /**
      * 添加新的图片
      *
      * @param data
      */
     public void addNewImageItem(AlbumImageItem data) {
          // A new photo takes the last photo's order plus one, for example "3" becomes "4". A
          // first photo gets "1".
          int size = mPhotosPathList.size();
          if (size == 0) {
               data.setOrder("1");
          } else {
               data.setOrder(Integer.parseInt(mPhotosPathList.get(size - 1).getOrder()) + 1 + "");
          }
          mPhotosPathList.add(data);
          size = mPhotosPathList.size();
          if (size == 5) {
               mAddBtn.setVisibility(View.GONE);
          }

          // Writes the new photo's 640x640 crop file before its thumbnail loads it.
          setCropLargeItem(data);

          getBitmapFromPath(data.getPath());

          setDragImageItem(data);

          // The new thumbnail is the last one, and selecting it saves the previous photo's
          // description and shows the new crop file.
          View view = mPhotosImageState.get(size - 1);

          setImage(view, mPhotosPathList.get(size - 1));
     }

     /**
      * Only "change_headimg" results are handled. Error code "0" closes the camera, broadcasts the
      * first returned user, stores that user and clears the cached head image. Any other code
      * reports the failure to the host.
      */
     public void onEvent(UserListTask event) {
          ViewUtil.closeProgressDialog();
          Trace.d(TAG + " upload photo to onEvent action : " + event.action);
          if (event.action.equals("change_headimg")) {
               List<UserModel> users = event.parseItems();
               if (event.response.getError_code().equals("0")) {
                    mCameraActivity.finish();
                    EventBus.getDefault().post(new UserLoadEvent(context, users.get(0)));
                    UserDao.saveUser(users.get(0));
                    Utility.removeSimpleFileMemoryAndDiskCache(UserUtil.getUserHeadimg());
               } else {
                    mCameraActivity.uploadFail();
               }
          }
     }

     /**
      * Scales the bitmap to head-image size, writes it to a new file and uploads it. A successful
      * done() then sends the profile request whose result arrives in onEvent.
      */
     private void uploadUserHeadImg(Bitmap bitmap) {
          ViewUtil.showProgressDialog(mCameraActivity);
          headPath = FileUtil.newImageFilePath();
          if (bitmap != null && !bitmap.isRecycled()) {
               BitmapUtil.saveBitmapToFile(ThumbnailUtils.extractThumbnail(bitmap, BitmapUtil.getHeadImageWidth(context),
                         BitmapUtil.getHeadImageHeight(context)), headPath);
               PhotoUploadUtils.uploadSingleImageToOSS(mCameraActivity, headPath, PhotoType.CHANGE_HEADIMG, this);
          }

     }

     /**
      * Writes the full working bitmap to a new file and uploads it as the cover photo.
      */
     private void changeCoverPhoto(Bitmap bitmap) {
          IFEProgressDialog.getProgressDialog().show(mCameraActivity, R.layout.dialog_loading, true);
          changeCoverLocalPath = FileUtil.newImageFilePath();
          if (bitmap != null && !bitmap.isRecycled()) {
               BitmapUtil.saveBitmapToFile(bitmap, changeCoverLocalPath);
               PhotoUploadUtils.uploadSingleImageToOSS(mCameraActivity, changeCoverLocalPath, PhotoType.CHANGE_COVER_PHOTO, this);
          }

     }

     // 图片上传成功
     @Override
     public void done(String localPath, final String serverPath) {
          // Handled on the UI thread. For a head image the progress dialog stays open until
          // onEvent closes it, while a cover photo finishes here.
          if (getActivity() != null) {
               getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                         if (mCameraActivity.getCameraType() == PhotoType.CHANGE_HEADIMG) {
                              UserRequest.changeHeadImg(getActivity(), serverPath);
                         } else if (mCameraActivity.getCameraType() == PhotoType.CHANGE_COVER_PHOTO) {
                              ViewUtil.closeProgressDialog();
                              mCameraActivity.finish();
                         }
                    }
               });
          }

     }

     @Override
     public void done(String smallLocalPath, String largeLocalPath, String smallUrl, String largeUrl) {

     }

     @Override
     public void onProgress(String localPath, int uploadedSoFar, int total) {

     }

     @Override
     public void failed(Exception e, String localPath) {
          // A failed upload only closes the progress dialog, so the user stays on this screen.
          if (getActivity() != null) {
               getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                         ViewUtil.closeProgressDialog();
                    }
               });
          }

     }
}
