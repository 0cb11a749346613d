/*
 * Row view for a user list that shows an avatar, the full name and the first plus last name, with
 * an action area whose content depends on the list type. In invite lists the action is an invite
 * or invited label, and tapping the row flips the user's invite flag and posts a UserSelectEvent
 * on EventBus. In other lists the action is a follow button that sends a follow or unfollow
 * request, and tapping the row opens the profile. Child views are looked up in onFinishInflate, so
 * the view has to come from XML inflation before setData is called.
 */
package com.lantator.influencer.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lantator.influencer.R;
import com.lantator.influencer.api.UserRequest;
import com.lantator.influencer.event.UserSelectEvent;
import com.lantator.influencer.model.BaseUser;
import com.lantator.influencer.ui.UserListActivity;
import com.lantator.influencer.utils.ActivityUtils;
import com.lantator.influencer.utils.FontUtil;
import com.lantator.influencer.utils.ImageDisplayUtil;
import com.lantator.influencer.utils.UserUtil;
import com.lantator.influencer.utils.ViewUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import butterknife.internal.DebouncingOnClickListener;
import de.greenrobot.event.EventBus;

public class UserListItemView extends LinearLayout implements View.OnClickListener {

    private ImageView avatarView;

    private TextView nameView;

    private TextView subNameView;

    private View itemLayout;

    private Button followButton;

    private TextView inviteText;

    private LinearLayout actionContainer;

    /**
     * When non-empty, setData hands both name lines to the search highlighter; it has to be set
     * before setData to apply to that bind.
     */
    public String searchKeyword;

    /**
     * Sent with each follow request along with the user id.
     */
    private int position;

    private BaseUser user;

    /**
     * Read by onClick to choose between toggling the invite flag and opening the profile.
     */
    private UserListActivity.USER_LIST_TYPE listType;

    public UserListItemView(Context context) {

        this(context, null);
    }

    /**
     * Does no setup, since the XML children are not there yet; they are wired in onFinishInflate.
     */
    public UserListItemView(Context context, AttributeSet attrs, int defStyleAttr) {

        super(context, attrs, defStyleAttr);

    }

    public UserListItemView(Context context, AttributeSet attrs) {

        this(context, attrs, 0);

    }

