/*
 * Lists users that match a search keyword, shows suggested users while the keyword is empty, and
 * keeps the follow state of listed users in step with follow actions. Requests go through
 * UserRequest.listUsers, and replies arrive as UserListTask events on the EventBus, which the
 * fragment joins in onCreate and leaves in onDestroy. onEvent routes "lists" replies by request
 * type to either the paged search path or the suggestion path. It handles "follow" replies
 * separately, against whatever users the adapter holds. setFilter switches between the modes, with
 * mPage and mFilter shared by loadData, onEvent and setData.
 */
package com.lantator.influencer.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lantator.influencer.R;
import com.lantator.influencer.adapters.UserListAdapter;
import com.lantator.influencer.api.UserRequest;
import com.lantator.influencer.base.BaseListFragment;
import com.lantator.influencer.event.UserListTask;
import com.lantator.influencer.model.BaseUser;
import com.lantator.influencer.model.UserModel;
import com.lantator.influencer.model.request.RequestUser;
import com.lantator.influencer.ui.UserListActivity;
import com.lantator.influencer.utils.FontUtil;
import com.lantator.influencer.utils.ToastUtil;
import com.lantator.influencer.utils.ViewUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SearchUserResultFragment extends BaseListFragment {
    /**
     * mUserList gathers every search page added since the last clear. mRecommendList keeps
     * suggested users so that clearing the keyword can show them without a new request.
     */
    private ArrayList<BaseUser> mUserList,mRecommendList;
    private UserListAdapter userListAdapter;
    private String mFilter;

    @InjectView(R.id.not_found_result_text_view)
    TextView notFoundTv;

    @Override
    protected View getLayoutResource() {
        return inflater.inflate(R.layout.search_result_layout, container, false);
    }

    @Override
    public void initializeData() {
        super.initializeData();
        mUserList = new ArrayList<BaseUser>();
        mRecommendList = new ArrayList<BaseUser>();
        userListAdapter = new UserListAdapter(context, R.layout.item_common_follow, UserListActivity.USER_LIST_TYPE.SEARCH);
        mListView.setAdapter(userListAdapter);
        // The adapter has to exist before suggestions are requested, because their reply is added
        // to it in onEvent.
        getRecommentList();
        mPTRListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    @Override
    public void initializeViews() {
        super.initializeViews();
        FontUtil.changeFonts(container, context);
        FontUtil.setEngFont(notFoundTv);
    }

    private void getRecommentList() {
        RequestUser param = new RequestUser();
        param.setType("social_suggest");
        UserRequest.listUsers(context, param);
    }

    /**
     * Searches only when a keyword is set and asks for page mPage. onEvent hides the loading view
     * when the reply comes back.
     */
    @Override
    public void loadData() {
        if (!TextUtils.isEmpty(mFilter)) {
            ViewUtil.loadingView(rootview, View.VISIBLE);
            RequestUser param = new RequestUser();
            param.setType("search_global");
            param.setFilter(mFilter);
            param.setPage(mPage);
            UserRequest.listUsers(context, param);
        }
    }

    @Override
    public void reloadData() {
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

    public void onEvent(UserListTask task) {
        // Only list replies for this fragment's own context are handled in this branch. Follow
        // replies are handled below, whatever their context.
        if (context == task.context && task.action.equals("lists")) {
            List<UserModel> values = task.parseItems();
            RequestUser param = (RequestUser) task.getRequestParam().getRequestAsk();
            // The refresh indicator is stopped for every list reply, whether it holds suggestions
            // or search results.
            mPTRListView.onRefreshComplete();
            ViewUtil.loadingView(rootview, View.GONE);
            if (param.getType() == "search_global") {
                if (values != null) {
                    // An empty first page shows the not-found text. An empty later page keeps the
                    // list and shows a toast. In both cases pulling for more is turned off.
                    if (values.size() == 0) {
                        if (mPage == 1) {
                            clear();
                            notFoundTv.setText(getResources().getString(R.string.not_found_user));
                            notFoundTv.setVisibility(View.VISIBLE);
                        } else {
                            ToastUtil.showShortToast(R.string.no_more);
                        }
                        mPTRListView.setMode(PullToRefreshBase.Mode.DISABLED);
                    } else {
                        notFoundTv.setVisibility(View.GONE);
                        setData(values);
                        onRefreshComplete(values);
                    }
                } else
                    onRefreshComplete(null);
            } else {
                if (values != null) {
                    // Suggested users are copied into BaseUser form and appended to
                    // mRecommendList, so repeated suggestion replies add up rather than replace
                    // each other.
                    List<BaseUser> tmplist = new ArrayList<BaseUser>();
                    for (UserModel value : values)
                        tmplist.add(value);
                    mRecommendList.addAll(tmplist);
                    // A reply that lands after a keyword was typed is only kept, so it does not
                    // mix into the search results or stop their paging.
                    if (TextUtils.isEmpty(mFilter)) {
                        userListAdapter.addItems(mRecommendList);
                        mPTRListView.setMode(PullToRefreshBase.Mode.DISABLED);
                    }
                }
            }
        }

        // Update the follow state of the matching user in the list
        if (task.action.equals("follow")) {
            UserModel model = task.getFirst();
            if (model != null) {
                // Only the first user with a matching uid string is updated, and the list is
                // redrawn once before the loop stops.
                for (BaseUser user : userListAdapter.getItems()) {
                    if (model.getUidstr().equals(user.getUidstr())) {
                        user.setIs_follow(model.isIs_follow());
                        userListAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        }
    }

    /**
     * Resets paging and empties both the adapter and mUserList. mRecommendList is kept for the
     * next empty keyword.
     */
    public void clear() {
        mPage = 1;
        userListAdapter.setKeyword("");
        userListAdapter.clear();
        mUserList.clear();
        mPTRListView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    /**
     * With no keyword, a search reply only clears the list. Otherwise the models are copied into
     * BaseUser form, page 1 replaces the list and later pages append: page 2 adds its users after
     * page 1's, in both the adapter and mUserList.
     */
    public void setData(List<UserModel> data) {
        if (TextUtils.isEmpty(mFilter)) {
            clear();
        } else {
            List<BaseUser> tmplist = new ArrayList<BaseUser>();
            for (UserModel value : data)
                tmplist.add(value);

            if (mPage == 1) {
                clear();
            }
            userListAdapter.setKeyword(mFilter);
            userListAdapter.addItems(tmplist);

            mUserList.addAll(tmplist);
            mPTRListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        }
    }

    /**
     * An empty keyword hides the not-found text and restores the cached suggestions, or requests
     * them if none are cached. A non-empty keyword restarts the search from page 1.
     */
    public void setFilter(String filter) {
        mFilter = filter;
        if (TextUtils.isEmpty(mFilter)) {
            clear();
            notFoundTv.setVisibility(View.GONE);
            if(mRecommendList!=null && mRecommendList.size()>0) {
                userListAdapter.addItems(mRecommendList);
            }else
                getRecommentList();
            mPTRListView.setMode(PullToRefreshBase.Mode.DISABLED);
        } else {
            mPage = 1;
            loadData();
        }
    }
}
