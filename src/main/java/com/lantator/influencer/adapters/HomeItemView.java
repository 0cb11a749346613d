/*
 * Shows one event as a feed item. setHomeData copies an EventModel into the injected child views:
 * the avatar border and badge, the author and time, the permission icons, the description, the tag
 * line, the location and the comment count. It then refreshes the progress line, the like state,
 * the photo area and the comment preview. onFinishInflate wires the child views and click
 * handlers, and a click on the whole item opens the event's comments. The compact flag, set by
 * applyCompactLayout, changes both layout and click behaviour, and every handler that reads event
 * assumes a bind has already run.
 */
package com.lantator.influencer.adapters;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.lantator.influencer.R;
import com.lantator.influencer.api.EventRequest;
import com.lantator.influencer.layout.DensityUtil;
import com.lantator.influencer.model.EventLikeCommentModel;
import com.lantator.influencer.model.EventModel;
import com.lantator.influencer.model.PhotoModel;
import com.lantator.influencer.model.ProgressBase;
import com.lantator.influencer.model.request.RequestEvent;
import com.lantator.influencer.ui.PhotoDetailActivity.PHOTO_DETAIL_TYPE;
import com.lantator.influencer.ui.UserListActivity.USER_LIST_TYPE;
import com.lantator.influencer.utils.ActivityUtils;
import com.lantator.influencer.utils.CheckUtils;
import com.lantator.influencer.utils.FontUtil;
import com.lantator.influencer.utils.ImageDisplayUtil;
import com.lantator.influencer.utils.TimeUtil;
import com.lantator.influencer.utils.UserUtil;
import com.lantator.influencer.utils.ViewUtil;
import com.lantator.influencer.widget.CircleImageView;
import com.lantator.influencer.widget.TextViewFixTouchConsume;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class HomeItemView extends LinearLayout {

    /**
     * This is the event bound most recently; setHomeData, bindLikeState and bindCommentPreview
     * assign it, and the click handlers dereference it without a null check.
     */
    EventModel event;

    @InjectView(R.id.avatar_img)
    CircleImageView avatarImg;

    @InjectView(R.id.user_badge_lv_icon_tv)
    TextView userBadgeLvTv;

    @InjectView(R.id.user_badge_lv_event_tv)
    TextView userBadgeLvEventTv;

    @InjectView(R.id.user_name_tv)
    TextView userNameTv;

    @InjectView(R.id.time_tv)
    TextView timeTv;

    @InjectView(R.id.event_progress_tv)
    TextView eventProgressTv;

    @InjectView(R.id.permission_img)
    View permissionImg;

    @InjectView(R.id.lock_img)
    View lockImg;

    @InjectView(R.id.tag_tv)
    TextView mTagTv;

    @InjectView(R.id.description_tv)
    TextViewFixTouchConsume mDescriptionTv;

    @InjectView(R.id.location_tv)
    TextView mLocationTv;

    @InjectView(R.id.like_tv)
    TextView mLikeTv;

    @InjectView(R.id.comment_count_tv)
    TextView mCommentCountTv;

    @InjectView(R.id.last_comment_tv)
    TextView mLastCommentTv;

    @InjectView(R.id.photo_group_layout)
    FrameLayout photoGroupLayout;

    @InjectView(R.id.comment_user_layout)
    LinearLayout commentUserLayout;


    @InjectView(R.id.complete_layout)
    View completeLayout;

    @InjectView(R.id.single_photo_view)
    ImageView singlePhotoView;

    @InjectView(R.id.photo_layout)
    LinearLayout photoLayout;

    @InjectView(R.id.location_layout)
    LinearLayout mLocationLayout;


    /**
     * Only applyCompactLayout sets this flag and nothing clears it; updateProgressView and
     * updatePhotoViews read it at bind time, so applyCompactLayout must be called before
     * setHomeData for the compact branches to take effect.
     */
    boolean compact;


    @OnClick({R.id.avatar_img, R.id.user_name_tv})
    public void userProfile() {
        // Passes the whole event rather than a user id to the profile screen.
        ActivityUtils.startUserProfile(getContext(), event);
    }

    public HomeItemView(Context context) {
        this(context, null);
    }

    public HomeItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Injection has to come first, because the lines that follow and every later binder rely
        // on the injected fields.
        ButterKnife.inject(this);

        // Makes this child visible on every inflation, whatever the layout file sets.
        ButterKnife.findById(this, 2131493272).setVisibility(View.VISIBLE);
        bindItemClick();

        // Applies the fonts across the whole subtree; setHomeData later sets the bold font again
        // on the name and the tag.
        FontUtil.changeFonts(this, getContext());
    }

    private void bindItemClick() {
        setOnClickListener(new HomeItemStoryClickListener(this));
    }

    /**
     * Handles a click on the whole item: in normal mode it opens the comments by event id, and in
     * compact mode it does nothing.
     */
    static class HomeItemStoryClickListener implements View.OnClickListener {
        HomeItemView itemView;

        public HomeItemStoryClickListener(HomeItemView itemView) {
            this.itemView = itemView;
        }

        @Override
        public void onClick(View v) {
            if (!itemView.compact) {
                ActivityUtils.startEventCommentActivity(v.getContext(), itemView.event.getEvent_id());
            }
        }
    }


    /**
     * Handles a click on one grid image; the index is read from the view's tag once, at
     * construction, so the tag has to be set before the listener is created, as updatePhotoViews
     * does.
     */
    static class HomeItemTagClickListener implements View.OnClickListener {
        int index;
        HomeItemView itemView;

        public HomeItemTagClickListener(HomeItemView itemView, View v) {
            this.itemView = itemView;
            // A tag whose text is not numeric makes Integer.valueOf throw NumberFormatException,
            // and a null tag makes toString throw NullPointerException.
            index = Integer.valueOf(v.getTag().toString());
        }

        @Override
        public void onClick(View v) {
            if (itemView.compact) {
                return;
            }

            itemView.openPhotoDetail(index);
        }
    }

    /**
     * Handles a click on the single photo: compact mode opens the viewer at photo 0, and normal
     * mode opens the comments, the same target as a whole-item click.
     */
    static class HomeItemToggleClickListener implements View.OnClickListener {
        HomeItemView itemView;

        public HomeItemToggleClickListener(HomeItemView itemView) {
            this.itemView = itemView;
        }

        @Override
        public void onClick(View v) {
            if (itemView.compact) {
                itemView.openPhotoDetail(0);
            } else {
                ActivityUtils.startEventCommentActivity(v.getContext(), itemView.event.getEvent_id());
            }
        }
    }


    /**
     * Opens the viewer over the event's full photo list, so the index counts from the first photo
     * even though the grid shows at most five.
     */
    void openPhotoDetail(int index) {
        ActivityUtils.startPhotoDetailActivity(getContext(), event.getPhoto_lists(), index, PHOTO_DETAIL_TYPE.EVENT_PHOTO);
    }

    private void updateProgressView() {
        // This branch needs progress_id to equal progress and the stage to be finished; there the
        // complete banner shows in normal mode, and compact mode shows a gold completion tip in
        // the progress text instead.
        if (event.getProgress_id() == event.getProgress() && event.isProgress_finish()) {
            if (!compact) {
                completeLayout.setVisibility(View.VISIBLE);
                eventProgressTv.setVisibility(View.GONE);
            } else {
                completeLayout.setVisibility(View.GONE);
                eventProgressTv.setVisibility(View.VISIBLE);
                if (event.isProgress_finish()) {
                    eventProgressTv.setTextColor(getResources().getColor(R.color.gold_FFD700));
                    eventProgressTv.setText(getResources().getString(com.lantator.influencer.R.string.moment_complete_tips));
                }
            }
        } else {
            // Any other case hides the banner. A finished stage shows the stage string for
            // progress_id together with the first progress memo. An unfinished one shows the sort
            // position in dark text, so progress_id 2 with progress 3 and finished takes the memo
            // path.
            completeLayout.setVisibility(View.GONE);
            eventProgressTv.setVisibility(View.VISIBLE);
            if (event.isProgress_finish()) {
                // The text colour is set only in the compact completion branch and in the
                // unfinished branch; this path leaves the styling to setCompleteStageString.
                String progress = getResources().getString(R.string.moment_progress_string, ViewUtil.getMomentCount(event.getProgress_id()));
                List<ProgressBase> progressBases = event.getProgress_lists();
                // With no progress entries, only the stage count is shown, as with an empty memo.
                if (progressBases != null && progressBases.size() > 0) {
                    String descripion = progressBases.get(0).getMemo();
                    ViewUtil.setCompleteStageString(eventProgressTv, progress, descripion);
                } else {
                    ViewUtil.setCompleteStageString(eventProgressTv, progress, null);
                }

            } else {
                eventProgressTv.setText(getResources().getString(R.string.moment_sort_string, ViewUtil.getMomentCount(event.getSort())));
                eventProgressTv.setTextColor(getResources().getColor(R.color.black_333333));
            }
        }
    }

    private void updatePhotoViews() {
        // Both photo containers are hidden first so that a rebind never keeps the previous event's
        // layout; when the list is null, both stay hidden.
        singlePhotoView.setVisibility(View.GONE);
        photoLayout.setVisibility(View.GONE);
        List<PhotoModel> photoModels = event.getPhoto_lists();
        if (photoModels != null) {
            for (PhotoModel mode : photoModels) {
                // Copies the event tag onto each photo model.
                mode.setTag(event.getTag());
            }

            // Exactly one photo uses singlePhotoView; any other size, including an empty list,
            // takes the grid branch, and with zero photos all five children end up hidden.
            if (photoModels.size() == 1) {
                singlePhotoView.setVisibility(View.VISIBLE);
                singlePhotoView.setOnClickListener(new HomeItemToggleClickListener(this));
                if (compact) {
                    // For the single photo the last argument follows compact, while the grid
                    // images below always pass true.
                    ViewUtil.displayImageProgress(photoModels.get(0).getLarge().getUrl(), singlePhotoView, true);
                } else {
                    ViewUtil.displayImageProgress(photoModels.get(0).getLarge().getUrl(), singlePhotoView, false);
                }
            } else {

                photoLayout.setVisibility(View.VISIBLE);
                // Caps the count at the five ImageView children of photoLayout; for example, 7
                // photos show the first five, and 3 photos show children 0 to 2 and hide children
                // 3 and 4.
                int photoCount = photoModels.size() > 5 ? 5 : photoModels.size();
                for (int index = 0; index < photoCount; index++) {
                    ImageView imageView = (ImageView) photoLayout.getChildAt(index);
                    if (compact) {
                        // Compact mode narrows the right margin between thumbnails; nothing resets
                        // the margin to its old value.
                        LinearLayout.LayoutParams layoutParams = (LayoutParams) imageView.getLayoutParams();
                        layoutParams.rightMargin = ViewUtil.getDimenPixel(getContext(), R.dimen.dimen_2dp);
                    }
                    // The tag holds the index that HomeItemTagClickListener reads back when it is
                    // created a few lines below.
                    imageView.setTag(index);
                    imageView.setVisibility(View.VISIBLE);
                    if (index == 0) {
                        ViewUtil.displayImageProgress(photoModels.get(0).getLarge().getUrl(), imageView, true);
                    } else {
                        ViewUtil.displayImageProgress(photoModels.get(index).getLarge().getUrl(), imageView, true);
                    }
                    imageView.setOnClickListener(new HomeItemTagClickListener(this, imageView));
                }

                if (photoCount < 5) {
                    for (int i = photoCount; i < 5; i++) {
                        ((ImageView) photoLayout.getChildAt(i)).setVisibility(View.GONE);
                    }
                }
            }
        }

    }

    public void applyCompactLayout() {
        // Turns the item compact by editing the existing layout params in place; no method undoes
        // this, so the item stays compact from then on.
        compact = true;
        ButterKnife.findById(this, R.id.progress_complete_divider).setVisibility(View.GONE);
        timeTv.setVisibility(View.GONE);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) avatarImg.getLayoutParams();
        layoutParams.leftMargin = 0;

        LinearLayout.LayoutParams mDescriptionLayoutParams = (LayoutParams) mDescriptionTv.getLayoutParams();
        mDescriptionLayoutParams.leftMargin = 0;
        mDescriptionLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        mDescriptionTv.setGravity(Gravity.LEFT);
        // Compact mode allows up to 100 lines of description; setHomeData applies its limit of 3
        // only when the item is not compact.
        mDescriptionTv.setMaxLines(100);

        LinearLayout.LayoutParams mLocationLayoutLayoutParams = (LayoutParams) mLocationLayout.getLayoutParams();
        mLocationLayoutLayoutParams.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;


        mTagTv.setVisibility(View.GONE);

        ViewUtil.setEventItemSinglePhotoLayout(singlePhotoView);

        //Counts
        LinearLayout.LayoutParams countLayoutParams = (LayoutParams) findViewById(R.id.activity_like_layout).getLayoutParams();
        // The margins and text sizes below reshape the like and comment row for the narrower
        // compact layout, and the widths are given in dp.
        countLayoutParams.leftMargin = 0;


        LinearLayout.LayoutParams likeLayoutParams = (LayoutParams) findViewById(R.id.comment_tv).getLayoutParams();
        likeLayoutParams.leftMargin = 0;
        likeLayoutParams.rightMargin = DensityUtil.dpToPx(getContext(), 29.0F);

        mLikeTv.setTextSize(11);
        LinearLayout.LayoutParams mLikeLayoutParams = (LayoutParams) mLikeTv.getLayoutParams();
        mLikeLayoutParams.width = DensityUtil.dpToPx(getContext(), 80.0F);
        mLikeLayoutParams.leftMargin = 0;

        LinearLayout.LayoutParams activateLikeLayoutParams = (LayoutParams) ButterKnife.findById(this, R.id.avaliable_layout).getLayoutParams();
        activateLikeLayoutParams.leftMargin = 0;

        mCommentCountTv.setTextSize(11);
        LinearLayout.LayoutParams commentCountParams = (LayoutParams) mCommentCountTv.getLayoutParams();
        commentCountParams.width = DensityUtil.dpToPx(getContext(), 110.0F);
        commentCountParams.leftMargin = 0;

        LinearLayout.LayoutParams morePicturesLayoutParams = (LayoutParams) ButterKnife.findById(this, R.id.more_pictures_img).getLayoutParams();
        morePicturesLayoutParams.leftMargin = 0;
    }

    /**
     * bind Like Status
     *
     * @param event
     */
    public void bindLikeState(EventModel event) {
        this.event = event;
        // Refreshes only the heart's selected state and the like count; likeEvent calls this after
        // flipping is_like so that the icon changes at once.
        findViewById(R.id.activity_like_img).setSelected(event.isIs_like());

        ViewUtil.setLikeCount(mLikeTv, event.getLike_amount());
    }

    /**
     * EventLikeComment Previews
     *
     * @param event
     */

    public void bindCommentPreview(EventModel event) {
        this.event = event;
        // The like and comment strip starts hidden and is shown only when there is at least one
        // comment, so a null or empty list leaves it hidden.
        findViewById(R.id.activity_like_layout).setVisibility(View.GONE);
        List<EventLikeCommentModel> comments = event.getComment_lists();
        if (comments != null) {
            int userSize = comments.size();

            if (comments.size() > 0) {
                findViewById(R.id.activity_like_layout).setVisibility(View.VISIBLE);
                mLastCommentTv.setText(comments.get(0).getText());
                // Shows the first comment's text and up to six commenter avatars, then hides the
                // rest of the six children; for example, 4 comments show avatars 0 to 3 and hide 4
                // and 5.
                userSize = userSize > 6 ? 6 : userSize;
                for (int index = 0; index < userSize; index++) {
                    ImageView imageView = (ImageView) commentUserLayout.getChildAt(index);
                    imageView.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(comments.get(index).getUser_headimg(), imageView, ImageDisplayUtil.getDisplayOption());
                }

                if (userSize < 6) {
                    for (int i = userSize; i < 6; i++) {
                        ((ImageView) commentUserLayout.getChildAt(i)).setVisibility(View.GONE);
                    }
                }
            } else {
                findViewById(R.id.activity_like_layout).setVisibility(View.GONE);
            }
        }

    }

    /**
     * The handler is empty, but binding a click here makes this view consume its taps so they do
     * not reach the item's own click listener.
     */
    @OnClick(R.id.comment_tv)
    public void onNothing() {
    }


    @OnClick({R.id.activity_like_layout, 2131493010})
    public void commentList() {
        // Both bound views open the comment screen with the whole event, as goEventComment does
        // below.
        ActivityUtils.startEventCommentActivity(getContext(), event);
    }


    @OnClick(R.id.avaliable_layout)
    public void goEventComment() {
        ActivityUtils.startEventCommentActivity(getContext(), event);
    }

    @OnClick(R.id.activity_like_img)
    public void likeEvent() {
        RequestEvent requestEvent = new RequestEvent();
        requestEvent.setEvent_id(event.getEvent_id());
        // Sends "del" when the event is already liked and an empty type otherwise, then flips
        // is_like on the local model; like_amount is not changed here.
        requestEvent.setType(event.isIs_like() ? "del" : "");
        EventRequest.requestEvent(getContext(), requestEvent, "like");

        event.setIs_like(!event.isIs_like());
        bindLikeState(event);
    }

    @OnClick(2131493013)
    public void likeList() {
        ActivityUtils.startUserListActivity(getContext(), USER_LIST_TYPE.EVENT_LIKE, event.getEvent_id(), event.getLike_amount());
    }


    @OnClick(R.id.more_pictures_img)
    public void more() {
        // Uses the first photo for the share dialog, or null when the list is null or empty; the
        // context is cast to Activity, so the item must sit in an Activity context.
        PhotoModel photoModel = (event.getPhoto_lists() != null && event.getPhoto_lists().size() > 0) ? event.getPhoto_lists().get(0) : null;
        ViewUtil.setShareDialogDataModel((Activity) getContext(), event, event.getTag(), event.getText(), event.getEvent_id(), "Event", photoModel);
    }

    @OnClick({2131493262})
    public void storyDetail() {
        // Opens the story that the event belongs to, by story id and tag.
        ActivityUtils.startStoryDetailActivity(getContext(), event.getStory_id(), event.getTag());
    }

    /**
     * Binds the event data to this item.
     *
     * @param position
     * @param event
     */
    public void setHomeData(int position, EventModel event) {
        // Assigns event before any of the binders that read it, and must run after onFinishInflate
        // so the injected views exist.
        this.event = event;
        // Story creators get a green border and everyone else an orange one, both 3dp wide.
        if (this.event.isIs_story_creator()) {
            avatarImg.setBorderColor(getResources().getColor(R.color.month_green));
            avatarImg.setBorderWidth(ViewUtil.getDimenPixel(getContext(), R.dimen.dimen_3dp));
        } else {
            avatarImg.setBorderWidth(ViewUtil.getDimenPixel(getContext(), R.dimen.dimen_3dp));
            avatarImg.setBorderColor(getResources().getColor(R.color.orange_ff8400));
        }

        // A missing badge hides both badge views; otherwise the same text goes into both, and only
        // one is shown, chosen by CheckUtils.isNullOrEmpty(getParent()).
        if (CheckUtils.isNullOrEmpty(event.getBadge_count())) {
            userBadgeLvTv.setVisibility(View.GONE);
            userBadgeLvEventTv.setVisibility(View.GONE);
        } else {
            userBadgeLvTv.setText(event.getBadge_count());
            userBadgeLvEventTv.setText(event.getBadge_count());
            if (!CheckUtils.isNullOrEmpty(getParent())) {
                userBadgeLvTv.setVisibility(View.GONE);
                userBadgeLvEventTv.setVisibility(View.VISIBLE);
            } else {
                userBadgeLvTv.setVisibility(View.VISIBLE);
                userBadgeLvEventTv.setVisibility(View.GONE);
            }
        }

        ImageLoader.getInstance().displayImage(event.getUser_headimg(), avatarImg, ImageDisplayUtil.getDisplayOption());
        userNameTv.setText(event.getFullname());
        FontUtil.setEngBoldFont(userNameTv);
        timeTv.setText(TimeUtil.timeConversion(event.getUpdatetime()));

        // Defaults are reset before the permission checks so that a lock from a previous event
        // does not stay; a permission value other than 1, 2 or 3 keeps the background that was set
        // before.
        permissionImg.setVisibility(View.VISIBLE);
        lockImg.setVisibility(View.GONE);

        if (this.event.getPermission() == 1) {
            permissionImg.setBackgroundResource(R.drawable.event_list_item_more_public_img);
        } else if (this.event.getPermission() == 3) {
            permissionImg.setBackgroundResource(R.drawable.event_list_item_more_fans_img);

        } else if (this.event.getPermission() == 2) {
            // For permission 2 the owner sees the self icon, and others see a different icon, with
            // the lock view added when is_allow is false.
            if (this.event.getUidstr().equals(UserUtil.getUidStr())) {
                permissionImg.setBackgroundResource(R.drawable.event_list_item_more_self_img);
            } else if (!this.event.isIs_allow()) {
                permissionImg.setBackgroundResource(2130837782);
                lockImg.setBackgroundResource(R.drawable.event_list_item_more_public_img);
                lockImg.setVisibility(View.VISIBLE);
            } else {
                permissionImg.setBackgroundResource(2130837782);
            }
        }
        if (!compact) {
            mDescriptionTv.setMaxLines(3);
        }

        // The view is hidden when the text is empty, yet the formatted text is still set below.
        mDescriptionTv.setVisibility(TextUtils.isEmpty(this.event.getText()) ? View.GONE : View.VISIBLE);

        String simple = getResources().getString(R.string.view_story_string, this.event.getText());
        // The event text is wrapped in a formatted resource string and converted to highlighted
        // links, and the link movement method is installed only when links are clickable.
        mDescriptionTv.setText(ViewUtil.setHightLinkString(simple, null));
        if (mDescriptionTv.getLinksClickable()) {
            mDescriptionTv.setMovementMethod(TextViewFixTouchConsume.LocalLinkMovementMethod.getInstance());
        }

        String text = null;
        // Permission 1 gets the public label, and every other value gets the approved-friends
        // label.
        if (this.event.getPermission() == 1) {
            text = getResources().getString(R.string.public_string);
        } else {
            text = getResources().getString(R.string.approve_friends_string);
        }
        if (!TextUtils.isEmpty(this.event.getTag())) {
            String permission = text;
            // Lower-cases only the first character of the tag, so "Travel" becomes "travel"; the
            // span then colours just the label in gold, for example indices 0 to 5 for a
            // six-character label.
            String tag = this.event.getTag().substring(0, 1).toLowerCase() + this.event.getTag().substring(1, this.event.getTag().length());
            String merge = permission + " " + tag;
            SpannableStringBuilder style = new SpannableStringBuilder(merge);
            style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gold_FFD700)), 0, permission.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mTagTv.setText(style);
        } else {
            mTagTv.setText("");
        }

        FontUtil.setEngBoldFont(mTagTv);

        // The location row is shown only when the location text is non-empty.
        if (TextUtils.isEmpty(this.event.getLocation())) {
            ButterKnife.findById(this, R.id.location_layout).setVisibility(View.GONE);
        } else {
            ButterKnife.findById(this, R.id.location_layout).setVisibility(View.VISIBLE);
            mLocationTv.setText(this.event.getLocation());
        }

        ViewUtil.setCommentCount(mCommentCountTv, this.event.getComment_amount());

        // These helpers read event and compact, so they run last; bindCommentPreview comes after
        // the like state because it controls the visibility of the shared like layout.
        updateProgressView();
        bindLikeState(this.event);
        updatePhotoViews();
        bindCommentPreview(this.event);
    }
}
