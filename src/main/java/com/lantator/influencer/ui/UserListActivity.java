/*
 * Shows a paged, pull-to-refresh list of users whose kind (followings, followers, friend search,
 * invite picker, group members, photo or event likers) comes from the "type" intent extra.
 * initializeData reads the extras and builds the adapter, then loadData sends page 1 to initData
 * and later pages to loadMore, which start requests. Results come back as EventBus events, and the
 * onEvent overloads pass them to setListData. setListData fills both the adapter and mUserList,
 * and the local search filters and restores from mUserList. In invite mode, mInviteList collects
 * the chosen users for the group-name screen.
 */
package com.lantator.influencer.ui;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.lantator.influencer.R;
import com.lantator.influencer.adapters.UserListAdapter;
import com.lantator.influencer.api.EventRequest;
import com.lantator.influencer.api.GroupRequest;
import com.lantator.influencer.api.PhotoRequest;
import com.lantator.influencer.api.UserRequest;
import com.lantator.influencer.base.BaseListFragmentActivity;
import com.lantator.influencer.database.UserFollowDao;
import com.lantator.influencer.event.EventLikeCommentTask;
import com.lantator.influencer.event.FinishEvent;
import com.lantator.influencer.event.GroupTask;
import com.lantator.influencer.event.NullContextTask;
import com.lantator.influencer.event.PhotoLikeCommentTask;
import com.lantator.influencer.event.SocialAction;
import com.lantator.influencer.event.UserListTask;
import com.lantator.influencer.event.UserSelectEvent;
import com.lantator.influencer.layout.DensityUtil;
import com.lantator.influencer.model.BaseUser;
import com.lantator.influencer.model.UserModel;
import com.lantator.influencer.model.request.RequestEvent;
import com.lantator.influencer.model.request.RequestPhoto;
import com.lantator.influencer.utils.ActivityUtils;
import com.lantator.influencer.utils.SocialUtil;
import com.lantator.influencer.utils.ToastUtil;
import com.lantator.influencer.utils.UserUtil;
import com.lantator.influencer.utils.Utility;
import com.lantator.influencer.utils.ViewUtil;
import com.lantator.influencer.widget.IfeTopNavigation;
import com.lantator.influencer.widget.SearchItemView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * 我的关注用户列表， 我的关注人列表 用户关注我的人列表， 查找好友列表
 * 
 */
public class UserListActivity extends BaseListFragmentActivity {

	/**
	 * Depending on listType, this is a user, group, photo or event id. It is also compared with
	 * the current uid to decide whether the following list is read locally.
	 */
	private String id;
	/**
	 * Taken from the "data" extra. It is used as the title and group name for GROUP_USER_LIST;
	 * when it is empty, onEvent(GroupTask) builds the name from the members.
	 */
	private String topName;
	/**
	 * 差找好友、关注列表 、 关注我的人列表
	 */
	private USER_LIST_TYPE listType;
	@InjectView(R.id.search_view)
	SearchItemView mSearchLayout;
	UserListAdapter userListAdapter;
	/**
	 * mUserList holds every loaded user in load order, including users passed in "data_list".
	 * mInviteList holds the users chosen in INVITE_FRIEND mode.
	 */
	ArrayList<BaseUser> mUserList, mInviteList;
	/**
	 * Inflated once in initializeViews and reused as the empty view for FOLLOWING and
	 * INVITE_FRIEND.
	 */
	private View folloingEmptyView;
	@InjectView(R.id.cell_circle_title)
	TextView mGroupNameTv;
	/**
	 * Like count from the "count" extra, shown in the header for PHOTO_LIKE and EVENT_LIKE.
	 */
	private int total;

	public static enum USER_LIST_TYPE {
		/**
		 * find_friend 查找好友 following 我的关注 follower 关注我的人
		 */
		FIND_FRIEND, FOLLOWING, FOLLOWER, INVITE_FRIEND, GROUP_USER_LIST, SEARCH, PHOTO_LIKE, EVENT_LIKE
	}

