/*
 * Shows a photo's comment list and the users who liked it, and sends comments and like toggles.
 * All of these go through PhotoRequest calls tagged with an action string. The photo comes either
 * as a parcelable in the intent or, given only an id, from a "detail" request. Either way its id
 * becomes mCacheKey, which comment requests use. Replies arrive as PhotoLikeCommentTask and
 * PhotoTask events on the default EventBus, filtered to this activity, and each handler branches
 * on the same action names used when sending. A like click updates the view at once, and the
 * server's answer later replaces it.
 */
package com.lantator.influencer.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.lantator.influencer.api.PhotoRequest;
import com.lantator.influencer.database.UserDao;
import com.lantator.influencer.event.PhotoLikeCommentTask;
import com.lantator.influencer.event.PhotoTask;
import com.lantator.influencer.model.PhotoLikeCommentModel;
import com.lantator.influencer.model.PhotoModel;
import com.lantator.influencer.model.request.RequestPhoto;
import com.lantator.influencer.utils.ActivityUtils;
import com.lantator.influencer.utils.UserUtil;
import com.lantator.influencer.utils.ViewUtil;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * 图片详情界面，显示评论列表，点赞用户列表，并可以发表评论
 */
public class PhotoCommentActivity extends CommentActivity {

	public static final String TAG = PhotoCommentActivity.class.getSimpleName();
	private String mPhotoId;
	/**
	 * Null until the intent supplies it or the "detail" reply arrives; likeClick returns early
	 * while it is null.
	 */
	private PhotoModel mPhotoModel;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	@Override
	protected void initializeData() {
		mPhotoModel = getIntent().getParcelableExtra("data");
		mPhotoId = getIntent().getStringExtra("id");
		// With a parcelable model the like data is shown immediately; with only an id the model is
		// fetched, and likeData runs when the "detail" event comes back.
		if (mPhotoModel != null) {
			likeData();
			mCacheKey = mPhotoModel.getPhoto_id();
		} else {
			mCacheKey = mPhotoId;
			loadPhotoDetail();
		}
		// Called last, after mCacheKey has been chosen.
		super.initializeData();
	}

	@Override
	protected void initializeViews() {
		super.initializeViews();
	}

	/** 发表评论 */
	@Override
	protected void sendComment() {
		RequestPhoto requestPhoto = new RequestPhoto();
		requestPhoto.setPhoto_id(mCacheKey);
		requestPhoto.setText(mEditText.getText().toString());
		// Sends with action "comment"; the reply is handled in onEvent(PhotoLikeCommentTask).
		PhotoRequest.requestPhoto(this, requestPhoto, "comment");

		// The input is cleared as soon as the request is sent, before its result is known.
		mEditText.setText("");
	}

	/** 点赞用户列表跳转 */
	@Override
	protected void likeUserLayoutClick() {
		// Reads the id and like count from mPhotoModel, so it needs the model to be loaded.
		ActivityUtils.startUserListActivity(this, UserListActivity.USER_LIST_TYPE.PHOTO_LIKE, mPhotoModel.getPhoto_id(), mPhotoModel.getLike_amount());
	}

	/** 点赞按钮点击 */
	@Override
	protected void likeClick() {
		if (mPhotoModel == null) {
			return;
		}
		RequestPhoto requestPhoto = new RequestPhoto();
		requestPhoto.setPhoto_id(mPhotoModel.getPhoto_id());
		// Type "del" removes an existing like; an empty type adds one.
		requestPhoto.setType(mPhotoModel.isIs_like() ? "del" : "");
		PhotoRequest.requestPhoto(this, requestPhoto, "like");

		// Optimistic toggle: a liked photo with 10 likes shows as unliked with 9 until the
		// server's "like" reply corrects it.
		setLikeViewData(!mPhotoModel.isIs_like(), mPhotoModel.isIs_like() ? mPhotoModel.getLike_amount() - 1 : mPhotoModel.getLike_amount() + 1);
	}

	@Override
	protected void onListItemClick(AdapterView<?> parent, View view, int position, long id) {
	}

