/*
 * Shows the images of one device gallery folder in a grid and lets the user pick photos, which go
 * to CameraActivity for cropping. initializeData reads the mode and any earlier picks from the
 * arguments, queries the folders and calls getImageList. The scan callback of getImageList stores
 * the file list, picks the directory and builds adapterDataList, then posts the grid refresh to
 * the UI thread. In SingleMode a tap picks one photo and leaves at once; otherwise up to five
 * photos are picked and numbered in tap order. mSelecteFilePath, mAlbumCount and mSelectedItemView
 * must stay in step.
 */
package com.lantator.influencer.ui.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.OnClick;

import com.lantator.influencer.R;
import com.lantator.influencer.adapters.AlbumImageAdapter;
import com.lantator.influencer.adapters.PhotoAlbumItem;
import com.lantator.influencer.adapters.PhotoSelectListener;
import com.lantator.influencer.base.BaseFragment;
import com.lantator.influencer.layout.DensityUtil;
import com.lantator.influencer.layout.FileUtil;
import com.lantator.influencer.model.AlbumImageItem;
import com.lantator.influencer.model.GalleryModel;
import com.lantator.influencer.ui.AlbumPhotoListActivity;
import com.lantator.influencer.ui.CameraActivity;
import com.lantator.influencer.utils.FontUtil;
import com.lantator.influencer.utils.PhotoUtil;
import com.lantator.influencer.utils.ToastUtil;
import com.lantator.influencer.utils.Trace;
import com.lantator.influencer.utils.UserUtil;
import com.lantator.influencer.utils.Utility;
import com.lantator.influencer.utils.ViewUtil;
import com.lantator.influencer.widget.ImageFilePopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class AlbumPhotoFragment extends BaseFragment {
    public static final String TAG = AlbumPhotoFragment.class.getSimpleName();

    /**
     * Set to MoreMode before the arguments are read; SingleMode changes what a tap does and hides
     * the bottom bar.
     */
    private com.lantator.influencer.ui.AlbumPhotoListActivity.AlbumPhotoMode albumPhotoMode;
    private GridView mGridView;
    private TextView mAlbumCountTv;
    /**
     * Picks so far, in the order they were added; each one carries its number as a string, which
     * itemClick parses as an int.
     */
    ArrayList<AlbumImageItem> mSelecteFilePath;
    /**
     * Grid cells that show a picked image, so their numbers can be rebound when an earlier pick is
     * removed; cleared on a folder switch because the adapter's cells are replaced.
     */
    ArrayList<View> mSelectedItemView;
    private ProgressDialog mProgressDialog;
    /**
     * Number of the latest pick: the next pick is numbered mAlbumCount + 1, and a count of 5
     * blocks further picks in multi mode.
     */
    private int mAlbumCount;
    private View mNextView;
    AlbumImageAdapter mAlbumAdapter;
    /**
     * Rebuilt by changeImageData on each folder scan and handed to the adapter on the UI thread.
     */
    List<AlbumImageItem> adapterDataList;
    //Camrea CropImage
    private ArrayList<AlbumImageItem> oldAlbumImageItem;
    //define Directory
    List<File> mCurFileListPath;
    /**
     * Parent directory of the shown folder; its name becomes the title, so it must be set before
     * the UI runnable runs.
     */
    File mCurFileDir;
    //foder file list
    List<GalleryModel> mGalleryFileList;
    ImageFilePopupWindow imageFilePopupWindow;
    /**
     * Id of the folder on screen, also saved through UserUtil so the next visit opens the same
     * folder.
     */
    String mCurShowGalleryId;
    @InjectView(R.id.items_tv)
    TextView titleView;
    @InjectView(R.id.arrow_view)
    View topArrowView;
    private Bundle bundle;

    @Override
    protected View getLayoutResource() {
        return inflater.inflate(R.layout.fragment_album, null);
    }

    @Override
    public void initializeData() {
        super.initializeData();
        bundle = getArguments();
        albumPhotoMode = AlbumPhotoListActivity.AlbumPhotoMode.MoreMode;
        showLoading();
        if (bundle != null) {
            albumPhotoMode = (AlbumPhotoListActivity.AlbumPhotoMode) bundle.getSerializable("Mode");
            // Earlier picks are kept so that, back on this screen, they still show as selected
            // with their numbers.
            oldAlbumImageItem = bundle.getParcelableArrayList("data_list");
        }

        if (albumPhotoMode == AlbumPhotoListActivity.AlbumPhotoMode.SingleMode) {
            rootview.findViewById(R.id.banner_bottom_ly).setVisibility(View.GONE);
        }
        mAlbumCount = 0;
        mSelectedItemView = new ArrayList<View>();
        mSelecteFilePath = new ArrayList<AlbumImageItem>();
        if (oldAlbumImageItem == null) {
            oldAlbumImageItem = new ArrayList<>();
        } else {
            // Numbering carries on after the earlier picks: with three old items the next tap is
            // numbered 4.
            mAlbumCount = oldAlbumImageItem.size();
            mSelecteFilePath.addAll(oldAlbumImageItem);
        }
        // Only the dialog is closed here; the gallery query below still runs.
        if (!FileUtil.isExternalStorageMounted()) {
            closeLoading();
        }
        mGalleryFileList = PhotoUtil.queryGallery(getActivity());
        // With no folders, loading ends, the grid stays empty and the popup is never built, so
        // changeAlbumItem does nothing.
        if (mGalleryFileList == null || mGalleryFileList.size() == 0) {
            closeLoading();
        } else {
            String lastDirid = UserUtil.getLastAlbumDirPath();
            // Without a saved id the first folder is shown; lastDirid is also passed on, and
            // getImageList looks up the folder only when it is non-empty.
            if (TextUtils.isEmpty(lastDirid)) {
                mCurShowGalleryId = mGalleryFileList.get(0).getGallery_id();
            } else {
                mCurShowGalleryId = lastDirid;
            }
            getImageList(mCurShowGalleryId, lastDirid);
        }
    }

    final void showLoading() {
        ViewUtil.showProgressDialog(context);
    }

    final void closeLoading() {
        ViewUtil.closeProgressDialog();
    }

    @Override
    public void initializeViews() {
        super.initializeViews();
        mGridView = rootview.findViewById(R.id.gallery_grid);
        mNextView = rootview.findViewById(R.id.img_next);
        mAlbumCountTv = rootview.findViewById(R.id.selected_album_number);
        // Cells that the adapter reports through onSelected are tracked in mSelectedItemView for
        // later renumbering.
        mAlbumAdapter = new AlbumImageAdapter(context, R.layout.gallery_row, new PhotoSelectListener() {
            @Override
            public void onSelected(View v) {
                mSelectedItemView.add(v);
            }
        });
        mGridView.setAdapter(mAlbumAdapter);
        mGridView.setOnItemClickListener((parent, itemView, position, id) -> {
            Trace.d(TAG + "position:" + position);
            AlbumImageItem info = (AlbumImageItem) mAlbumAdapter.getItem(position);
            itemClick(itemView, info);
        });
        mNextView.setOnClickListener(v -> {
            // Next does nothing until at least one photo is picked; the whole pick list goes to
            // the crop step in tap order.
            if (getActivity() == null || mSelecteFilePath.size() == 0) {
                return;
            }
            ((CameraActivity) getActivity()).albumPhotoCrop(mSelecteFilePath);
        });
        ((TextView) mNextView.findViewById(R.id.img_next_txt)).getPaint().setFakeBoldText(true);
        FontUtil.changeFonts((ViewGroup) rootview.findViewById(R.id.albumtitle_txt), context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Utility.showStatusBar((Activity) context);
    }

    /**
     * Builds one item per scanned file and copies selection, description and number from any pick
     * with the same path, so numbers survive a folder switch; the cost grows with files times
     * picks.
     */
    final void changeImageData() {
        long start = System.currentTimeMillis();
        adapterDataList = new ArrayList<>();
        String path;
        AlbumImageItem info, selectedItem;
        for (File file : mCurFileListPath) {
            path = file.getPath();
            info = new AlbumImageItem();
            info.setPath(path);
            for (AlbumImageItem item : mSelecteFilePath) {
                selectedItem = item;
                if (selectedItem.getPath().equals(path)) {
                    info.setDescription(selectedItem.getDescription());
                    info.setSelected(true);
                    info.setOrder(selectedItem.getOrder());
                }
            }
            adapterDataList.add(info);
        }
        PhotoUtil.debugLoadingImageFileList(" changeImageData time consuming:" + (
                System.currentTimeMillis() - start) + "ms");
    }

    /**
     * change view item state
     */
    private void changeViewItemBg(View v, AlbumImageItem info) {
        // Only PhotoAlbumItem cells are updated: a selected item is numbered with the current
        // mAlbumCount, and an unselected one gets an empty number.
        if (v instanceof PhotoAlbumItem) {
            PhotoAlbumItem albumItem = (PhotoAlbumItem) v;
            String order = "";
            if (info.isSelected()) {
                order = mAlbumCount + "";
            }
            info.setOrder(order);
            albumItem.bind(info);
        }
    }

    @OnClick(R.id.back_view)
    public void back() {
        // In add mode, leaving returns the earlier picks through goAlbumCrop instead of closing
        // the activity.
        if (getActivity() instanceof CameraActivity) {
            CameraActivity cameraActivity = (CameraActivity) getActivity();
            if (cameraActivity.isAdd()) {
                goAlbumCrop();
            } else {
                cameraActivity.finish();
            }
        }
    }

    @OnClick(R.id.items_tv)
    public void changeAlbumItem() {
        // The popup exists only after the first folder scan has finished, so taps before that are
        // ignored.
        if (imageFilePopupWindow == null) {
            return;
        }
        imageFilePopupWindow.showAsDropDown(rootview.findViewById(R.id.action_bar), 0, 0);
        topArrowView.setSelected(true);
    }

    /**
     * init image folder popupWindow
     */
    final void initImageFileList() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_albumimages, null);
        imageFilePopupWindow = new ImageFilePopupWindow(contentView,
                LinearLayout.LayoutParams.MATCH_PARENT, DensityUtil.getScreenWidth(context) / 2, true, mGalleryFileList);
        imageFilePopupWindow.setFilterChangerListener(item -> {
            imageFilePopupWindow.dismiss();
            // Choosing the folder already shown only closes the popup; another folder shows
            // loading and rescans, passing its path so the lookup in getImageList runs.
            if (mCurShowGalleryId.equals(item.getGallery_id())) {
                return;
            }
            showLoading();
            getImageList(item.getGallery_id(), item.getPath());
        });
        // The arrow turns back whenever the popup closes, however it was dismissed.
        imageFilePopupWindow.setOnDismissListener(() -> topArrowView.setSelected(false));
    }

    /**
     * Records the folder and saves its id for the next visit; mCurFileListPath must be set before
     * this call because the log line reads its size.
     */
    final void setImageFIlePath(String gallery_id, File fileDir) {
        long start = System.currentTimeMillis();
        this.mCurFileDir = fileDir;
        this.mCurShowGalleryId = gallery_id;
        UserUtil.saveLastAlbumDirPath(mCurShowGalleryId + "");
        PhotoUtil.debugLoadingImageFileList(" setImageFIlePath time consuming:"
                + (System.currentTimeMillis() - start) + "ms"
                + ",count file:" + mCurFileListPath.size()
                + ",fileName:" + mCurFileDir.getName()
        );
    }

    /**
     * bucketId is checked only for emptiness: when it is set, the folder whose id matches the
     * scanned id supplies the directory. Data is built in the callback, while the adapter and
     * views are changed only inside runOnUiThread.
     */
    final void getImageList(String gallery_id, String bucketId) {
        PhotoUtil.asyncScanImageFile(context, gallery_id, (id, files) -> {
            mCurFileListPath = files;
            if (!TextUtils.isEmpty(bucketId)) {
                for (GalleryModel g : mGalleryFileList) {
                    if (g.getGallery_id().equals(id)) {
                        setImageFIlePath(id, new File(g.getPath()).getParentFile());
                        break;
                    }
                }
            }
            // mCurFileDir keeps the previous folder across scans, so this fallback to the first
            // folder applies only before any folder has been set.
            if (mCurFileDir == null) {
                GalleryModel g = mGalleryFileList.get(0);
                File f = new File(g.getPath()).getParentFile();
                setImageFIlePath(id, f);
            }
            changeImageData();
            // When the fragment is detached, the UI update is skipped and loading is not closed
            // here.
            if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The first scan builds the folder popup; later scans clear the old cells
                        // and tracked views before the new list is added.
                        if (imageFilePopupWindow == null) {
                            initImageFileList();
                        } else {
                            mSelectedItemView.clear();
                            mAlbumAdapter.clear();
                        }
                        titleView.setText(mCurFileDir.getName());
                        topArrowView.setSelected(false);
                        mAlbumAdapter.addItems(adapterDataList);
                        closeLoading();
                        PhotoUtil.writeDebugToFile();
                    }
                });
            }
        });
    }

    /**
     * item Click Event
     * @param itemView
     * @param info
     */
    final void itemClick(View itemView, AlbumImageItem info){
        // SingleMode replaces the earlier picks with one copy that holds only the path and goes
        // straight to cropping.
        if (albumPhotoMode == AlbumPhotoListActivity.AlbumPhotoMode.SingleMode) {
            oldAlbumImageItem.clear();
            info.setSelected(!info.isSelected());
            changeViewItemBg(itemView, info);
            AlbumImageItem item = new AlbumImageItem();
            item.setPath(info.getPath());
            oldAlbumImageItem.add(item);
            goAlbumCrop();
        } else if (mAlbumCount == 5 && !info.isSelected()) {
            ToastUtil.message(context, 2131099709);
        } else {
            if (info.isSelected()) {
                // A selected item without a numeric number can't be renumbered, so the tap is
                // ignored and the item stays selected.
                if (TextUtils.isEmpty(info.getOrder()) || !StringUtils.isNumeric(info.getOrder())) {
                    return;
                }
                int recentOrder = Integer.parseInt(info.getOrder());
                int size = mSelecteFilePath.size();
                int order;
                AlbumImageItem bImageItem;
                //change bind recentOrder
                for (int i = 0; i < size; i++) {
                    bImageItem = mSelecteFilePath.get(i);
                    order = Integer.parseInt(bImageItem.getOrder());
                    if (order > recentOrder) {
                        order = order - 1;
                        bImageItem.setOrder(order + "");
                    }
                }
                //delete bind recentOrder
                for (AlbumImageItem item : mSelecteFilePath) {
                    bImageItem = item;
                    if (bImageItem.getPath().equals(info.getPath())) {
                        mSelecteFilePath.remove(bImageItem);
                        break;
                    }
                }
                //resert mcount
                size = mSelecteFilePath.size();
                if (size > 0) {
                    mAlbumCount = Integer.parseInt(mSelecteFilePath.get(size - 1).getOrder());
                } else {
                    mAlbumCount = 0;
                }
                //resert mSelectedItemView
                mSelectedItemView.remove(itemView);
                //change useadapter data recentOrder
                for (AlbumImageItem item : mSelecteFilePath) {
                    bImageItem = item;
                    for (View v : mSelectedItemView) {
                        PhotoAlbumItem view = (PhotoAlbumItem) v;
                        AlbumImageItem dataItem = view.getAlbumItemData();
                        if (dataItem.getPath().equals(bImageItem.getPath())) {
                            dataItem.setOrder(bImageItem.getOrder());
                            view.bind(dataItem);
                        }
                    }
                }
            } else {
              // The new pick is numbered later by changeViewItemBg, which reads this incremented
              // count.
              ++mAlbumCount;
                mSelecteFilePath.add(info);
                mSelectedItemView.add(itemView);
            }

            // Toggling comes after the bookkeeping, so changeViewItemBg numbers a new pick and
            // clears the number of a removed one.
            info.setSelected(info.isSelected() ? false : true);
            changeViewItemBg(itemView, info);
        }
    }

    /**
     * Leaves add mode, then closes the activity when there are no earlier picks or sends
     * oldAlbumImageItem to cropping; in multi mode that list holds the picks passed in, not new
     * taps.
     */
    public void goAlbumCrop() {
        if (getActivity() instanceof CameraActivity) {
            CameraActivity cameraActivity = (CameraActivity) getActivity();
            cameraActivity.setAdd(false);
            if (oldAlbumImageItem.size() == 0) {
                cameraActivity.finish();
            } else {
                cameraActivity.albumPhotoCrop(oldAlbumImageItem);
            }
        }
    }
}
