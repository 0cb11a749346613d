/*
 * Shows one story's detail screen: a list header with a progress circle, state, moment count,
 * level and group avatars sits above a paged list of the story's events, and the screen plays
 * completion and level-up animations. Data arrives through EventBus, registered in onCreate and
 * unregistered in onDestroy. loadData asks for the story detail, the StoryTask handler fills the
 * header and then requests the event list, and EventTask replies are routed by photoListType to
 * the main list, the horizontal completed-photo list or the completion slider. Other handlers
 * patch likes, comments and photo changes into the adapter's models in place. The animation
 * fragments and the sibling runnables and listeners read and write this activity's package fields,
 * so they need headView and its child views to be found first.
 */
package com.lantator.influencer.ui;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lantator.influencer.InfluencersApplication;
import com.lantator.influencer.R;
import com.lantator.influencer.adapters.EventAdapter;
import com.lantator.influencer.adapters.HomeItemView;
import com.lantator.influencer.adapters.HorizontalListView;
import com.lantator.influencer.api.EventRequest;
import com.lantator.influencer.api.GroupRequest;
import com.lantator.influencer.api.StoryRequest;
import com.lantator.influencer.base.BaseListFragmentActivity;
import com.lantator.influencer.database.EventDao;
import com.lantator.influencer.event.EventLikeCommentTask;
import com.lantator.influencer.event.EventSelectEvent;
import com.lantator.influencer.event.EventTask;
import com.lantator.influencer.event.GroupTask;
import com.lantator.influencer.event.PhotoEvent;
import com.lantator.influencer.event.PhotoLikeCommentTask;
import com.lantator.influencer.event.PhotoTask;
import com.lantator.influencer.event.StoryTask;
import com.lantator.influencer.layout.DensityUtil;
import com.lantator.influencer.model.BaseGroup;
import com.lantator.influencer.model.EventLikeCommentModel;
import com.lantator.influencer.model.EventModel;
import com.lantator.influencer.model.ImageBase;
import com.lantator.influencer.model.PhotoLikeCommentModel;
import com.lantator.influencer.model.PhotoModel;
import com.lantator.influencer.model.StoryModel;
import com.lantator.influencer.model.request.RequestEvent;
import com.lantator.influencer.model.request.RequestStory;
import com.lantator.influencer.ui.fragment.BadgeNotificationFragment;
import com.lantator.influencer.ui.fragment.CreateEventFragment;
import com.lantator.influencer.utils.ActivityUtils;
import com.lantator.influencer.utils.BitmapUtil;
import com.lantator.influencer.utils.CheckUtils;
import com.lantator.influencer.utils.FontUtil;
import com.lantator.influencer.utils.ImageDisplayUtil;
import com.lantator.influencer.utils.ToastUtil;
import com.lantator.influencer.utils.UserUtil;
import com.lantator.influencer.utils.Utility;
import com.lantator.influencer.utils.ViewUtil;
import com.lantator.influencer.widget.CircleProgressAnimationBackView;
import com.lantator.influencer.widget.CircleProgressAnimationView;
import com.lantator.influencer.widget.CompletePhotoSliderView;
import com.lantator.influencer.widget.OnAnimationListener;
import com.lantator.influencer.widget.ScrollingTextView;
import com.lantator.influencer.widget.fireworks.fireworksView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class StoryDetailActivity extends BaseListFragmentActivity {
    public static final String    TAG = "StoryDetailActivity";
    
    /**
     * List header inflated from fragment_back_story in initializeViews. findHeadView and every
     * animation fragment read its child views and its measured height, so nothing that uses them
     * may run before initializeViews.
     */
    ViewGroup                     headView;
    
    private ViewGroup             rootView;
    /**
     * Model from the latest detail reply. It stays null until the first StoryTask arrives, yet the
     * circle and member-list click handlers and the EventSelectEvent handler dereference it.
     */
    StoryModel                    mStoryModel;
    private Activity              thisActivity;
    
    /**
     * Numeric story id. It is read from the intent only when no type extra was given, and it is
     * overwritten from each successful detail reply, so later event and photo requests use the
     * server's id.
     */
    private int                   mStoryId;
    
    private CircleProgressAnimationView mCircleProgressView;
    
    private LinearLayout          mGroupUserLayout;
    private TextView              mGroupNameTv;
    private TextView              mGroupCountTv;
    private ImageView             mGroupUserCreateImg;
    private ImageView             mGroupUserOneImg;
    private ImageView             mGroupUserTwoImg;
    
    TextView                      mStoryStateTv;
    TextView                      storyStateScrollText;
    HorizontalScrollView          mssTvScroller;
    
    TextView                      mStoryMomentsTv;
    ScrollingTextView             mStoryLevelTv;
    
    private ViewGroup             eventBlocker;              // event blocker
    private ImageView             mStoryIcon;
    private TextView              mStoryPrivateTv;
    
    @InjectView(R.id.story_photo_tag_layout)
    FrameLayout                   mTagLayout;
    @InjectView(R.id.story_photo_tag_tv)
    TextView                      mTagTv;
    
    // complete photo list
    @InjectView(R.id.complete_lists)
    HorizontalListView            clistview;
    @InjectView(R.id.complete_lv_container)
    RelativeLayout                clistviewContainer;
    @InjectView(R.id.ctag_tv)
    TextView                      cTagTv;
    @InjectView(R.id.btn_new_story)
    Button                        btnNewstory;
    ImageView					  headBgImg;
    private CompletePhotoSliderView     photoSlider;
    // badge notification
    BadgeNotificationFragment     badgeNotificationFragment;
    /**
     * Set only when the intent carries a non-empty type; getStoryDetail then sends it as a group,
     * event, photo or story id according to mType.
     */
    private String                mOtherId;
    private String                mType;
    private String				  mTag;
    
    // photo list
    EventAdapter                  mEventDataAdapter;
    private StoryDetailPhotoAdapter mPhotolistAdapter;
    
    FrontFragment                 frontFragment;
    /**
     * Page counters for the slider and completed-photo requests. Each starts at 1 and advances
     * only when a reply holds more than one event; page 1 is the signal to clear the matching
     * entry list.
     */
    private int                   sPage  = 1;
    private int                   cPage  = 1;
    /**
     * Routes EventTask "lists" replies, which all share one action: 0 fills the main event list, 1
     * the horizontal completed-photo list and 2 the completion slider. It must be set before the
     * matching request goes out.
     */
    int                           photoListType = 0;
    
    /**
     * Makes the horizontal list get its adapter once, on the first completed-photo reply; later
     * pages only relayout it.
     */
    private boolean               isInitPhotList = false;
    
    /**
     * Width of the scrolling window used by FrontFragment and StoryDetailScrollRunnable, set to
     * six times the TextSize16 dimension in pixels. It is 0 until FrontFragment builds its view.
     */
    int dim_dp120 = 0;
    private WindowManager         wm;
    
    /**
     * Level shown by the previous detail reply. 0 means none yet, so the first reply never plays
     * the level-up animation. For example, 3 then 4 starts it, while 3 then 3 only rewrites the
     * text.
     */
    private int                   currentStoryLevel   = 0;
    /**
     * Becomes true once the completion animation has been closed; from then on the circle's click
     * listener no longer opens the create-event dialog or the photo list.
     */
    boolean                       loadedCompleteAnimation = false;
    private boolean           	  needloadCompleteAnimation = false;
    /**
     * Guard so that repeated detail replies with a changed finish state start the completion
     * animation only once.
     */
    private boolean				  lockCompleteAnimation = false;
    /**
     * Finish state of the first successful detail reply, captured once through
     * init_checkCompleteAnimation. A later reply whose is_finish differs from it starts the
     * completion animation.
     */
    private boolean				  story_isfinished = false;
    private boolean				  init_checkCompleteAnimation = false;
    
    // animation
    boolean					  isLoadingBackground = false;
    /**
     * Shared state for StoryDetailDrawRunnable. animationNY is the level text's starting y, and
     * animationType is the phase: 0 spin in, 1 wait on the scrolling copies, 2 settle.
     * animationProgress is eased from 0 toward 100 within each phase.
     */
    float                         animationNY              = 0;
    float                         animationType            = 0;
    float                         animationProgress        = 0;
    fireworksView                 firework;

    ImageView                      levelUpBgImg;
    
    ScrollingTextView             anit1StoryLevelTv;
    ScrollingTextView             anit2StoryLevelTv;
    CircleProgressAnimationView   levelUpProgressView;
    ViewGroup                     levelUpView;
    
    /**
     * Each handler re-posts its runnable every 20 ms while its animation runs; onDestroy removes
     * both pending posts.
     */
    Handler                       handler_draw = new Handler();
    Runnable                      runnable_draw = new StoryDetailDrawRunnable(this);
    
    Handler                       handler_scroll = new Handler();
    Runnable                      runnable_scroll = new StoryDetailScrollRunnable(this);
    
    /**
     * Touch handler that takes over the header circle once the completion screen shows.
     */
    View.OnTouchListener          mOnBackViewTouch = new StoryDetailBackViewTouchListener(this);
    
    /**
     * Current x of the scrolling state text inside mssTvScroller. FrontFragment centres it at the
     * start, and it drops by 4 px per scroll tick.
     */
    float                         storyStateScrollOffsetX = 0f;
    
    private float                 mssTvNextx = 0f;
    
    private View.OnClickListener  mOnClick =    new StoryDetailClosePhotoListListener(this);
    
    private View.OnClickListener  pOnClick =    new StoryDetailCreateStoryListener(this);
    
    /**
     * Slider entries in the same {type, url, event id, photo index} form as PLdataObjects, at most
     * five; initSlider pads short lists.
     */
    private ArrayList<String[]>   sPLdataObjects   = new ArrayList<String[]>();
    /**
     * Rows of the horizontal completed list read by StoryDetailPhotoAdapter: {"0", image url,
     * event id, photo index} for each photo, or {"1", event text, event id} for an event without
     * photos.
     */
    ArrayList<String[]>           PLdataObjects    = new ArrayList<String[]>();

	private View mView;
	private LinearLayout linLayout;
	private View pltitlebg;
    
    // photo list
    private ArrayList<EventModel>   hpEventlist = new ArrayList<EventModel>();

    View.OnTouchListener            mOnViewTouch = new StoryDetailPhotoTouchListener(this);
    
    /**
     * Adapter over PLdataObjects; the first completed-list reply attaches it to clistview.
     */
    private BaseAdapter cAdapter            =   new StoryDetailPhotoAdapter(this);

    /**
     * Ends the completion screen. It stops the fireworks and slider, shows the thank-you and
     * tap-back texts in the header and hides the progress texts. It then puts a BackFragment in
     * the flipper on the back stack and swaps the circle to the back-view touch handler. firework
     * is only assigned by FireworkFragment, so that fragment's view must exist before this runs.
     */
    final void closeCompteteAnimation() {
        firework.stop();
        firework.setVisibility(View.GONE);
        photoSlider.stop();
        photoSlider.setVisibility(View.GONE);
        
        // Back to 0 so later "lists" replies feed the main event list again.
        photoListType = 0;
        
        mGroupUserLayout.setVisibility(View.VISIBLE);
        CircleProgressAnimationBackView anibackView = ButterKnife.findById(headView, R.id.animation_back_view);
        TextView back_tv = ButterKnife.findById(headView, R.id.back_tv);
        TextView scrollText = ButterKnife.findById(headView, R.id.scroll_tv);
        float dim_designsp = (float) (getResources().getDimensionPixelSize(R.dimen.TextSize16) * 6.62);
        anibackView .setVisibility(View.VISIBLE);
        back_tv.    setVisibility(View.VISIBLE);
        scrollText .setVisibility(View.VISIBLE);
        back_tv.setText(getString(R.string.text_story_frontThx));
        scrollText.setText(getString(R.string.text_story_frontTapBack));
        
        mCircleProgressView.setVisibility(View.GONE);
        mStoryStateTv.setVisibility(View.GONE);
        mStoryMomentsTv.setVisibility(View.GONE);
		mStoryLevelTv.setVisibility(View.GONE);
		anit1StoryLevelTv.setVisibility(View.GONE);
		anit2StoryLevelTv.setVisibility(View.GONE);

        getFragmentManager()
                .beginTransaction()
                .replace(R.id.flipper_view,
                        new BackFragment(this)).addToBackStack(null).commit();
        
        // The circle click listener checks this flag, so it stops opening the create-event dialog
        // or photo list.
        loadedCompleteAnimation = true;
        
        // The back-view listener returns true for every event, so the view's click listener from
        // setGroupStateClick no longer fires.
        headView.    findViewById(R.id.story_circle_layout).setOnTouchListener(mOnBackViewTouch);
    }
    
    /**
     * Called by StoryDetailDrawRunnable when the settle phase reaches 100; it replaces the
     * level-up view with a BackFragment.
     */
    final void closeStoryLevelupAnimation() {
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.flipper_view,
                        new BackFragment(this)).addToBackStack(null).commit();
    }
    
    /**
     * Caches the header's child views, so headView must be inflated first. Fonts are changed over
     * the whole header and again over the member row.
     */
    private void findHeadView() {
        mCircleProgressView = ButterKnife.findById(headView, R.id.circle_progressbar);
        
        mGroupUserLayout = ButterKnife.findById(headView, R.id.group_user_layout);
        mGroupNameTv = ButterKnife.findById(headView, R.id.group_name_tv);
        mGroupCountTv = ButterKnife.findById(headView, R.id.group_count_tv);
        mGroupUserCreateImg = ButterKnife.findById(headView, R.id.user_create_img);
        mGroupUserOneImg = ButterKnife.findById(headView, R.id.user_one_img);
        mGroupUserTwoImg = ButterKnife.findById(headView, R.id.user_two_img);
        mStoryStateTv    = ButterKnife.findById(headView, R.id.story_state_tv);
        mStoryMomentsTv  = ButterKnife.findById(headView, R.id.story_moments_tv);
        mStoryLevelTv    = ButterKnife.findById(headView, R.id.story_level_tv);
        // animation title
        anit1StoryLevelTv    = ButterKnife.findById(headView, R.id.anit1_slevel_tv);
        anit2StoryLevelTv    = ButterKnife.findById(headView, R.id.anit2_slevel_tv);
        
        headBgImg 		 = ButterKnife.findById(headView, R.id.story_head_bg_image);
        mStoryIcon       = ButterKnife.findById(headView, R.id.story_state_icon);
        mStoryPrivateTv  = ButterKnife.findById(headView, R.id.story_private_tv);
        
        photoSlider 	 = ButterKnife.findById(headView, R.id.story_photo_img);
        FontUtil.changeFonts(headView,  this);
        
        FontUtil.changeFonts(mGroupUserLayout,  this);

    }
    
    /**
     * get Story Complete Photo List
     */
    private void getCompletePhotoList() {
        // Asks for page cPage of the story's "complete" events. The reply comes back as an
        // EventTask "lists" and reaches the horizontal list only while photoListType is 1.
        RequestEvent re = new RequestEvent();
        re.setStory_id(mStoryId);
        re.setPage(cPage);
        re.setType("complete");
        EventRequest.requestEvent(this, re, "lists");
    }
    
    /**
     * get event list from server
     */
    private void getEventList() {
        // Plain event page for the main list, paged by the list's own counter mPage; its reply is
        // handled while photoListType is 0.
        RequestEvent re = new RequestEvent();
        re.setStory_id(mStoryId);
        re.setPage(mPage);
        EventRequest.requestEvent(this, re, "lists");
    }
    
    /**
     * get Slide photo
     */
    private void getSlidePhotoList() {
        // Same request as getCompletePhotoList but paged by sPage. Only photoListType 2 tells its
        // reply apart and sends it to the slider.
        RequestEvent re = new RequestEvent();
        re.setStory_id(mStoryId);
        re.setPage(sPage);
        re.setType("complete");
        EventRequest.requestEvent(this, re, "lists");
    }
    
    /**
     * get story detail from server
     */
    private void getStoryDetail() {
        // Chooses the id to send. With no other id it uses mStoryId and sends nothing while that
        // is 0. Otherwise mType picks a group, event or photo id, and any other type parses
        // mOtherId as the story id, which throws NumberFormatException for a non-numeric value.
        // mType is non-null here because mOtherId is only set when the type extra was non-empty.
        RequestStory rs = new RequestStory();
        if (TextUtils.isEmpty(mOtherId)) {
            if (mStoryId == 0) {
                return;
            }
            rs.setStory_id(mStoryId);
        } else {
            if (mType.equals("Group")) {
                rs.setGroup_id(mOtherId);
            } else if (mType.equals("Event")) {
                rs.setEvent_id(mOtherId);
            } else if (mType.equals("Photo")) {
                rs.setPhoto_id(mOtherId);
            } else {
                rs.setStory_id(Integer.parseInt(mOtherId));
            }
        }
        StoryRequest.getStoryDetail(this, rs);
    }
    
    /**
     * Opens the photo viewer for a tapped tile. The tag is the tile's PLdataObjects entry, with
     * tag[2] its event id and tag[3] the photo index. The loop keeps the last event in hpEventlist
     * that the comparison matches, and that event's photos open at that index.
     */
    final void goPhotoDetail(View item) {
        String[] tag = (String[]) item.getTag();
        EventModel ev = null;
        for (int i = 0; i < hpEventlist.size(); i++) {
            ev = tag[2] == hpEventlist.get(i).getEvent_id() ? hpEventlist.get(i) : ev;
        }
        
        ActivityUtils.startPhotoDetailActivity(this, ev.getPhoto_lists(),
                Integer.parseInt(tag[3]), PhotoDetailActivity.PHOTO_DETAIL_TYPE.EVENT_PHOTO);
    }
    
    /**
     * Start the story complete animation
     */
    private void gotoCompteteAnimation() {
        if (!(lockCompleteAnimation) ) {
            lockCompleteAnimation = true;
            photoListType = 2;
            getSlidePhotoList();
            getFragmentManager().beginTransaction()
                    .add(R.id.flipper_effect_view, new FireworkFragment(this)).commit();
            
            getFragmentManager().beginTransaction()
                    .add(R.id.flipper_view, new FrontFragment(this)).commit();
            
        }
    }
    
    /**
     * Called by StoryDetailScrollRunnable when the state text has scrolled through. It hides the
     * header's progress texts and replaces the front view with a BackFragment, fading on entry and
     * sliding when popped.
     */
    final void gotoCompteteAnimationNext() {
        mCircleProgressView.setVisibility(View.GONE);
        mStoryStateTv.setVisibility(View.GONE);
        mStoryMomentsTv.setVisibility(View.GONE);
    	mStoryLevelTv.setVisibility(View.GONE);
    	anit1StoryLevelTv.setVisibility(View.GONE);
    	anit2StoryLevelTv.setVisibility(View.GONE);
        getFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.fadein, R.anim.fadeout, R.anim.slideup, R.anim.slidedown)
                .replace(R.id.flipper_view,
                        new BackFragment(this)).addToBackStack(null).commit();
     
    }
    
    final void gotoCreateStoryActivity(){
    	 ActivityUtils.startCreateStoryActivity(this,
                 CreateStoryActivity.CREATE, null);
    }
    
    /**
     * Shows the horizontal completed-photo list. The new-story button opens story creation and a
     * tap on the container closes the list. photoListType 1 is set before the request so its reply
     * reaches this list.
     */
    final void gotoHorizontalPhotoList(){
        btnNewstory.setOnClickListener(pOnClick);
        clistviewContainer.setOnClickListener(mOnClick);
        clistviewContainer.setVisibility(View.VISIBLE);
        photoListType = 1;
        getCompletePhotoList();
    }
    
    /**
     * Start the level up animation
     */
    private void gotoStoryLevelupAnimation() {
        // Puts LevelUPFragment into the flipper on the back stack; the end of its circle animation
        // starts StoryDetailDrawRunnable.
        getFragmentManager()
                .beginTransaction()
                .replace(R.id.flipper_view,
                        new LevelUPFragment(this)).addToBackStack(null).commit();
    }
    
    /**
     * Builds the completion slider from sPLdataObjects and, when the slider's animation ends, puts
     * ThFragment into the flipper. headView must already be laid out, since its width becomes the
     * slider width.
     */
    private void initSlider() {
        // repeat the few available photos so the slider has enough items
        if (sPLdataObjects.size() == 1) {
            // One entry grows to five by adding four copies of it. Copies are typed "0" so they
            // load images.
            for (int i = 0; i < 4; i++) {
                String[] strobj = { "0", sPLdataObjects.get(0)[1], sPLdataObjects.get(0)[2],
                        sPLdataObjects.get(0)[3] };
                sPLdataObjects.add(strobj);
            }
        } else if (sPLdataObjects.size() == 2) {
            // Two entries A, B become A, B, A, B; three or more are used as they are.
            String[] strobj = { "0", sPLdataObjects.get(0)[1], sPLdataObjects.get(0)[2],
                    sPLdataObjects.get(0)[3] };
            sPLdataObjects.add(strobj);
            String[] strobj1 = { "0", sPLdataObjects.get(1)[1], sPLdataObjects.get(1)[2],
                    sPLdataObjects.get(1)[3] };
            sPLdataObjects.add(strobj1);
        }
        photoSlider.setVisibility(View.VISIBLE);
        for (int i = 0; i < sPLdataObjects.size(); i++) {
            String[] strobj = sPLdataObjects.get(i);
            View itemView = LayoutInflater.from(this).inflate(R.layout.complete_listview, null);
            ImageView imgView = itemView.findViewById(R.id.complete_list_image);
            // Only entries typed "0" load an image, but every entry adds a view to the slider.
            if (strobj[0] == "0") {
                ViewUtil.displayImageProgress(strobj[1], imgView, false);
            }
            photoSlider.addViewItem(itemView);
        }
        photoSlider.setWidth(headView.getWidth());
        photoSlider.start();
        // When the slider finishes, ThFragment replaces the flipper content on the back stack,
        // fading on entry and sliding when popped.
        photoSlider.callback = new OnAnimationListener() {
            @Override
            public void didAnimationEnd() {
                getFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.fadein, R.anim.fadeout, R.anim.slideup, R.anim.slidedown)
                        .replace(R.id.flipper_view, new ThFragment(StoryDetailActivity.this))
                        .addToBackStack(null).commit();
                
            }
        };
    }
    
    /**
     * Shows the badge notification dialog with the event under the "data" key.
     */
    private void popBadgeNote(EventModel eventModel) {
        badgeNotificationFragment = new BadgeNotificationFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", eventModel);
        badgeNotificationFragment.setArguments(bundle);
        badgeNotificationFragment.show(getSupportFragmentManager(), "bnf");
    }
    
    /**
     * setOnclick to Create Event
     */
    private void setGroupStateClick() {
        // Wires a click on the header circle. storyStateOperation calls this on every detail
        // reply, so each call replaces the earlier listener. Taps do nothing while photoListType
        // is not 0 or after the completion screen was closed.
        View view = headView.findViewById(R.id.story_circle_layout);
        view.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                if (photoListType == 0 && !loadedCompleteAnimation) {
                    // A finished story opens the horizontal photo list instead of event creation.
                    if (mStoryModel.isIs_finish()) {
                        gotoHorizontalPhotoList();
                    } else {
                        // Gate for adding an event. In a group story, an unanswered invite (accept
                        // 0) sends the accept request and stops, and accept 2 without is_allow
                        // stops. A private story stops unless the current user owns it. Any other
                        // case reaches the create-event dialog.
                        if (mStoryModel.getPermission() == 2) { // group
                            if (mStoryModel.getGroup_accept() == 0) {
                                GroupRequest.acceptInvite(StoryDetailActivity.this,
                                        "" + mStoryModel.getGroup_id());
                                return;
                            }
                            if (mStoryModel.getGroup_accept() == 2) {
                                if (!mStoryModel.is_allow()) {
                                    return;
                                }
                            }
                        } else if (mStoryModel.getPermission() == 1) { // self
                            if (!UserUtil.isSelf(mStoryModel.getUidstr())) {
                                return;
                            }
                        }
                        CreateEventFragment createEventFragment = new CreateEventFragment();
                        Bundle bundle = new Bundle();
                        bundle.putParcelable("data", mStoryModel);
                        createEventFragment.setArguments(bundle);
                        createEventFragment.show(getSupportFragmentManager(), "cef");
                    }
                }
            }
        });
    }
    
    /**
     * Set Group User View
     */
    private void setGroupUserView() {
        // Fills the member row for group stories (permission 2) only; other stories only hide the
        // count. The creator avatar is loaded first, followed by up to two other members who are
        // neither admins nor the current user.
        if (mStoryModel.getPermission() == 2) {
            mGroupNameTv.setText(mStoryModel.getGroup_name());
            int amount = mStoryModel.getGroup_user_amount();
            
            if (amount == 0) {
                mGroupUserTwoImg.setVisibility(View.GONE);
                mGroupUserOneImg.setVisibility(View.GONE);
                mGroupCountTv.setVisibility(View.GONE);
            } else {
                List< BaseGroup > groupUserList = new ArrayList<>();
                for (BaseGroup baseGroup : mStoryModel.getGroup_users()) {
                    if (baseGroup.is_admin()) {
                        continue;
                    }
                    if (!baseGroup.getUidstr().equals(UserUtil.getUidStr())) {
                        groupUserList.add(baseGroup);
                    }
                }
                
                ImageLoader.getInstance().displayImage(mStoryModel.getUser_headimg(),
                        mGroupUserCreateImg, ImageDisplayUtil.getDisplayOption());
                int listSize = groupUserList.size();
                if (listSize >= 2) {
                    ImageLoader.getInstance().displayImage(
                            groupUserList.get(0).getUser_headimg(), mGroupUserOneImg,
                            ImageDisplayUtil.getDisplayOption());
                    ImageLoader.getInstance().displayImage(
                            groupUserList.get(1).getUser_headimg(), mGroupUserTwoImg,
                            ImageDisplayUtil.getDisplayOption());
                    
                    LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) mGroupUserCreateImg
                            .getLayoutParams();
                    llp.rightMargin = ViewUtil.getDimenPixel(this, R.dimen.Spacing11);
                    llp = (LinearLayout.LayoutParams) mGroupUserOneImg.getLayoutParams();
                    llp.rightMargin = ViewUtil.getDimenPixel(this, R.dimen.Spacing11);
                    llp = (LinearLayout.LayoutParams) mGroupUserTwoImg.getLayoutParams();
                    llp.rightMargin = ViewUtil.getDimenPixel(this, R.dimen.Spacing11);
                    
                    // The creator plus two members are pictured, so the badge counts the rest:
                    // amount 7 shows "+4", and amount 3 hides the badge.
                    if ((amount - 3) == 0) {
                        mGroupCountTv.setVisibility(View.GONE);
                    } else {
                        mGroupCountTv.setText("+" + (amount - 3) + "");
                        mGroupCountTv.setVisibility(View.VISIBLE);
                    }
                } else if (listSize == 1) {
                    ImageLoader.getInstance().displayImage(
                            groupUserList.get(0).getUser_headimg(), mGroupUserOneImg,
                            ImageDisplayUtil.getDisplayOption());
                    LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) mGroupUserCreateImg
                            .getLayoutParams();
                    llp.rightMargin = ViewUtil.getDimenPixel(this, R.dimen.Spacing11);
                    llp = (LinearLayout.LayoutParams) mGroupUserOneImg.getLayoutParams();
                    llp.rightMargin = ViewUtil.getDimenPixel(this, R.dimen.Spacing11);
                    mGroupUserTwoImg.setVisibility(View.GONE);
                    mGroupCountTv.setVisibility(View.GONE);
                } else {
                    // No other member qualifies, so only the creator shows, with no right margin.
                    LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams) mGroupUserCreateImg
                            .getLayoutParams();
                    llp.rightMargin = 0;
                    mGroupUserOneImg.setVisibility(View.GONE);
                    mGroupUserTwoImg.setVisibility(View.GONE);
                    mGroupCountTv.setVisibility(View.GONE);
                }
            }
        } else {
            mGroupCountTv.setVisibility(View.GONE);
        }
    }
    
    /**
     * Blurs the large version of the story's first photo into the header background, radius 30
     * through BitmapUtil.fastblur. Nothing happens when the story has no photos or a blur has
     * already succeeded.
     */
    private void setHeadBgBlur(){
    	if(!isLoadingBackground){
    		
    		List<PhotoModel> photoList = mStoryModel.getPhoto_lists();
    		if (photoList != null && photoList.size() > 0) {
    			ImageBase image = photoList.get(0).getLarge();
    			
    			ImageLoader.getInstance().displayImage(image.getUrl(), headBgImg, ImageDisplayUtil.getDisplayOption(), new ImageLoadingListener() {
    			    
    			    @Override
    			    public void onLoadingStarted(String s, View view) {
    			    }
    			    
    			    @Override
    			    public void onLoadingFailed(String s, View view, FailReason failReason) {
    			    }
    			    
    			    @Override
    			    public void onLoadingComplete(String position, View view, Bitmap loadedImage) {
    			    	Bitmap bgBitmap = BitmapUtil.fastblur(loadedImage, 30);
    			        if (bgBitmap != null) {
    			        	headBgImg.setImageBitmap(bgBitmap);
    			        	isLoadingBackground = true;
    			        }
    			    }
    			    
    			    @Override
    			    public void onLoadingCancelled(String s, View view) {
    			    }
    			});
    				
    				
    		    }
    	}
    }

    
    /**
     * Story State Operation
     */
    private void storyStateOperation() {
        // Sets the header's icon, state text and inner circle from the permission (1 private, 2
        // group, else public) and the group acceptance. It then re-lays out the header for
        // finished stories and rebinds the circle click.
        if (mStoryModel.getPermission() == 1) { // self
            if (mStoryModel.getUidstr().equals(UserUtil.getUidStr())) {
                mCircleProgressView.setInnerCircle(true);
                mStoryStateTv.setText(R.string.text_story_mainActive);
            } else {
                mStoryIcon.setImageResource(R.drawable.img_lock);
                if (!mStoryModel.isIs_finish()) {
                    mStoryPrivateTv.setText(R.string.text_story_subLookaround);
                }
            }
        } else if (mStoryModel.getPermission() == 2) { // group
            setGroupUserView();
            // Acceptance 2 with is_allow, or any value other than 0 and 2, shows the active text.
            // Acceptance 2 without is_allow drops the inner circle and leaves the text as it was.
            // Acceptance 0 shows the member text.
            if (mStoryModel.getGroup_accept() == 2) {
                if (mStoryModel.is_allow()) {
                    mCircleProgressView.setInnerCircle(true);
                    mStoryStateTv.setText(R.string.text_story_mainActive);
                } else {
                    mCircleProgressView.setInnerCircle(false);
                }
            } else if (mStoryModel.getGroup_accept() == 0) {
                mStoryStateTv.setText(R.string.text_story_mainMember);
                mCircleProgressView.setInnerCircle(true);
            } else {
                mStoryStateTv.setText(R.string.text_story_mainActive);
                mCircleProgressView.setInnerCircle(true);
            }
        } else { // public
            setGroupUserView();
            mCircleProgressView.setInnerCircle(true);
            mStoryStateTv.setText(R.string.text_story_mainActive);
        }
        
        // Finished stories override the branch above: complete text at size 20 with a 50 dp top
        // margin and no inner circle. Moments and level move to 4.5 and 5.5 times TextSize16, so
        // 32 px puts the level at y 176. Icon and state move to 3 times TextSize16 and FontSize18,
        // but only for private and group stories.
        if (mStoryModel.isIs_finish()) {
        	((FrameLayout.LayoutParams) mStoryStateTv.getLayoutParams()).topMargin = DensityUtil
					.dpToPx(this, 50.0F);
            mStoryStateTv.setTextSize(20);
            mStoryStateTv.setText(R.string.text_story_mainComplete);
            mCircleProgressView.setInnerCircle(false);
            if (mStoryModel.getPermission() == 1) { // self
                mStoryIcon.setImageResource(R.drawable.img_lock);
                mStoryIcon.setY(getResources().getDimensionPixelSize(R.dimen.TextSize16) * 3);
                mStoryStateTv.setY(getResources().getDimensionPixelSize(R.dimen.FontSize18));
            } else if (mStoryModel.getPermission() == 2) { // group
                if (mStoryModel.getUidstr().equals(UserUtil.getUidStr())) {
                    mStoryIcon.setImageResource(R.drawable.img_group_creator);
                }else{
                    mStoryIcon.setImageResource(R.drawable.img_group);
                }
                mStoryIcon.setY(getResources().getDimensionPixelSize(R.dimen.TextSize16) * 3);
                mStoryStateTv.setY(getResources().getDimensionPixelSize(R.dimen.FontSize18));
            }
            mStoryMomentsTv.setY( (float) (getResources().getDimensionPixelSize(R.dimen.TextSize16)* 4.5));
            mStoryLevelTv.setY( (float) (getResources().getDimensionPixelSize(R.dimen.TextSize16)* 5.5));
            
            anit1StoryLevelTv.setVisibility(View.GONE);
        	anit2StoryLevelTv.setVisibility(View.GONE);
        }
        
        setGroupStateClick();
        
    }
    
    
    
    //----------------------------------------------------------------------------------------------------
    // complete photo list
    public void appendPhotoData(List< EventModel > events) {
        int l = events.size();
        hpEventlist.addAll(events);
        for (int i = 0; i < l; i++) {
            List<PhotoModel> photos = events.get(i).getPhoto_lists();
            if (photos != null && photos.size() > 0) {
                int p = photos.size();
                for (int j = 0; j < p; j++) {
                    String[] strobj = { "0", photos.get(j).getLarge().getUrl(),
                            events.get(i).getEvent_id(), Integer.toString(j) }; // type, url, evt_id, photo index
                    PLdataObjects.add(strobj);
                }
            } else {
                String[] strobj = { "1", events.get(i).getText(), events.get(i).getEvent_id() };
                PLdataObjects.add(strobj);
            }
        }
    }
    
    /**
     * Adds a slider entry only while the list holds at most four, so it stops at five. The first
     * photo past that returns at once and drops the rest of the page. Events without photos add
     * nothing.
     */
    public void appendSlideData(List< EventModel > events) {
        int l = events.size();
        for (int i = 0; i < l; i++) {
            List<PhotoModel> photos = events.get(i).getPhoto_lists();
            if (photos != null && photos.size() > 0) {
                int p = photos.size();
                for (int j = 0; j < p; j++) {
                    if (sPLdataObjects.size() <= 4) {
                        String[] strobj = { "0", photos.get(j).getLarge().getUrl(),
                                events.get(i).getEvent_id(), Integer.toString(j) }; // type, url, evt_id, photo index
                        sPLdataObjects.add(strobj);
                    }else{
                        return;
                    }
                }
            }
        }
    }
    
    //----------------------------------------------------------------------------------------------------
    
    @Override
    protected void initializeData() {
        mEventDataAdapter = new EventAdapter(this, R.layout.event_item_layout);
        mListView.setAdapter(mEventDataAdapter);
        
        mType = getIntent().getStringExtra("type");
        
        if (TextUtils.isEmpty(mType)) {
            mStoryId = getIntent().getIntExtra("id", 0);
        } else {
            mOtherId = getIntent().getStringExtra("id");
        }
        mTag = getIntent().getStringExtra("data");
        mTagTv.setText(mTag);
        cTagTv.setText(mTag);
        super.initializeData();
    }

    @Override
    protected void initializeViews() {
        super.initializeViews();
        
        mTagTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        FontUtil.setEngBoldFont(mTagTv);
        
        cTagTv.setMovementMethod(ScrollingMovementMethod.getInstance());
        FontUtil.setEngBoldFont(cTagTv);
        
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            
            @Override
            public void onItemClick(AdapterView< ? > parent, View view, int position, long id) {
                if (view != headView) {
                    ActivityUtils.startPhotoDetailActivity(
                            StoryDetailActivity.this,
                            mEventDataAdapter.getItems().get(position - mListView.getHeaderViewsCount()).getPhoto_lists(),
                            0, PhotoDetailActivity.PHOTO_DETAIL_TYPE.EVENT_PHOTO);
                }
            }
        });
        
        headView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.fragment_back_story, null);
        mListView.addHeaderView(headView);
        
        findHeadView();
        
        View userListView = headView.findViewById(R.id.group_data_layout);
        userListView.  setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                // The member list opens only after a detail reply has set mStoryModel and the
                // group has members.
                if (mStoryModel.getGroup_users() != null && mStoryModel.getGroup_users().size() != 0) {
                    ActivityUtils.startUserListActivity(StoryDetailActivity.this,
                            UserListActivity.USER_LIST_TYPE.GROUP_USER_LIST, mStoryModel.getGroup_id() + "",
                            mStoryModel.getGroup_name(), mStoryModel.getGroup_users());
                }
            }
        });
        rootView = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.fragment_refresh_listview,
                null); //listview details

    }
    
    /**
     * Load Data
     */
    @Override
    public void loadData() {
        getStoryDetail();
    }  
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        handler_draw.removeCallbacks(runnable_draw);
        handler_scroll.removeCallbacks(runnable_scroll);
        InfluencersApplication.getHttpClient().cancelRequests(this, true);
    }
    
    /**
     * Handles this activity's detail reply. The first successful reply fixes story_isfinished. A
     * later reply whose finish state differs, such as an unfinished story that is now finished,
     * starts the completion animation and returns before touching the header. Otherwise the
     * header, progress and level are refreshed and the event list is requested, while status false
     * shows a toast and closes the activity.
     */
    public void onEvent(StoryTask task) {
        if (task.context == this && task.action.equals("detail")) {
            mStoryModel = task.getFirst();
            if (mStoryModel != null) {
                if (mStoryModel.isStatus()) {
                	if(!init_checkCompleteAnimation){
                		init_checkCompleteAnimation = true;
                		story_isfinished = mStoryModel.isIs_finish();
                	}
                	
                	if(story_isfinished == mStoryModel.isIs_finish()){ //Do Noting
                		
                	}else{
                		gotoCompteteAnimation();
                		return;
                	}
                    mStoryId = mStoryModel.getStory_id();
                    
                    storyStateOperation();
                    
                    ViewUtil.setProgress(mCircleProgressView, mStoryModel);
                    
                    // For the first reply or an unchanged level, the level is written into the
                    // header and both animation copies. A new level plays the level-up animation
                    // instead, and its runnable rewrites those texts.
                    if (currentStoryLevel == 0 || currentStoryLevel == mStoryModel.getStory_level()) {
                        mStoryLevelTv.setText(getString(R.string.str_part_level) + " "
                                + mStoryModel.getStory_level());
                    	anit1StoryLevelTv.setText(Html.fromHtml(getString(R.string.str_part_level) + " "
                                + mStoryModel.getStory_level()));
                    	anit2StoryLevelTv.setText(Html.fromHtml(getString(R.string.str_part_level) + " "
                                + mStoryModel.getStory_level()));
                    } else {
                    	gotoStoryLevelupAnimation();
                    }
                    currentStoryLevel = mStoryModel.getStory_level();
                    
                    ViewUtil.setMoments(mStoryMomentsTv, mStoryModel.getEvent_amount());
                    
                    getEventList();

                } else {
                    ToastUtil.showShortToast(R.string.msg_story_not_exist);
                    finish();
                    return;
                }
            }
            // Reached for a null model and after a successful reply; the status-false path returns
            // first because the activity is finishing.
            ViewUtil.loadingView(this, View.GONE);
        }
    }
    
    /**
     * Position 1 shows the badge dialog when getBadgeLevelUP is non-empty, and a group-accept
     * toast for allowed non-owner members with acceptance 2. It then requests the detail again and
     * hides the keyboard. Position 2 drops the event with the same id from the adapter and
     * reloads.
     */
    public void onEvent(EventSelectEvent event) {
        if (event.position == 1) {
            if (!CheckUtils.isNullOrEmpty(event.event
                    .getBadgeLevelUP())) {
                popBadgeNote(event.event);
            }
            if (mStoryModel.is_allow()
                    && !UserUtil.isSelf(mStoryModel
                            .getUidstr())) {
                if (mStoryModel
                        .getGroup_accept() == 2) {
                    ToastUtil.showShortToast(R.string.msg_group_accept_success);
                }
            }
            getStoryDetail();
            Utility.inputMethodHide(this);
        } else if (event.position == 2) {
            List<EventModel> list = mEventDataAdapter
                    .getItems();
            for (EventModel ev : list) {
                if (ev.getEvent_id().equals(
                        event.event.getEvent_id())) {
                    // Returning right after removeItem ends the loop at once. mPage 1 makes the
                    // detail reply's event request start over from the first page.
                    mEventDataAdapter.removeItem(ev);
                    mPage = 1;
                    getStoryDetail();
                    return;
                }
            }
        }
    }
    
    /**
     * Applies a comment reply from any sender, since there is no context check. The commenter's
     * earlier comment on that event is removed, the new one is put first, and the row is rebound
     * only when visible.
     */
    public void onEvent(EventLikeCommentTask task) {
        if (task.action.equals("comment")) {
            EventLikeCommentModel eventlcm = task.getFirst();
            if (eventlcm != null) {
                List<EventModel> events = mEventDataAdapter.getItems();
                int amount = events.size();
                for (int i = 0; i < amount; i++) {
                    EventModel event = events.get(i);
                    if (event.getEvent_id().equals(eventlcm.getEvent_id())) {
                        List<EventLikeCommentModel> eventlcmList = event.getComment_lists();
                        for (EventLikeCommentModel eventlcm_old : eventlcmList) {
                            if (eventlcm_old.getUidstr().equals(eventlcm.getUidstr())) {
                                // The break after remove keeps the for-each from continuing over
                                // the changed list.
                                eventlcmList.remove(eventlcm_old);
                                break;
                            }
                        }
                        event.getComment_lists().add(0, eventlcm);
                        // The list position is taken as adapter index plus 2 rows ahead of the
                        // items. For example, index 3 with the first visible row at 4 is child 1.
                        int position = i + 2;
                        int first = mListView.getFirstVisiblePosition();
                        int last = mListView.getLastVisiblePosition();
                        // Off-screen rows only get the new comment in their model.
                        if (position < first || position > last) {
                            continue;
                        }
                        View view = mListView.getChildAt(position - first);
                        HomeItemView itemView = view.findViewById(R.id.home_item_view);
                        itemView.bindCommentPreview(event);
                        break;
                    }
                }
            }
        }
    }
    
    /**
     * Handles event replies. "lists" is accepted only for this activity and routed by
     * photoListType, while "detail" and "like" from any sender update matching items.
     */
    public void onEvent(final EventTask task) {
        if (task.context == this && task.action.equals("lists")) {
            if(photoListType == 0){
                List<EventModel> events = task.parseItems();
                if (events != null) {
                    // Page 1 replaces the list and, when it has events, loads the blurred header.
                    // onRefreshComplete gets the page even when it is null.
                    if (mPage == 1) {
                    	mEventDataAdapter.clear();
                    	if(events.size() > 0){
                    		setHeadBgBlur();
                    	}
                    }
                    mEventDataAdapter.addItems(events);
                }
                onRefreshComplete(events);
                
            }else if(photoListType == 1){
                List<EventModel> events = task.parseItems();
                if (events != null) {
                    if (cPage == 1) {
                        PLdataObjects.clear();
                    }
                    appendPhotoData(events);                   
                    clistview.requestLayout();
                    
                    // Paging continues while a page brings more than one event, so pages of 10, 10
                    // and 1 events send three requests and stop.
                    if (events.size() > 1) {
                        cPage++;
                        getCompletePhotoList();
                    }
                    
                }
                if (!isInitPhotList){
                    isInitPhotList =true;
                    clistview.setAdapter(cAdapter);
                }
            } else if (photoListType == 2) {
                List<EventModel> events = task.parseItems();
                if (events != null) {
                    if (sPage == 1) {
                        sPLdataObjects.clear();
                    }
                    appendSlideData(events);                    
                    // Same paging rule. The last page, with one event or none, builds the slider;
                    // a null page does neither, so the slider does not start.
                    if (events.size() > 1) {
                        sPage++;
                        getSlidePhotoList();
                    } else {
                        initSlider();
                    }                    
                }
                
            }
            
        }
        
        if (task.action.equals("detail")) {
            EventModel item = task.getFirst();
            if (item != null) {
                // Stores the fresh event through EventDao and swaps it into the adapter at the
                // same index.
                EventDao.updateEvent(item);
                List<EventModel> eventList = mEventDataAdapter.getItems();
                for (int i = 0; i < eventList.size(); i++) {
                    if (eventList.get(i).getEvent_id().equals(item.getEvent_id())) {
                        mEventDataAdapter.setItem(i, item);
                        break;
                    }
                }
                
            }
        }
        
        if (task.action.equals("like")) {
            EventModel event = task.getFirst();
            if (event != null) {
                List<EventModel> events = mEventDataAdapter.getItems();
                int amount = events.size();
                for (int i = 0; i < amount; i++) {
                    if (events.get(i).getEvent_id().equals(event.getEvent_id())) {
                        // The model is replaced in the adapter's list directly, and only a visible
                        // row is rebound, at list position index plus 2.
                        events.set(i, event);
                        int position = i + 2;
                        int first = mListView.getFirstVisiblePosition();
                        int last = mListView.getLastVisiblePosition();
                        // Only a row on screen is redrawn; an off-screen row shows the new model
                        // when it comes back.
                        if (position < first || position > last) {
                            continue;
                        }
                        View view = mListView.getChildAt(position - first);
                        HomeItemView itemView = view.findViewById(R.id.home_item_view);
                        itemView.bindLikeState(event);
                        break;
                    }
                }
            }
        }

    }
    
    /**
     * Result of the invite accept sent from the circle click. Success requests the detail again,
     * so the header reflects the new membership.
     */
    public void onEvent(final GroupTask task) {
        if (task.context == this && task.action.equals("accept_invite")) {
            BaseGroup baseGroup = task.getFirst();
            if (baseGroup != null) {
                ToastUtil.showShortToast(R.string.msg_group_invite_success);
                getStoryDetail();
            } else {
                ToastUtil.showShortToast(R.string.msg_group_invite_failed);
            }
        }
    }
    
    /**
     * Removes a photo from whichever adapter event holds it and redraws. The return ends both
     * loops right after the removal, so only the first match goes.
     */
    public void onEvent(PhotoEvent event) {
        List<EventModel> events = mEventDataAdapter.getItems();
        for (EventModel eventModel : events) {
            List<PhotoModel> photoList = eventModel.getPhoto_lists();
            if (photoList == null) {
                continue;
            }
            for (PhotoModel photoModel : photoList) {
                if (event.photo.getPhoto_id().equals(photoModel.getPhoto_id())) {
                    photoList.remove(photoModel);
                    mEventDataAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }
    
    /**
     * Replaces a liked photo's model in place without notifying the adapter; rows show it when
     * they are next bound.
     */
    public void onEvent(PhotoTask task) {
        PhotoModel photoModel = task.getFirst();
        if (photoModel == null) {
            return;
        }
        if (task.action.equals("like")) {
            List<EventModel> eventList = mEventDataAdapter.getItems();
            for (int i = 0; i < eventList.size(); i++) {
                List<PhotoModel> photoList = eventList.get(i).getPhoto_lists();
                if (photoList == null) {
                    continue;
                }
                for (int j = 0; j < photoList.size(); j++) {
                    if (photoList.get(j).getPhoto_id().equals(photoModel.getPhoto_id())) {
                        photoList.set(j, photoModel);
                        return;
                    }
                }
            }
        }
        
    }
    
    /**
     * Adds one to the matching photo's comment count without triggering a redraw.
     */
    public void onEvent(PhotoLikeCommentTask task) {
        if (task.action.equals("comment")) {
            PhotoLikeCommentModel eventlcm = task.getFirst();
            if (eventlcm == null) {
                return;
            }
            List<EventModel> eventList = mEventDataAdapter.getItems();
            for (int i = 0; i < eventList.size(); i++) {
                List<PhotoModel> photoList = eventList.get(i).getPhoto_lists();
                if (photoList == null) {
                    continue;
                }
                for (int j = 0; j < photoList.size(); j++) {
                    PhotoModel photoModel = photoList.get(j);
                    if (photoModel.getPhoto_id().equals(eventlcm.getPhoto_id())) {
                        photoModel.setComment_amount(photoModel.getComment_amount() + 1);
                        return;
                    }
                }
            }
        }
        
    }
    
    @Override
    protected void setContentView() {
        setContentView(R.layout.fragment_refresh_listview);
    }

    /**
     * Base of the animation fragments below. Each takes its activity on attach too, so the system
     * can re-create it through its no-argument constructor.
     */
    public abstract static class AnimationFragment extends Fragment
    {
    	/**
    	 * Set by the one-argument constructors when the activity adds the fragment, and again in
    	 * onAttach. Every subclass's onCreateView reads and writes the activity's package fields
    	 * through it.
    	 */
    	StoryDetailActivity activity;

    	@Override
    	public void onAttach(Activity a)
    	{
    		super.onAttach(a);
    		activity = (StoryDetailActivity) a;
    	}
    }

    /**
     * Plain copy of the header layout with no data or listeners, left in the flipper after each
     * animation.
     */
    public static class BackFragment extends AnimationFragment
    {
    	public BackFragment()
    	{
    	}
    	
    	public BackFragment(StoryDetailActivity a)
    	{
    		activity = a;
    	}

    	@Override
    	public View onCreateView(LayoutInflater inflater, ViewGroup container,
    			Bundle savedInstanceState) {
    		ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_back_story,
    				null);
    		
    		return root;
    	}
    }

    /**
     * Full-view fireworks. The view is stored on the activity so closeCompteteAnimation can stop
     * and hide it, and a tap on it closes the completion screen.
     */
    public static class FireworkFragment extends AnimationFragment
    {
    	public FireworkFragment()
    	{
    	}
    	public FireworkFragment(StoryDetailActivity a)
    	{
    		activity = a;
    	}

    	@Override
    	public View onCreateView(LayoutInflater inflater, ViewGroup container,
    			Bundle savedInstanceState) {
    		activity.firework = new fireworksView(activity);
    		activity.firework.setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				activity.closeCompteteAnimation();
    			}
    		});
    		return activity.firework;
    	}

    }

    /**
     * Copy of the header that runs the circle's completion animation and scrolls the state text
     * with the tap hint appended. StoryDetailScrollRunnable starts 20 ms after the view is built.
     */
    public static class FrontFragment extends AnimationFragment {
    	public FrontFragment()
    	{
    	}
    	
    	public FrontFragment(StoryDetailActivity a)
    	{
    		activity = a;
    	}
    	@Override
    	public View onCreateView(LayoutInflater inflater, ViewGroup container,
    			Bundle savedInstanceState) {
    		LinearLayout inflatedView = new LinearLayout(activity);
    		ViewGroup root = (ViewGroup) inflater.inflate(
    				R.layout.fragment_back_story, null);
    		CircleProgressAnimationView circlePAV = ButterKnife.findById(root,
    				R.id.circle_progressbar);
    		activity. storyStateScrollText = ButterKnife.findById(root, R.id.mss_tv);
    		activity.mssTvScroller = ButterKnife.findById(root, R.id.mss_tv_scroller);
    		TextView mStoryMomentsTv = ButterKnife.findById(root,
    				R.id.story_moments_tv);
    		TextView mStoryLevelTv = ButterKnife.findById(root, R.id.story_level_tv);
    		FontUtil.changeFonts(root, activity);
    		circlePAV.setInnerCircle(true);

    		// Scroll window width: with TextSize16 at 40 px it is 240 px.
    		activity. dim_dp120 = getResources()
    				.getDimensionPixelSize(R.dimen.TextSize16) * 6;

    		circlePAV.completeAnimtionStart();

    		int tempEndY = activity.getWindow()
    				.findViewById(android.R.id.content).getHeight() / 2;

    		// Shifts the copy by the tag height plus half the header height minus half the content
    		// height. For example, 100 + 400 - 800 gives y -300.
    		root.setY(activity.mTagLayout.getHeight()
    				+ (activity.headView.getHeight()) / 2 - tempEndY);
    		activity.storyStateScrollText.setText(activity.mStoryStateTv.getText()
    				.toString());
    		mStoryMomentsTv.setText(activity.mStoryMomentsTv.getText().toString());
    		mStoryLevelTv.setText(activity.mStoryLevelTv.getText().toString());

    		activity.storyStateScrollText.setText(activity.storyStateScrollText
    				.getText() + "      " + getString(R.string.text_story_frontTap));
    		// Centres the old state width in the scroll window: a 240 px window and 100 px state
    		// text start the text at x 70.
    		activity.storyStateScrollOffsetX = (activity. dim_dp120 - activity.mStoryStateTv
    				.getWidth()) / 2;
    		activity.mssTvScroller.getChildAt(0).setX(activity.storyStateScrollOffsetX);
    		activity.handler_scroll.postDelayed(activity.runnable_scroll, 20);
    		return root;
    	}

    }

    /**
     * Level-up overlay. It hides the header's own texts and places a header copy as FrontFragment
     * does, with the header's layout params and height. It then plays the circle's level
     * animation.
     */
    public static class LevelUPFragment extends AnimationFragment {

    	public LevelUPFragment()
    	{
    	}
    	
    	public LevelUPFragment(StoryDetailActivity a)
    	{
    		activity = a;
    	}
    	@Override
    	public View onCreateView(LayoutInflater inflater, ViewGroup container,
    			Bundle savedInstanceState) {

    		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
    				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    		layoutParams.gravity = Gravity.TOP | Gravity.LEFT;

    		activity.levelUpView = (ViewGroup) LayoutInflater.from(activity).inflate(
    				R.layout.fragment_back_story, null);
    		// An empty click listener makes the overlay clickable, so it takes taps instead of the
    		// views under it.
    		activity.levelUpView.setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View v) {

    			}
    		});
    		activity.levelUpProgressView = ButterKnife.findById(activity.levelUpView,
    				R.id.circle_progressbar);
    		TextView mStoryStateTv = ButterKnife.findById(activity.levelUpView,
    				R.id.story_state_tv);
    		TextView mStoryMomentsTv = ButterKnife.findById(activity.levelUpView,
    				R.id.story_moments_tv);
    		TextView mStoryLevelTv = ButterKnife.findById(activity.levelUpView,
    				R.id.story_level_tv);
    		activity.levelUpBgImg = ButterKnife.findById(activity.levelUpView,
    				R.id.story_head_bg_image);
    		activity.mStoryStateTv.setVisibility(View.GONE);
    		activity.mStoryMomentsTv.setVisibility(View.GONE);
    		activity.mStoryLevelTv.setVisibility(View.GONE);
    		activity.anit1StoryLevelTv.setVisibility(View.GONE);
    		activity.anit2StoryLevelTv.setVisibility(View.GONE);
    		
    		FontUtil.changeFonts(activity.levelUpView, activity);

    		int tempEndY = activity.getWindow()
    				.findViewById(android.R.id.content).getHeight() / 2;

    		activity.levelUpView.setY(activity.mTagLayout.getHeight()
    				+ (activity.headView.getHeight()) / 2 - tempEndY);

    		int tempEndY2 = activity.headView.getHeight();

    		activity.levelUpView.setLayoutParams(activity.headView.getLayoutParams());

    		activity.levelUpView.setMinimumHeight(activity.headView.getHeight());

    		activity.levelUpProgressView.levelAnimationStart();
    		// The level text starts 3.5 times TextSize16 down. When the circle animation ends, the
    		// header's own level text is shown there and the draw runnable starts after 20 ms.
    		activity.animationNY = (float) (getResources()
    				.getDimensionPixelSize(R.dimen.TextSize16) * 3.5);
    		activity.animationType = 0;

    		activity.levelUpProgressView.callback = new OnAnimationListener() {
    			@Override
    			public void didAnimationEnd() {
    				activity.animationProgress = 0;
    				activity.mStoryLevelTv.setY(activity.animationNY);
    				activity.mStoryLevelTv.setVisibility(View.VISIBLE);
    				activity.handler_draw.postDelayed(activity.runnable_draw, 20);
    			}
    		};

    		return activity.levelUpView;
    	}

    }

    /**
     * Thank-you screen shown when the slider ends. It shows the back view and its texts, is placed
     * as FrontFragment is, and gives its circle the back-view touch handler, which opens the photo
     * list or story creation.
     */
    public static class ThFragment extends AnimationFragment
    {
    	public ThFragment()
    	{
    	}
    	
    	public ThFragment(StoryDetailActivity a)
    	{
    		activity = a;
    	}
    	
    	@Override
    	public View onCreateView(LayoutInflater inflater, ViewGroup container,
    			Bundle savedInstanceState) 
    	{
    		ViewGroup root = (ViewGroup) inflater.inflate(
    				R.layout.fragment_back_story,
    				null);
    		CircleProgressAnimationBackView anibackView = ButterKnife.findById(root, R.id.animation_back_view);
    		TextView back_tv = ButterKnife.findById(root, R.id.back_tv);
    		TextView scrollText = ButterKnife.findById(root, R.id.scroll_tv);

    		int tempEndY = activity.getWindow().
    				findViewById(android.R.id.content).getHeight() / 2;

    		root.setY(activity.mTagLayout.getHeight()
    				+ (activity.headView.getHeight()) / 2 - tempEndY);

    		anibackView .setVisibility(View.VISIBLE);
    		back_tv.    setVisibility(View.VISIBLE);
    		scrollText .setVisibility(View.VISIBLE);
    		back_tv.setText(getString(R.string.text_story_frontThx));
    		scrollText.setText(getString(R.string.text_story_frontTapBack));
            root.findViewById(R.id.story_circle_layout).setOnTouchListener(activity.mOnBackViewTouch);
    		return root;
    	}

    }
}
