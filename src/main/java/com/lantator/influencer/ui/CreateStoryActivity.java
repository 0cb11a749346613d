/*
 * Hosts a two-step flow that creates or edits a story in one fragment container, swapping between
 * an info fragment and a time fragment around a RequestStory held here and exposed through
 * getRequesetStory. For a create, publish uploads each image of the request to OSS one at a time
 * through the upload callbacks, writing the returned small and large URLs back into each image,
 * and then sends the create request. For an edit, publish sends the update request at once. The
 * result returns as a StoryTask on EventBus, where onEvent schedules the reminder alarm, posts a
 * follow-up event and either shows a badge popup or closes the screen.
 */
package com.lantator.influencer.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.lantator.influencer.R;
import com.lantator.influencer.api.StoryRequest;
import com.lantator.influencer.base.BaseFragmentActivity;
import com.lantator.influencer.event.PositionHolder;
import com.lantator.influencer.event.StoryHolder;
import com.lantator.influencer.event.StoryTask;
import com.lantator.influencer.layout.FileUtil;
import com.lantator.influencer.model.EventModel;
import com.lantator.influencer.model.ProgressBase;
import com.lantator.influencer.model.StoryModel;
import com.lantator.influencer.model.request.RequestStory;
import com.lantator.influencer.ui.fragment.BadgeNotificationFragment;
import com.lantator.influencer.ui.fragment.CreateStoryInfo;
import com.lantator.influencer.ui.fragment.CreateStoryTime;
import com.lantator.influencer.utils.AlarmUtil;
import com.lantator.influencer.utils.CheckUtils;
import com.lantator.influencer.utils.FragmentUtil;
import com.lantator.influencer.utils.PhotoUploadUtils;
import com.lantator.influencer.utils.TimeUtil;
import com.lantator.influencer.utils.ToastUtil;
import com.lantator.influencer.utils.Utility;
import com.lantator.influencer.utils.ViewUtil;
import com.lantator.influencer.widget.OnClickListener;

import de.greenrobot.event.EventBus;

import java.util.Arrays;

public class CreateStoryActivity extends BaseFragmentActivity implements PhotoUploadUtils.UploadCallBack2 {


    /**
     * Matched against the "position_type" extra: initializeData treats every value other than
     * CREATE as an edit, while publish treats every value other than EDIT as a create.
     */
    public final static int CREATE = 1;//创建
    public final static int EDIT = 2;//修改
    private int type;//区分 创建/修改故事
    /**
     * Badge popup shown after a successful result that carries a badge level-up; its callback
     * closes the activity.
     */
    BadgeNotificationFragment bnf;

    RequestStory mRequestStory;
    /**
     * Image array read from the request in publish; uploadPhoto walks it by mCurUploadIndex, and
     * mCurUploadImage is the element whose returned URLs the four-argument done writes.
     */
    private RequestStory.RSImage[] mUploadImages;
    private RequestStory.RSImage mCurUploadImage;
    private int mCurUploadIndex;
    private StoryModel mStoryModel;