    private void initViews() {

        avatarView = findViewById(R.id.item_user_img);
        nameView = findViewById(R.id.item_user_name);
        subNameView = findViewById(R.id.item_sub_name);
        actionContainer = findViewById(R.id.action_container);


        // The whole row handles taps through onClick, while avatar and name get their own
        // debounced listeners that open the profile even in invite lists.
        setOnClickListener(this);

        avatarView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                openProfile();
            }
        });

        nameView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                openProfile();
            }
        });
    }

    private void initFollowView() {

        // A new action view is inflated on every setData and replaces the previous one in
        // actionContainer.
        itemLayout = LayoutInflater.from(getContext()).inflate(R.layout.following_item_btn, null);
        followButton = itemLayout.findViewById(R.id.follow_btn);

        // Hides the follow action when the row shows the logged-in user.
        if (user.getUidstr().equals(UserUtil.getUidStr())) {
            itemLayout.setVisibility(GONE);
        } else {

            itemLayout.setVisibility(VISIBLE);
        }

        bindFollowButton();
    }

    private void initInviteView() {

        itemLayout = LayoutInflater.from(getContext()).inflate(R.layout.following_item_text, null);
        inviteText = itemLayout.findViewById(R.id.follow_text);

        FontUtil.setEngFont(inviteText);

        // The selected state follows the invite flag, so drawables that depend on state reflect
        // it, and the label switches between the invited and invite strings.
        itemLayout.setSelected(user.isIs_invite());

        if (user.isIs_invite()) {
            inviteText.setText(R.string.invited);
        } else {
            inviteText.setText(R.string.invite);
        }

    }

    private void bindFollowButton() {

        // The button is hidden once following, so a tap from here only reaches the follow branch;
        // the listener is attached either way.
        if (user.isIs_follow()) {
            followButton.setVisibility(GONE);
        } else {
            followButton.setVisibility(VISIBLE);
            followButton.setBackgroundResource(R.drawable.bg_follow);
        }

        followButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {

                toggleFollow();
            }
        });

    }

    /**
     * Sends "del" to unfollow and an empty action to follow; is_follow is not changed here, so the
     * button only changes when setData runs again with new data.
     */
    final void toggleFollow() {

        //取消关注
        if (user.isIs_follow()) {

            UserRequest.followUser(getContext(), user.getUidstr(), "other", "del", position);
        } else {
            //关注
            UserRequest.followUser(getContext(), user.getUidstr(), "other", "", position);
        }
    }

    /**
     * Flips the flag on the user object given to setData and posts it; the label on screen is not
     * redrawn here.
     */
    private void toggleInvite() {
        user.setIs_invite(!user.isIs_invite());
        EventBus.getDefault().post(new UserSelectEvent(user));
    }

    final void openProfile() {
        ActivityUtils.startUserProfile(getContext(), user);
    }

    @Override
    public void onClick(View v) {

        if (listType == UserListActivity.USER_LIST_TYPE.INVITE_FRIEND) {

            toggleInvite();
        } else {
            openProfile();
        }

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Views must be found before fonts are applied, and setData relies on the views found
        // here.
        initViews();

        FontUtil.changeFonts(this, getContext());

        FontUtil.setEngBoldFont(nameView);
    }

    public void setData(BaseUser user, int position, UserListActivity.USER_LIST_TYPE type) {

        // The avatar is reloaded only when the image URL differs from the user this recycled row
        // last showed; the first bind always loads it.
        boolean loadImage = true;

        if (this.user != null) {

            if (this.user.getUser_headimg().equals(user.getUser_headimg())) {
                loadImage = false;
            } else {
                loadImage = true;
            }

        }

        this.position = position;
        this.user = user;
        this.listType = type;

        if (type == UserListActivity.USER_LIST_TYPE.INVITE_FRIEND) {

            initInviteView();
        } else {
            initFollowView();
        }

        // Shown when either part is non-empty; the parts are joined with no separator, so "Ann"
        // and "Lee" show as "AnnLee".
        if (!TextUtils.isEmpty(this.user.getFirst_name())
                || !TextUtils.isEmpty(this.user.getLast_name())) {
            subNameView.setVisibility(VISIBLE);
            subNameView.setText(this.user.getFirst_name() + this.user.getLast_name());
        } else {

            subNameView.setVisibility(GONE);
        }

        // With a keyword, both views, their source texts and the black and purple colors go to
        // ViewUtil.searchHighLight; without one, only the full name is set, in gray.
        if (!TextUtils.isEmpty(searchKeyword)) {
            ViewUtil.HighLightBean highLightBean = new ViewUtil.HighLightBean();
            highLightBean.searchText = searchKeyword;
            highLightBean.tv = new TextView[]{nameView, subNameView};
            highLightBean.source = new String[]{this.user.getFullname(), this.user.getFirst_name() + this.user.getLast_name()};
            highLightBean.normalColor = R.color.text_black;
            highLightBean.selectedColor = R.color.purple;

            ViewUtil.searchHighLight(highLightBean);

        } else {
            nameView.setText(this.user.getFullname());
            nameView.setTextColor(getResources().getColor(R.color.tint_gray));
        }

        if (loadImage) {

            ImageLoader.getInstance().displayImage(this.user.getUser_headimg(), avatarView,
                    ImageDisplayUtil.getDisplayOption());
        }

        // Clears the old action view before adding the new one, so a recycled row never holds two.
        actionContainer.removeAllViews();

        // Explicit params are needed because the action view was inflated without a parent, which
        // drops its XML layout params.
        LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        itemLayout.setLayoutParams(layoutParams);

        actionContainer.addView(itemLayout);

    }
}