	/**
	 * In INVITE_FRIEND mode, each incoming user whose uid matches an entry in mUserList is flagged
	 * invited, and that entry is added to mInviteList. On page 1 setListData calls this before
	 * clearing mUserList, so users passed in "data_list" can still be matched. Example: mUserList
	 * holds uids A and B, and the page holds A and C, so A is flagged and added.
	 */
	private List<BaseUser> changeData(List<? extends BaseUser> list) {
		List<BaseUser> users = new ArrayList<BaseUser>();
		for (BaseUser user : list) {
			users.add(user);
			if (listType == USER_LIST_TYPE.INVITE_FRIEND) {
				for (BaseUser u : mUserList) {
					if (user.getUidstr().equals(u.getUidstr())) {
						user.setIs_invite(true);
						mInviteList.add(u);
						break;
					}
				}
			}
		}
		return users;
	}

	/**
	 * 获得我关注的人列表
	 */
	private void getFollowingData() {
		// The current user's own followings come from the local DAO as one unpaged list, so
		// pulling is disabled. Other users' followings are fetched page by page, and the reply
		// arrives through onEvent(UserListTask).
		if (id.equals(UserUtil.getUidStr())) {
			setListData(UserFollowDao.queryFollowing(this));
			ViewUtil.loadingView(UserListActivity.this, View.GONE);
			mPTRListView.setMode(Mode.DISABLED);
		} else {
			UserRequest.getUserListByFilter(this, id, "following", mPage,
					null, null);
		}
	}

	/**
	 * Rolls the page counter back so the next pull retries the failed page (a failed page 3 leaves
	 * mPage at 2); mPage is never lowered below 1. Both pull directions are enabled again.
	 */
	private void handleDataError(Exception e) {
		e.printStackTrace();
		if (mPage > 1) {
			mPage--;
		}
		mPTRListView.onRefreshComplete();
		mPTRListView.setMode(Mode.BOTH);
	}

	/**
	 * 空数据状态修改
	 */
	private void handleEmptyData() {
		// Acts only when the first page left the adapter empty. Other types allow only pull-down
		// refresh and show a text: no_results for FIND_FRIEND, no_follower for FOLLOWER, and 0 for
		// the rest.
		if (mPage == 1 && userListAdapter.getItems().size() == 0) {
			if (listType == USER_LIST_TYPE.FOLLOWING) {
				ViewUtil.setEmptyDataView(mListView, folloingEmptyView);
			} else if (listType == USER_LIST_TYPE.INVITE_FRIEND) {
				ViewUtil.setEmptyDataView(mListView, folloingEmptyView);
			} else {
				mPTRListView.setMode(Mode.PULL_FROM_START);
				int res = 0;
				if (listType == USER_LIST_TYPE.FIND_FRIEND) {
					res = R.string.no_results;
				} else if (listType == USER_LIST_TYPE.FOLLOWER) {
					res = R.string.no_follower;
				}
				ViewUtil.setEmptyDataView(mListView, res);
			}
		}
	}