	private RequestPhoto loadCommentList() {
		RequestPhoto requestPhoto = new RequestPhoto();
		requestPhoto.setPhoto_id(mCacheKey);
		requestPhoto.setPage(mPage);
		// Requests the current mPage of comments for mCacheKey; results arrive under action
		// "comment_lists".
		PhotoRequest.requestPhoto(this, requestPhoto, "comment_lists");
		return requestPhoto;
	}

	private void loadPhotoDetail() {
		RequestPhoto requestPhoto = new RequestPhoto();
		requestPhoto.setPhoto_id(mCacheKey);
		PhotoRequest.requestPhoto(this, requestPhoto, "detail");
	}

	@Override
	public void loadData() {
		loadCommentList();
	}

	/** 评论列表，发表评论结果处理 */
	@SuppressWarnings("Duplicates")
	public void onEvent(PhotoLikeCommentTask task) {
		// Events from requests made by other contexts are ignored.
		if (task.context != this) {
			return;
		}

		if (task.action.equals("comment_lists")) {
			List<PhotoLikeCommentModel> list = task.parseItems();
			if (list != null) {
				// Page 1 replaces the adapter contents; later pages append.
				if (mPage == 1) {
					mCommentAdapter.clear();
				}
				mCommentAdapter.addItems(getAdapterData(list));
			}
			// Runs even for a null list, so the refresh indicator ends on failure too.
			onRefreshComplete(list);

			// Only an empty, non-null page marks the end of the list; a null list does not.
			if (list != null && list.size() == 0) {
				noMoreData();
			}
		} else if (task.action.equals("comment")) {
			PhotoLikeCommentModel commentModel = task.getFirst();
			if (commentModel != null) {
				// A returned comment counts as success and is inserted into the list; a null one
				// only shows the failure toast.
				Toast.makeText(this, 2131099733, Toast.LENGTH_SHORT).show();
				addNewOneComment(commentModel);
			} else {
				Toast.makeText(this, 2131099730, Toast.LENGTH_SHORT).show();
			}
		}
	}

	/** 点赞，点赞列表，图片详情结果处理 */
	@SuppressWarnings("Duplicates")
	public void onEvent(PhotoTask task) {
		if (task.context != this) {
			return;
		}

		if (task.action.equals("like")) {
			// Re-enables the like image once the server has answered.
			mLikeImg.setEnabled(true);
			PhotoModel photoModel = task.getFirst();
			if (photoModel != null) {
				mPhotoModel = photoModel;

				// On unlike, removes the first entry whose uid matches the current user; on like,
				// puts the current user at the front.
				if (!photoModel.isIs_like()) {
					for (int i = 0; i < mlikeUserList.size(); i++) {
						if (mlikeUserList.get(i).getUidstr().equals(UserUtil.getUidStr())) {
							mlikeUserList.remove(i);
							break;
						}
					}
				} else {
					mlikeUserList.add(0, UserDao.queryCurrentUser());
				}

				// The server's like state and count replace the optimistic values set in
				// likeClick.
				setLikeViewData(photoModel.isIs_like(), photoModel.getLike_amount());
				ViewUtil.addUserItem(mlikeUserList, mLikeUserGroupLayout);
			}
		} else if (task.action.equals("like_lists")) {
			List<PhotoModel> list = task.parseItems();
			if (list != null) {
				mlikeUserList = getLikeUser(list);
				ViewUtil.addUserItem(mlikeUserList, mLikeUserGroupLayout);
			}
		} else if (task.action.equals("detail")) {
			// Stores the fetched photo; a null reply leaves mPhotoModel null and shows no like
			// data.
			mPhotoModel = task.getFirst();

			if (mPhotoModel != null) {
				likeData();
			}
		}
	}

	/** 设置点赞用户，点赞相关的显示数据 */
	private void likeData() {
		// Requires mPhotoModel to be non-null; both callers check this first.
		mlikeUserList = getLikeUser(mPhotoModel.getLike_lists());
		setLikeViewData(mPhotoModel.isIs_like(), mPhotoModel.getLike_amount());
		ViewUtil.addUserItem(mlikeUserList, mLikeUserGroupLayout);
	}
}