    /**
     * The story goes to the dialog under the "data" key, and finish waits for the dialog's click
     * callback, so the activity stays open while the badge is shown.
     */
    private void popBadgeNote(EventModel ep) {
        bnf = new BadgeNotificationFragment();
        Bundle arguments = new Bundle();
        arguments.putParcelable("data", ep);
        bnf.setArguments(arguments);
        bnf.show(getSupportFragmentManager(), "bnf");
        bnf.callback = new OnClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        };
    }


    public RequestStory getRequesetStory() {
        return mRequestStory;
    }

    public void setStoryType(int type) {
        this.type = type;
    }


    public int getStoryType() {
        return this.type;
    }

    public void setStoryModel(StoryModel mStoryModel) {
        this.mStoryModel = mStoryModel;
    }

    public StoryModel getStoryModel() {
        return mStoryModel;
    }

    @Override
    protected void setContentView() {
        this.setContentView(R.layout.activity_solo_fragment);
    }

    @Override
    protected void initializeViews() {

    }

    @Override
    protected void initializeData() {
        // The upload cursor must start at 0 so that the first upload in uploadPhoto takes the
        // first image.
        mCurUploadIndex = 0;
        mRequestStory = new RequestStory();
        Bundle bundle = this.getIntent().getExtras();
        type = bundle.getInt("position_type");

        if (type == CREATE) {
            FragmentUtil.change(this, R.id.container, null, CreateStoryInfo.getInstance(bundle), "info");

        } else {//编辑故事
            // For an edit, the request is pre-filled from the existing story so that the update
            // carries its current values; images get an empty two-slot array instead of the
            // story's images.
            mStoryModel = bundle.getParcelable("data");
            mRequestStory.setStory_id(mStoryModel.getStory_id());
            mRequestStory.setTag(mStoryModel.getTag());
            mRequestStory.setImages(new RequestStory.RSImage[2]);
            mRequestStory.setStartTime(mStoryModel.getStart_time());
            mRequestStory.setEndTime(mStoryModel.getEnd_time());
            if (mStoryModel.getProgress_lists() != null) {
                // The progress list is copied into an array because the request holds
                // ProgressBase[]; a null list leaves the request's progress unset.
                ProgressBase[] progresses = new ProgressBase[mStoryModel.getProgress_lists().size()];
                for (int i = 0; i < mStoryModel.getProgress_lists().size(); i++) {
                    progresses[i] = mStoryModel.getProgress_lists().get(i);
                }
                mRequestStory.setProgress(progresses);
            }
            mRequestStory.setRemind_time((int) mStoryModel.getRemind_time());
            mRequestStory.setWeeks(mStoryModel.getWeeks());
            mRequestStory.setLocation(mStoryModel.getLocation());
            mRequestStory.setLatitude(mStoryModel.getLatitude());
            mRequestStory.setLongitude(mStoryModel.getLongitude());
            // Edits open directly at the time step, with the same extras.
            FragmentUtil.change(this, R.id.container, null, CreateStoryTime.getInstance(this.getIntent().getExtras()), "time");
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Temporary camera files are cleared whenever the screen is destroyed, whether or not the
        // story was published.
        FileUtil.clearTmpCamera();
    }

    //逐张上传图片，全部上传完成后创建故事
    private void uploadPhoto() {
        // No images means the create request is sent at once; both create branches post to the UI
        // thread so createStory runs there, whichever thread called uploadPhoto.
        if (mUploadImages == null || 0 == mUploadImages.length) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    StoryRequest.createStory(CreateStoryActivity.this, mRequestStory);

                }
            });
        } else if (mCurUploadIndex < mUploadImages.length) {
            // Each call uploads only the image at the cursor, and the next upload starts from
            // done, so uploads never overlap. With two images: publish uploads index 0, done moves
            // to 1 and uploads it, done moves to 2, which equals the length and sends the create
            // request.
            RequestStory.RSImage uploadImage = mUploadImages[mCurUploadIndex];
            mCurUploadImage = uploadImage;
            // The small and large URLs held before the upload are passed as the files to send;
            // done then replaces them with the returned URLs.
            PhotoUploadUtils.uploadPhotoToOSS(uploadImage.getSmall().getUrl(), uploadImage.getLarge().getUrl(), CameraActivity.PhotoType.EVENT, this);

        } else if (mCurUploadIndex == mUploadImages.length) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    StoryRequest.createStory(CreateStoryActivity.this, mRequestStory);

                }
            });
        }
    }

    /**
     * Per-file progress and the single-path done are not used; only the paired done drives the
     * upload sequence.
     */
    @Override
    public void onProgress(String localPath, int uploadedSoFar, int total) {

    }

    @Override
    public void done(String localPath, String serverPath) {

    }

    @Override
    public void done(String smallLocalPath, String largeLocalPath, String smallUrl, String largeUrl) {
        mCurUploadImage.getSmall().setUrl(smallUrl);
        mCurUploadImage.getLarge().setUrl(largeUrl);
        mCurUploadIndex++;
        uploadPhoto();
    }

    /**
     * A failed upload closes the dialog and shows a network toast; the cursor does not advance and
     * no create request is sent.
     */
    @Override
    public void failed(Exception e, String localPath) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewUtil.closeProgressDialog();
                ToastUtil.message(CreateStoryActivity.this, getString(R.string.network));
            }
        });

    }

    /**
     * eventbus 回调,主要执行报警逻辑
     *
     * @param task
     */
    public void onEvent(StoryTask task) {
        // Only tasks started by this activity are handled, because every registered StoryTask
        // subscriber receives each post.
        if (task.context == this) {
            StoryModel story = task.getFirst();
            if (story != null) {
                // The weekday array becomes its Arrays.toString text, so an array of 1, 3 and 5 is
                // passed as "[1, 3, 5]".
                String ringTime = Arrays.toString(story.getWeeks());

                // The remind time is turned into an hour-minute value by TimeUtil before the next
                // alarm time is computed.
                long nextAlarmTime = AlarmUtil.getNextAlarmTime(2, ringTime, TimeUtil.getHourMinute((int) story.getRemind_time()));
                if (task.action.equals("create")) {
                    AlarmUtil.setAlarmClock(story.getStory_id(), nextAlarmTime);
                    //闹钟设置之后
                    ToastUtil.message(getApplicationContext(), R.string.create_story_suc);
                    EventBus.getDefault().post(new PositionHolder(1));
                } else if (task.action.equals("update")) {
                    // An update cancels the alarm registered under the story id, then sets it
                    // again with the recalculated time.
                    AlarmUtil.cancelAlamClock(story.getStory_id());
                    AlarmUtil.setAlarmClock(story.getStory_id(), nextAlarmTime);
                    ToastUtil.message(getApplicationContext(), R.string.update_story_suc);
                    EventBus.getDefault().post(new StoryHolder(story));
                }
                // With a badge level-up the activity stays open for the popup, which finishes it
                // on click; otherwise it finishes now.
                if (!CheckUtils.isNullOrEmpty(story.getBadgeLevelUP())) {
                    popBadgeNote(story);
                } else {
                    finish();
                }
            } else {
                if (task.action.equals("create")) {
                    ToastUtil.message(getApplicationContext(), R.string.create_story_fail);
                } else if (task.action.equals("update")) {
                    ToastUtil.message(getApplicationContext(), R.string.update_story_fail);
                }
            }
            // Runs for both success and failure, closing the dialog that publish or an upload
            // opened.
            ViewUtil.closeProgressDialog();

        }
    }

    /**
     * Reuses the fragment already tagged "info" when it exists, so values entered earlier are
     * kept, and passes the current "time" fragment to FragmentUtil.change as the one being left.
     */
    public void showCreateInfoFragment(Bundle bundle) {
        Fragment createInfoFragment = getSupportFragmentManager().findFragmentByTag("info");
        FragmentUtil.change(this, R.id.container, getSupportFragmentManager().findFragmentByTag("time"),
                createInfoFragment != null ? createInfoFragment : CreateStoryInfo.getInstance(bundle), "info");
    }

    /**
     * Mirror of showCreateInfoFragment: reuses the "time" fragment when present and leaves the
     * "info" one.
     */
    public void showCreateTimeFragment(Bundle bundle) {
        Fragment createTimeFragment = getSupportFragmentManager().findFragmentByTag("time");
        FragmentUtil.change(this, R.id.container, getSupportFragmentManager().findFragmentByTag("info"),
                createTimeFragment != null ? createTimeFragment : CreateStoryTime.getInstance(bundle), "time");
    }


    /**
     * Hides the keyboard first. Edits go straight to updateStory with the pre-filled request;
     * creates show a progress dialog, read the request's images and start the sequential upload
     * that ends in createStory.
     */
    public void publish() {
        Utility.inputMethodHide(this);
        if (getStoryType() == EDIT) {
            StoryRequest.updateStory(this, mRequestStory);
        } else {
            ViewUtil.showProgressDialog(this, R.string.creating_story);
            mUploadImages = mRequestStory.getImages();
            uploadPhoto();
        }
    }
}