	private void initData() {
		// Nothing loads without an id. add_user_layout is hidden first, and each branch that needs
		// it shows it again.
		if (!TextUtils.isEmpty(id)) {
			findViewById(R.id.add_user_layout).setVisibility(View.GONE);
			if (listType == USER_LIST_TYPE.FIND_FRIEND) {
				UserRequest.getUserListByFilter(this, id, "find_friends",
						mPage, null, null);
				ViewUtil.setTopTitleNav(mTopNavigation, R.string.find_friend);
			} else if (listType == USER_LIST_TYPE.FOLLOWING) {
				// The add-user layout appears only on the current user's own following list.
				if (UserUtil.getUidStr().equals(id)) {
					findViewById(R.id.add_user_layout).setVisibility(
							View.VISIBLE);
				}
				ViewUtil.setTopTitleNav(mTopNavigation, R.string.following);
				getFollowingData();
			} else if (listType == USER_LIST_TYPE.FOLLOWER) {
				UserRequest.getUserListByFilter(this, id, "followers", mPage,
						null, null);
				ViewUtil.setTopTitleNav(mTopNavigation, R.string.follower);
			} else if (listType == USER_LIST_TYPE.INVITE_FRIEND) {
				findViewById(R.id.add_user_layout).setVisibility(View.VISIBLE);
				// Adds a 100x28 dp finish button to the right of the navigation bar. On click it
				// opens the group-name screen with mInviteList, or shows a toast if nobody is
				// selected.
				final View view = LayoutInflater.from(this).inflate(
						R.layout.item_invite_top, null);
				FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
						DensityUtil.dpToPx(this, 100.0F), DensityUtil.dpToPx(
								this, 28.0F));
				lp.gravity = Gravity.RIGHT | Gravity.CENTER;
				lp.rightMargin = getResources().getDimensionPixelSize(
						R.dimen.base_internal_spacing);
				view.setLayoutParams(lp);
				mTopNavigation.addContentLayout(view);
				view.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (mInviteList == null || mInviteList.size() == 0) {
							ToastUtil.showShortToast(R.string.please_select_friend);
						} else {
							ActivityUtils.startCreateGroupNameActivity(
									UserListActivity.this, mInviteList);
						}
					}
				});
				((TextView) view.findViewById(R.id.tv_finish))
						.setText(R.string.finish);
				// The candidates for inviting are the current following list, loaded the same way
				// as for FOLLOWING.
				getFollowingData();
			} else if (listType == USER_LIST_TYPE.GROUP_USER_LIST) {
				ViewUtil.setTopTitleNav(mTopNavigation, topName);
				findViewById(R.id.add_user_layout).setVisibility(View.VISIBLE);
				mGroupNameTv.setVisibility(View.VISIBLE);
				mSearchLayout.setVisibility(View.GONE);
				mGroupNameTv.setText(topName);
				// A member list passed in the intent is shown without a request; otherwise the
				// group's members are fetched.
				if (mUserList != null && mUserList.size() > 0) {
					userListAdapter.addItems(mUserList);
					mPTRListView.setMode(Mode.BOTH);
					ViewUtil.loadingView(this, View.GONE);
				} else {
					GroupRequest.getUserList(this, id, mPage);
				}
			} else if (listType == USER_LIST_TYPE.PHOTO_LIKE) {
				loadPhotoLikeData();
				findViewById(R.id.add_user_layout).setVisibility(View.VISIBLE);
				mGroupNameTv.setVisibility(View.VISIBLE);
				mSearchLayout.setVisibility(View.GONE);
				// The header count comes from the intent, while the likers arrive later through
				// PhotoLikeCommentTask or NullContextTask.
				ViewUtil.setLikeCount(mGroupNameTv, total);
			} else if (listType == USER_LIST_TYPE.EVENT_LIKE) {
				loadEventLikeData();
				findViewById(R.id.add_user_layout).setVisibility(View.VISIBLE);
				mGroupNameTv.setVisibility(View.VISIBLE);
				mSearchLayout.setVisibility(View.GONE);
				ViewUtil.setLikeCount(mGroupNameTv, total);
			}
			// For the current user's own lists the empty state is checked right away; other lists
			// are checked when their response event is handled.
			if (!TextUtils.isEmpty(id) && UserUtil.getUidStr().equals(id)) {
				handleEmptyData();
			}
		}
	}

	/**
	 * Requests the given page of likers for the event with action "like_lists".
	 */
	private void loadEventLikeData() {
		RequestEvent event = new RequestEvent();
		event.setEvent_id(id);
		event.setPage(mPage);
		EventRequest.requestEvent(this, event, "like_lists");
	}

	/**
	 * Loads pages after the first with the same filters as initData. FOLLOWING and INVITE_FRIEND
	 * always ask the server here.
	 */
	private void loadMore() {
		if (listType == USER_LIST_TYPE.FIND_FRIEND) {
			UserRequest.getUserListByFilter(this, id, "find_friends", mPage,
					null, null);
		} else if (listType == USER_LIST_TYPE.FOLLOWING) {
			UserRequest.getUserListByFilter(this, id, "following", mPage,
					null, null);
		} else if (listType == USER_LIST_TYPE.FOLLOWER) {
			UserRequest.getUserListByFilter(this, id, "followers", mPage,
					null, null);
		} else if (listType == USER_LIST_TYPE.INVITE_FRIEND) {
			UserRequest.getUserListByFilter(this, id, "following", mPage,
					null, null);
		} else if (listType == USER_LIST_TYPE.INVITE_FRIEND) {
			UserRequest.getUserListByFilter(this, id, "following", mPage,
					null, null);
		} else if (listType == USER_LIST_TYPE.GROUP_USER_LIST) {
			GroupRequest.getUserList(this, id, mPage);
		} else if (listType == USER_LIST_TYPE.PHOTO_LIKE) {
			loadPhotoLikeData();
		} else if (listType == USER_LIST_TYPE.EVENT_LIKE) {
			loadEventLikeData();
		}
	}

	/**
	 * Requests the given page of likers for the photo with action "like_lists".
	 */
	private void loadPhotoLikeData() {
		RequestPhoto photo = new RequestPhoto();
		photo.setPhoto_id(id);
		photo.setPage(mPage);
		PhotoRequest.requestPhoto(this, photo, "like_lists");
	}

	/**
	 * Undoes a search by clearing the highlight keyword and showing all of mUserList again.
	 * FOLLOWING and INVITE_FRIEND stay non-pullable, like their initial load; other types can pull
	 * both ways.
	 */
	final void resumeAdapter() {
		userListAdapter.setKeyword("");
		userListAdapter.clear();
		userListAdapter.addItems(mUserList);

		if (listType == USER_LIST_TYPE.FOLLOWING
				|| listType == USER_LIST_TYPE.INVITE_FRIEND) {
			mPTRListView.setMode(Mode.DISABLED);
		} else {
			mPTRListView.setMode(Mode.BOTH);
		}
	}

	private void searchItemViewListener() {
		mSearchLayout.getEditText().setHint(R.string.hint_search);
		mSearchLayout
				.setActionListener(new SearchItemView.SearchActionListener() {
					@Override
					public void onTextChanged(CharSequence s, int start,
							int before, int count) {
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start,
							int count, int after) {
					}

					@Override
					public void cancel() {
						// The list is always restored, but the keyboard is hidden only when the
						// field is empty.
						resumeAdapter();
						if (TextUtils.isEmpty(mSearchLayout.getEditText()
								.getText().toString())) {
							Utility.inputMethodHide(UserListActivity.this);
						}
					}

					@Override
					public void delete() {
						resumeAdapter();
					}

					@Override
					public void afterTextChanged(Editable s) {
						// Empty text restores the full list. Otherwise the filter is a
						// case-insensitive substring match on full name, then first name, then
						// last name. Each continue stops a user who matches several names from
						// being added twice. Pulling ends up disabled so paging cannot add to the
						// filtered view.
						if (TextUtils.isEmpty(s)) {
							resumeAdapter();
						} else {
							mPTRListView.setMode(Mode.PULL_FROM_START);
							List<BaseUser> users = new ArrayList<BaseUser>();
							String str = s.toString().toLowerCase();
							for (BaseUser user : mUserList) {
								if (user.getFullname().toLowerCase()
										.contains(str)) {
									users.add(user);
									continue;
								}
								if (!TextUtils.isEmpty(user.getFirst_name())
										&& user.getFirst_name().toLowerCase()
												.contains(str)) {
									users.add(user);
									continue;
								}
								if (!TextUtils.isEmpty(user.getLast_name())
										&& user.getLast_name().toLowerCase()
												.contains(str)) {
									users.add(user);
									continue;
								}
							}
							userListAdapter.clear();
							userListAdapter.setKeyword(str);
							userListAdapter.addItems(users);
							mPTRListView.setMode(Mode.DISABLED);
						}
					}
				});
	}

	/**
	 * Every list response passes through here, so the refresh spinner is stopped first. An empty
	 * page after page 1 limits pulling to refresh and shows a no-more-data toast without lowering
	 * mPage. An empty or null first page shows the empty state. Otherwise page 1 replaces the
	 * adapter and mUserList, and later pages are appended to both.
	 */
	private void setListData(List<? extends BaseUser> list) {
		mPTRListView.onRefreshComplete();
		if (list != null) {
			if (list.size() == 0 && mPage > 1) {
				if (listType != USER_LIST_TYPE.FOLLOWER
						|| listType != USER_LIST_TYPE.INVITE_FRIEND) {
					mPTRListView.setMode(Mode.PULL_FROM_START);
				}
				ToastUtil.message(this, R.string.tip_no_more_data);
			} else if (list.size() == 0 && mPage == 1) {
				handleEmptyData();
			} else {
				List<BaseUser> users = changeData(list);
				if (mPage == 1) {
					userListAdapter.clear();
					mUserList.clear();
				}
				userListAdapter.addItems(users);
				// mUserList is the source the local search filters and resumeAdapter restores, so
				// it is filled with the items just added to the adapter.
				for (BaseUser user : users) {
					mUserList.add(user);
				}
				mPTRListView.setMode(Mode.BOTH);
			}
		} else {
			if (mPage == 1) {
				handleEmptyData();
			}
		}
	}

	/**
	 * 设置是否关注
	 * 
	 * @param user
	 */
	private void setUserFollow(BaseUser user) {
		// Finds the adapter item with the same uid and posts the follow change. On the current
		// user's own FOLLOWING list the item is removed from both the adapter and mUserList;
		// elsewhere only its follow flag is updated. The break is needed because the loop would
		// otherwise keep iterating the list it just changed.
		for (BaseUser baseUser : userListAdapter.getItems()) {
			if (baseUser.getUidstr().equals(user.getUidstr())) {
				SocialUtil.postFollowEvent(SocialAction.FOLLOWING, this,
						user.getUidstr(), user.isIs_follow());
				if (id.equals(UserUtil.getUidStr())
						&& listType == USER_LIST_TYPE.FOLLOWING) {
					userListAdapter.getItems().remove(baseUser);
					mUserList.remove(baseUser);
					userListAdapter.notifyDataSetChanged();
				} else {
					baseUser.setIs_follow(user.isIs_follow());
					userListAdapter.notifyDataSetChanged();
				}
				break;
			}
		}
	}

	@Override
	protected void initializeData() {
		// Reads the extras: "id", "data" (title or group name), "count", "type" (a USER_LIST_TYPE)
		// and "data_list" (preloaded users).
		Bundle bd = getIntent().getExtras();
		if (bd != null) {
			id = bd.getString("id");
			topName = bd.getString("data");
			total = bd.getInt("count");
			listType = (USER_LIST_TYPE) bd.getSerializable("type");
			mUserList = bd.getParcelableArrayList("data_list");
		}
		// From here on mUserList is never null, so the later loops over it need no null checks.
		if (mUserList == null) {
			mUserList = new ArrayList<BaseUser>();
		}
		mInviteList = new ArrayList<BaseUser>();
		userListAdapter = new UserListAdapter(this, R.layout.item_user,
				listType);
		mListView.setAdapter(userListAdapter);
		super.initializeData();
	}

	@Override
	protected void initializeViews() {
		super.initializeViews();
		// The button in this empty view opens the find-friend screen.
		folloingEmptyView = LayoutInflater.from(this).inflate(
				R.layout.view_empty_no_find_friends, null);
		mTopNavigation = findViewById(R.id.top_navigation);
		folloingEmptyView.findViewById(R.id.btn_find_friend)
				.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						ActivityUtils.startFindFriendActivity(
								UserListActivity.this, false);
					}
				});
		searchItemViewListener();
	}

	@Override
	public void loadData() {
		// Page 1 goes through initData and later pages through loadMore. For a group already on
		// screen, mUserList is cleared so that a refresh fetches from the server instead of
		// showing the preloaded list again.
		if (mPage == 1) {
			if (listType == USER_LIST_TYPE.GROUP_USER_LIST && mUserList != null
					&& userListAdapter.getItems().size() > 0) {
				mUserList.clear();
			}
			initData();
		} else {
			loadMore();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Registers the onEvent handlers; onDestroy unregisters them.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * A "follow" event updates the follow state whatever its source. After that, only "lists"
	 * replies whose context is this activity and whose error code is "0" are applied. The finally
	 * block runs even after the early returns, so every UserListTask event hides the loading view
	 * and rechecks the empty state.
	 */
	public void onEvent(UserListTask event) {
		try {
			String action = event.action;
			if (action.equals("follow")) {
				UserModel user = event.getFirst();
				if (user != null) {
					setUserFollow(user);
				}
			}
			if (!action.equals("lists")) {
				return;
			}
			if (event.context != this) {
				return;
			}
			ViewUtil.loadingView(this, View.GONE);
			List<UserModel> list = event.parseItems();
			if (list != null && event.response.getError_code().equals("0")
					&& action.equals("lists")) {
				setListData(list);
			}
		} catch (Exception e) {
			handleDataError(e);
		} finally {
			ViewUtil.loadingView(this, View.GONE);
			handleEmptyData();
		}
	}

	/**
	 * A selection whose uid is already in mInviteList is removed when it is no longer invited. A
	 * uid not yet in the list is added, whatever its flag. The matching adapter item then takes
	 * the new is_invite flag.
	 */
	public void onEvent(UserSelectEvent event) {
		boolean hasItem = false;
		for (BaseUser user : mInviteList) {
			if (user.getUidstr().equals(event.user.getUidstr())) {
				hasItem = true;
				if (event.user.isIs_invite()) {
				} else {
					mInviteList.remove(user);
				}
				break;
			}
		}
		if (!hasItem) {
			mInviteList.add(event.user);
		}
		for (BaseUser user : userListAdapter.getItems()) {
			if (user.getUidstr().equals(event.user.getUidstr())) {
				user.setIs_invite(event.user.isIs_invite());
				userListAdapter.notifyDataSetChanged();
				break;
			}
		}
	}

	/**
	 * Any FinishEvent closes this screen.
	 */
	public void onEvent(FinishEvent event) {
		finish();
	}

	/**
	 * Applies only event-liker lists requested by this activity.
	 */
	public void onEvent(EventLikeCommentTask event) {
		if (event.context != this) {
			return;
		}
		if (event.action.equals("like_lists")) {
			ViewUtil.loadingView(this, View.GONE);
			List<? extends BaseUser> list = event.parseItems();
			setListData(list);
		}
	}

	/**
	 * Group member lists are applied with no context check. When topName is empty, the header is
	 * built from the members: "A" and "B" give "A,B,", the last comma is at 3, and "A,B" is shown.
	 * A single one-letter name gives index 1, which fails the > 1 test, so nothing is set.
	 */
	public void onEvent(GroupTask event) {
		if (event.action.equals("user_lists")) {
			try {
				ViewUtil.loadingView(this, View.GONE);
				List<? extends BaseUser> list = event.parseItems();
				setListData(list);
				if (TextUtils.isEmpty(topName)) {
					StringBuilder sb = new StringBuilder();
					for (BaseUser user : mUserList) {
						sb.append(user.getFullname() + ",");
					}
					int endIndex = sb.lastIndexOf(",");
					if (endIndex > 1) {
						String name = sb.substring(0, endIndex);
						mGroupNameTv.setText(name);
					}
				}
			} catch (Exception e) {
				handleDataError(e);
			} finally {
				handleEmptyData();
			}
		}
	}

	/**
	 * Liker lists that carry no context are cast to BaseUser lists and applied. Errors roll the
	 * page back, and the empty state is rechecked afterwards.
	 */
	public void onEvent(NullContextTask<?> event) {
		if (event.action.equals("like_lists")) {
			try {
				ViewUtil.loadingView(this, View.GONE);
				mPTRListView.onRefreshComplete();
				List<? extends BaseUser> list = (List<? extends BaseUser>) event
						.parseItems();
				setListData(list);
			} catch (Exception e) {
				handleDataError(e);
			} finally {
				handleEmptyData();
			}
		}
	}

	/**
	 * Applies only photo-liker lists requested by this activity.
	 */
	public void onEvent(PhotoLikeCommentTask event) {
		if (event.context != this) {
			return;
		}
		if (event.action.equals("like_lists")) {
			ViewUtil.loadingView(this, View.GONE);
			List<? extends BaseUser> list = event.parseItems();
			setListData(list);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void setContentView() {
		// Gives the layout that holds the list, the search view and the header views.
		setContentView(R.layout.activity_user_list);
	}
}
