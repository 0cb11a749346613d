/*
 * Shows one tab of a paged, pull-to-refresh user list, with the tab name taken from the "data"
 * argument. initializeData reads the tab, runs the base setup and asks for the current page, and
 * loadData asks again for later pages. Results come back asynchronously as UserListTask events on
 * the default EventBus, which this fragment subscribes to between onCreate and onDestroy. onEvent
 * accepts only events from this fragment's context: "lists" results for this tab go to
 * handleUserList, and "follow" results update one user's follow flag through setUserFollow.
 * mUserList and the adapter's items are filled and cleared together.
 */
package com.lantator.influencer.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lantator.influencer.R;
import com.lantator.influencer.adapters.UserListAdapter;
import com.lantator.influencer.base.BaseListFragment;
import com.lantator.influencer.api.UserRequest;
import com.lantator.influencer.event.SocialAction;
import com.lantator.influencer.event.UserListTask;
import com.lantator.influencer.model.BaseUser;
import com.lantator.influencer.model.UserModel;
import com.lantator.influencer.ui.UserListActivity;
import com.lantator.influencer.utils.SocialUtil;
import com.lantator.influencer.utils.Trace;
import com.lantator.influencer.utils.UIWidgetUtil;
import com.lantator.influencer.utils.ViewUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class FindFriendFragment extends BaseListFragment {

    /**
     * Holds every user loaded so far, in load order; emptied only when page 1 comes back with
     * data.
     */
    private List<BaseUser> mUserList;
    private UserListAdapter userListAdapter;


    public static final String TAG = FindFriendFragment.class.getSimpleName();
    /**
     * Tab name from the "data" argument; it is sent as the list type and later matched against an
     * event's sort to pick this tab's results.
     */
    private String navItem;
    private boolean initData;

    /**
     * Builds a new List<BaseUser> because a List<UserModel> cannot be passed where List<BaseUser>
     * is expected; the user objects themselves are shared, not copied.
     */
    private List<BaseUser> changeData(List<? extends BaseUser> properties) {
        List<BaseUser> users = new ArrayList<BaseUser>();
        for (BaseUser property : properties) {
            users.add(property);
        }
        return users;
    }

    /**
     * Requests the current page (mPage) for this tab. The suggested-users tab uses "suggest" and
     * every other tab uses "find_friends". A null navItem is treated as a non-suggested tab.
     */
    private void getData() {
        Trace.d(TAG + " getData navItem:" + navItem + ",mPageIndex:"+mPage);
        // Calling equals on the resource string means a null navItem does not throw and takes the
        // "find_friends" branch.
        if (getString(R.string.suggestedUser).equals(navItem)) {
            UserRequest.getUserListByType(context, navItem, "suggest", mPage);
        } else {
            UserRequest.getUserListByType(context, navItem, "find_friends", mPage);
        }
    }


    /**
     * Arguments are attached only when extra is non-null; without them navItem stays null.
     */
    public static FindFriendFragment getInstance(Bundle extra) {
        FindFriendFragment fragment = new FindFriendFragment();
        if (extra != null) {
            fragment.setArguments(extra);
        }
        return fragment;
    }

    /**
     * 处理有关用户列表的
     *
     * @param userModels
     */
    private void handleUserList(List<BaseUser> userModels) {
        // On page 1 with results, earlier items are dropped and pulling from both ends is enabled.
        // If page 1 is empty, the old items stay. For example, page 1 with 20 users clears the
        // list, adds 20 and sets BOTH; a later page with 0 users ends the refresh and returns to
        // PULL_FROM_START, so pulling up to load more stops.
        if (mPage == 1) {
            if (userModels.size() > 0) {
                mUserList.clear();
                userListAdapter.getItems().clear();
            }
            if (userModels.size() > 0)
                mPTRListView.setMode(PullToRefreshBase.Mode.BOTH);
        } else {
            if (userModels.size() == 0) {
                mPTRListView.onRefreshComplete();
                mPTRListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
            }
        }

        if (userModels.size() > 0) {
            mUserList.addAll(userModels);
            userListAdapter.addItems(userModels);
        }
        UIWidgetUtil.hideIfeLoadingBar(context);
    }

    private void setUserFollow(BaseUser user) {
        // Updates only the first adapter item whose uid matches, posts the follow change for other
        // screens and redraws the list.
        for (BaseUser userModel : userListAdapter.getItems()) {
            if (userModel.getUidstr().equals(user.getUidstr())) {
                userModel.setIs_follow(user.isIs_follow());
                SocialUtil.postFollowEvent(SocialAction.FOLLOWING, context,user.getUidstr(),user.isIs_follow());
                userListAdapter.notifyDataSetChanged();
                break;
            }
        }
    }


    public FindFriendFragment() {
        // Required empty public constructor
    }

    @Override
    protected View getLayoutResource() {
        return inflater.inflate(R.layout.fragment_find_friend, container, false);
    }

    @Override
    public void initializeData() {
        mUserList = new ArrayList<>();
        if (getArguments() != null) {
            navItem = getArguments().getString("data");
        }
        initData = false;
        Trace.d(TAG + " initializeData : navItem" + navItem);
        super.initializeData();
        getData();
    }

    @Override
    public void initializeViews() {
        super.initializeViews();
        // The adapter must exist before any "lists" event arrives, because handleUserList writes
        // into it.
        userListAdapter = new UserListAdapter(getActivity(), R.layout.item_find_friend, UserListActivity.USER_LIST_TYPE.FIND_FRIEND);
        mListView.setAdapter(userListAdapter);
        // Only pull-down is allowed at first; pull-up is enabled once page 1 returns users.
        mPTRListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        ViewUtil.loadingView(rootview,View.VISIBLE);
    }

    @Override
    public void reloadData() {

    }

    @Override
    public void loadData() {
        getData();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(UserListTask userEvent) {
        // The loading view is hidden for both list and follow results, even those from another
        // context.
        if (userEvent.action.equals("lists") || userEvent.action.equals("follow")) {
            Trace.d(TAG + " userEvent: from:" + userEvent.sort + ",curNavItem:" + navItem);
            ViewUtil.loadingView(rootview,View.GONE);
            // Reference comparison, so only results from requests made with this same context are
            // handled.
            if (userEvent.context == context) {
                List<UserModel> userModels = userEvent.parseItems();
                if (userModels != null && userEvent.response.getError_code().equals("0")) {
                    List<BaseUser> baseUsers = changeData(userModels);
                    if (userEvent.action.equals("follow")) {
                        if(userModels.size()>0){
                            setUserFollow(userModels.get(0));
                        }
                    } else {
                        // Other tabs may share this context, so a list whose sort is not this
                        // tab's navItem is skipped, but the refresh spinner is still stopped.
                        if (TextUtils.equals(userEvent.sort, navItem)) {
                            handleUserList(baseUsers);
                        }
                        onRefreshComplete(userModels);
                    }
                } else if (userEvent.action.equals("lists")) {
                    onRefreshComplete(userModels);
                }
            }
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Trace.d(TAG + " setUserVisibleHint isVisibleToUser:" + isVisibleToUser + ",initData:" + initData);
        if (TextUtils.isEmpty(navItem)) return;
    }
}
