/*
 * Lets the story owner or a viewer compose a new moment for a story as a dialog, with text,
 * optional photos and an optional location. Images come in through an ImageSelection event,
 * location through a LocationEvent, and publish validates the input, then either posts the request
 * straight away or first uploads every image in turn through the UploadCallBack2 callbacks. The
 * upload chain keeps its position in mCurUploadIndex and mCurUploadImage, and ends in
 * publishEvent, whose reply comes back as an EventTask event tagged "create". EventBus
 * registration in onCreate and removal in onDestroy bracket when these events reach the fragment.
 */
package com.lantator.influencer.ui.fragment;

import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lantator.influencer.R;
import com.lantator.influencer.api.EventRequest;
import com.lantator.influencer.base.BaseDialogFragment;
import com.lantator.influencer.event.EventSelectEvent;
import com.lantator.influencer.event.EventTask;
import com.lantator.influencer.event.ImageSelection;
import com.lantator.influencer.event.LocationEvent;
import com.lantator.influencer.event.PositionHolder;
import com.lantator.influencer.model.AlbumImageItem;
import com.lantator.influencer.model.EventModel;
import com.lantator.influencer.model.PhotoModel;
import com.lantator.influencer.model.ProgressBase;
import com.lantator.influencer.model.StoryModel;
import com.lantator.influencer.model.request.RequestEvent;
import com.lantator.influencer.model.request.RequestStory.RSImage;
import com.lantator.influencer.ui.AlbumPhotoListActivity.AlbumPhotoMode;
import com.lantator.influencer.ui.CameraActivity;
import com.lantator.influencer.ui.CameraActivity.PhotoType;
import com.lantator.influencer.ui.LocationActivity;
import com.lantator.influencer.utils.ActivityUtils;
import com.lantator.influencer.utils.FontUtil;
import com.lantator.influencer.utils.ImageDisplayUtil;
import com.lantator.influencer.utils.PhotoUploadUtils;
import com.lantator.influencer.utils.PhotoUploadUtils.UploadCallBack2;
import com.lantator.influencer.utils.ToastUtil;
import com.lantator.influencer.utils.UserUtil;
import com.lantator.influencer.utils.Utility;
import com.lantator.influencer.utils.ViewUtil;
import com.kyleduo.switchbutton.SwitchButton;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader.Scheme;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class CreateEventFragment extends BaseDialogFragment implements UploadCallBack2 {
    @InjectView(R.id.tv_progress)
    TextView mProgressTv;

    @InjectView(R.id.fragment_creatre_momment_edit)
    EditText mEditText;

    @InjectView(R.id.pick_image)
    ImageView mPickImg;
    @InjectView(R.id.location_btn)
    SwitchButton mLocationBtn;
    @InjectView(R.id.location_tv)
    TextView mLocationTv;
    @InjectView(R.id.stranger_hint)
    View mStrangerHintView;
    @InjectView(R.id.complete_stage_hint)
    View mCompleteStageHintView;
    @InjectView(R.id.complete_stage_hint_tv)
    TextView mCompleteStageHintTv;
    @InjectView(R.id.complete_stage_memo)
    TextView mCompleteMemoTv;
    @InjectView(R.id.complete_story_layout)
    View mCompleteStoryView;

    @InjectView(R.id.photo_count_layout)
    View mPhotoCountLayout;
    @InjectView(R.id.photo_count_tv)
    TextView mPhotoCountTv;

    /**
     * The story being extended, read from the "data" argument; the owner check, the stage logic
     * and every request use it.
     */
    private StoryModel mStoryModel;

    private RequestEvent mRequestEvent;
    private ViewGroup root;
    private double mLat;
    private double mLng;
    /**
     * Images from the latest ImageSelection. Each large and small URL holds a local path until its
     * upload finishes, when done replaces it with the server URL.
     */
    private RSImage[] mUploadImages;

    /**
     * Index of the next image to upload; it is reset only by a new ImageSelection, so a later
     * publish resumes from wherever the chain stopped.
     */
    private int mCurUploadIndex;
    private RSImage mCurUploadImage;

    private ArrayList<PhotoModel> mPhotoModelList;
    /**
     * Index carried by the last ImageSelection and handed back to the camera screen when the
     * selection is re-edited.
     */
    private int mRequesetCode;


    /**
     * Runs after onCreateView, so the injected fields are ready here; getArguments must hold a
     * parcelable StoryModel under "data".
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mStoryModel = getArguments().getParcelable("data");
        mRequestEvent = new RequestEvent();
        mRequestEvent.setStory_id(mStoryModel.getStory_id());

        // A viewer who does not own the story gets no bottom bar, so the stage and story
        // completion options below are only set up for the owner.
        if (!mStoryModel.getUidstr().equals(UserUtil.getUidStr())) {
            ButterKnife.findById(getDialog(), R.id.tv_bottom).setVisibility(View.GONE);
        } else {
            // When the current stage is the last one, the owner is offered completing the whole
            // story; otherwise the stage hint is shown instead.
            if (mStoryModel.getCurrent_progress() == mStoryModel.getProgress()) {
                mCompleteStoryView.setVisibility(View.VISIBLE);
            } else {
                mCompleteStageHintView.setVisibility(View.VISIBLE);
                ButterKnife.findById(getDialog(), R.id.tv_bottom).setBackgroundResource(R.drawable.bg_shape_rect_orange);
                String string = getString(R.string.complete_stage_hint, ViewUtil.getMomentCount(mStoryModel.getCurrent_progress()));
                mCompleteStageHintTv.setText(string);
                // current_progress counts from 1, so stage 2 reads its memo from index 1 of
                // progress_lists; a value of 0 or above the list size would be out of range.
                String memo = mStoryModel.getProgress_lists().get(mStoryModel.getCurrent_progress() - 1).getMemo();
                mCompleteMemoTv.setText(memo);
            }
        }

        // The new moment is number event_amount plus one: a story with 4 events labels this one as
        // moment 5.
        String momentCount = ViewUtil.getMomentCount(mStoryModel.getEvent_amount() + 1);
        String string = getString(R.string.create_momment_progress, momentCount);
        SpannableString spannableString = new SpannableString(string);
        int index = string.indexOf(momentCount);
        // The count text is enlarged to 27 dip and made bold; the spans cover the first place
        // where the count appears in the formatted string.
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(27, true);
        spannableString.setSpan(span, index, index + momentCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        StyleSpan styleSpan = new StyleSpan(Typeface.BOLD);
        spannableString.setSpan(styleSpan, index, index + momentCount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        mProgressTv.setText(spannableString);
        // Location starts switched off, so no coordinates are sent unless a LocationEvent switches
        // it on.
        mLocationBtn.setChecked(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy lets the onEvent methods fire for the
        // whole life of the fragment, including while other screens started from it are in front.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // ColorDrawable(0) is fully transparent, so only the layout's own background shows;
        // tapping outside does not dismiss the dialog.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().setCanceledOnTouchOutside(false);
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.fragment_create_momment, container, false);
        ButterKnife.inject(this, rootView);
        FontUtil.changeFonts(rootView, getActivity());
        return rootView;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Replaces the whole selection and restarts the upload position at 0, so images from a
     * previous selection are never uploaded.
     */
    public void onEvent(ImageSelection event) {
        mUploadImages = event.images;
        mCurUploadIndex = 0;
        mRequesetCode = event.index;
        if (mUploadImages != null && mUploadImages.length > 0) {
            // The large URL still holds a local path at this point, which is why it is wrapped
            // with the file scheme to show the first image as a preview.
            ImageLoader.getInstance().displayImage(Scheme.FILE.wrap(mUploadImages[0].getLarge().getUrl()), mPickImg, ImageDisplayUtil.getDisplayOption());
            mPhotoCountLayout.setVisibility(View.VISIBLE);
            mPhotoCountTv.setText("" + mUploadImages.length);
        } else {
            mPhotoCountLayout.setVisibility(View.GONE);
            mPickImg.setBackgroundResource(R.drawable.icon_photo_sel);
        }
    }

    /**
     * Only replies sent for this activity with the "create" action used by publishEvent are
     * handled; other EventTask posts are ignored.
     */
    public void onEvent(EventTask event) {
        if (event.context == getActivity() && event.action.equals("create")) {
            ViewUtil.closeProgressDialog();
            EventModel eventModel = event.getFirst();
            if (eventModel != null) {
                ToastUtil.message(getActivity(), R.string.success_of_fire_instance);
                // On success the new event is broadcast, a finished event also posts
                // PositionHolder(3), and the dialog closes; on failure the dialog stays open so
                // the user can publish again.
                EventSelectEvent eventItem = new EventSelectEvent(1);
                eventItem.event = eventModel;
                EventBus.getDefault().post(eventItem);
                if (eventModel.isIs_finish()) {
                    EventBus.getDefault().post(new PositionHolder(3));
                }
                exit();
            } else {
                ToastUtil.message(getActivity(), R.string.toast_update_data_error);
            }
        }
    }

    /**
     * A null location switches location off and greys the label, but keeps the old coordinates;
     * they are only sent when the switch is on.
     */
    public void onEvent(LocationEvent event) {
        if (event.location == null) {
            mLocationBtn.setChecked(false);
            mLocationTv.setTextColor(getResources().getColor(R.color.color_text_six));
        } else {
            mLocationTv.setText(event.location.getName());
            mLocationTv.setTextColor(getResources().getColor(R.color.color_text_one));
            mLocationBtn.setChecked(true);
            mLat = event.location.getGeometry().getLocation().getLat();
            mLng = event.location.getGeometry().getLocation().getLng();
        }
    }

    @OnClick(R.id.exit)
    public void exit() {
        Utility.inputMethodHide(getActivity(), mEditText);
        dismiss();
    }

    /**
     * Checks the text and image rules, hides the keyboard, shows the progress dialog, then either
     * posts at once or starts the upload chain.
     */
    @OnClick(R.id.publish)
    public void publish() {
        String trim = mEditText.getText().toString();
        // Completing the whole story needs text and no images: empty text with no images, empty
        // text with images, and text with images each show their own message, leaving text without
        // images as the only way through.
        if (mStoryModel.getCurrent_progress() == mStoryModel.getProgress() && ButterKnife.findById(getDialog(), R.id.complete_story_chcek).isSelected()) {
            if (isHavImage() && TextUtils.isEmpty(trim)) {
                ToastUtil.showShortToast(R.string.text_publish_image_video_not);
                return;
            } else if (TextUtils.isEmpty(trim)) {
                ToastUtil.showShortToast(R.string.text_publish_finish_story_not_text);
                return;
            } else if (isHavImage()) {
                ViewUtil.closeProgressDialog();
                ToastUtil.showShortToast(getString(R.string.text_finish_not_image));
                return;
            }
        } else {
            // Outside story completion, only a moment with neither text nor images is refused.
            if (TextUtils.isEmpty(trim) && isHavImage()) {
                ToastUtil.showShortToast(R.string.text_publish_image_video_not);
                return;
            }
        }
        Utility.inputMethodHide(getActivity(), mEditText);

        ViewUtil.showProgressDialog(getActivity(), R.string.loading);
        // With no images the request is sent directly; otherwise uploadPhoto runs first and calls
        // publishEvent once the last image is done.
        if (isHavImage()) {
            publishEvent();
        } else {
            uploadPhoto();
        }
    }

    // True when no image has been selected.
    private boolean isHavImage() {
        return mUploadImages == null || mUploadImages.length == 0;
    }


    // Uploads the selected images one by one, then publishes the event.
    private void uploadPhoto() {
        // Example with 3 images: uploads run for indexes 0, 1 and 2, each started from done, and
        // when the index reaches 3 the event is published.
        if (mCurUploadIndex < mUploadImages.length) {
            final RSImage rsImage = mUploadImages[mCurUploadIndex];
            mCurUploadImage = rsImage;
            // Both paths passed are the local files; done later overwrites them on mCurUploadImage
            // with the server URLs.
            PhotoUploadUtils.uploadPhotoToOSS(rsImage.getSmall().getUrl(), rsImage.getLarge().getUrl(), CameraActivity.PhotoType.EVENT, this);

        } else if (mCurUploadIndex == mUploadImages.length) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    publishEvent();
                }
            });
        }
    }

    /**
     * Builds the request from the current views rather than from mRequestEvent's earlier state, so
     * each call sends only what the screen shows now.
     */
    public void publishEvent() {
        String trim = mEditText.getText().toString();
        mRequestEvent = new RequestEvent();
        mRequestEvent.setStory_id(mStoryModel.getStory_id());
        mRequestEvent.setText(trim);
        // The finish flag is only set to true here. Each publish starts from a new request.
        if (ButterKnife.findById(getDialog(), R.id.complete_stage_chcek).isSelected() || ButterKnife.findById(getDialog(), R.id.complete_story_chcek).isSelected()) {
            mRequestEvent.setProgress_finish(true);
        }
        // After a finished upload chain mUploadImages holds server URLs, so the uploaded copies
        // are sent; with no selection an empty array is sent instead of null.
        if (isHavImage()) {
            mRequestEvent.setImages(new RSImage[0]);
        } else {
            mRequestEvent.setImages(mUploadImages);
        }
        // The location name is taken from the label and the coordinates from the last
        // LocationEvent, and both are sent only while the switch is on.
        if (mLocationBtn.isChecked()) {
            mRequestEvent.setLocation(mLocationTv.getText().toString());
            mRequestEvent.setLatitude(mLat);
            mRequestEvent.setLongitude(mLng);
        }
        EventRequest.requestEvent(getActivity(), mRequestEvent, "create");
    }

    @OnClick(R.id.pick_image)
    public void pickImage() {
        // With nothing selected the album opens in multi-select mode for a fresh pick; otherwise
        // the current selection is reopened for editing.
        if (mUploadImages == null || mUploadImages.length == 0) {
            ActivityUtils.startPhoto(getActivity(), "0", CameraActivity.PhotoType.CREATE, "", AlbumPhotoMode.MoreMode);
        } else {
            // Each image is rebuilt as an album item with its local path, its caption and a
            // 1-based order string, so three images become "1", "2" and "3", all already selected.
            ArrayList<AlbumImageItem> datas = new ArrayList<>();
            for (int i = 0; i < mUploadImages.length; i++) {
                AlbumImageItem item = new AlbumImageItem();
                item.setPath(mUploadImages[i].getLarge().getLocalPath());
                item.setOrder("" + (i + 1));
                item.setSelected(true);
                item.setDescription(mUploadImages[i].getLarge().getText());
                datas.add(item);
            }
            Intent intent = new Intent(getActivity(), CameraActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("id", null);
            bundle.putSerializable("type", CameraActivity.PhotoType.EVENT_EDIT);
            bundle.putString("tag", mStoryModel.getTag());
            bundle.putSerializable("Mode", AlbumPhotoMode.MoreMode);
            bundle.putInt("requestCode", mRequesetCode);
            bundle.putParcelableArrayList("data_list", datas);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    @OnClick(R.id.location_btn)
    public void switchLocation(SwitchButton view) {
        view.setChecked(!view.isChecked());
        if (view.isChecked()) {
            chooseLocation();
        } else {
            mLocationTv.setTextColor(getResources().getColor(R.color.color_text_six));
        }
        // While the label still shows the placeholder tip, it stays grey even if the switch is on,
        // because no place has been chosen yet.
        if (mLocationTv.getText().equals(getString(R.string.location_tips))) {
            mLocationTv.setTextColor(getResources().getColor(R.color.color_text_six));
        }
    }

    @OnClick(R.id.location_layout)
    public void chooseLocation() {
        startActivity(new Intent(getActivity(), LocationActivity.class));
    }

    @OnClick(R.id.complete_stage_chcek)
    public void completeStageCheckBox(View view) {
        view.setSelected(!view.isSelected());
        if (view.isSelected()) {
            if (mStoryModel.getCurrent_progress() == mStoryModel.getProgress()) {
                showCompleteView();
            }
            mCompleteMemoTv.setTextColor(getResources().getColor(R.color.color_text_three));
        } else {
            hideCompleteView();
            mCompleteMemoTv.setTextColor(getResources().getColor(R.color.color_text_six));
        }
    }

    @OnClick(R.id.complete_story_chcek)
    public void completeStoryChcekBox(View view) {
        view.setSelected(!view.isSelected());
        if (view.isSelected()) {
            showCompleteView();
        } else {
            hideCompleteView();
        }
    }

    /**
     * These two helpers keep exactly one of the publish label and the progress layout visible.
     */
    private void hideCompleteView() {
        ButterKnife.findById(getDialog(), R.id.tv_publish).setVisibility(View.VISIBLE);
        ButterKnife.findById(getDialog(), R.id.progresss_layout).setVisibility(View.GONE);
    }

    private void showCompleteView() {
        ButterKnife.findById(getDialog(), R.id.tv_publish).setVisibility(View.GONE);
        ButterKnife.findById(getDialog(), R.id.progresss_layout).setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Progress and the single-path done are not used; only the four-argument done drives the
     * chain.
     */
    @Override
    public void onProgress(String localPath, int uploadedSoFar, int total) {

    }

    @Override
    public void done(String localPath, String serverPath) {

    }

    /**
     * Writes the server URLs into the image being uploaded, then moves the index on and calls
     * uploadPhoto for the next image or for publishing.
     */
    @Override
    public void done(String smallLocalPath, String largeLocalPath, final String smallUrl, final String largeUrl) {
        mCurUploadImage.getSmall().setUrl(smallUrl);
        mCurUploadImage.getLarge().setUrl(largeUrl);
        mCurUploadIndex++;
        uploadPhoto();
    }

    /**
     * The index is not advanced, so the next publish retries the image that failed; the dialog and
     * message are handled on the UI thread.
     */
    @Override
    public void failed(Exception e, String localPath) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewUtil.closeProgressDialog();
                ToastUtil.message(getActivity(), getString(R.string.toast_network_fail));
            }
        });
    }
}
