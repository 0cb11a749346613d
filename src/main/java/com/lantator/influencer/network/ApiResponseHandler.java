/*
 * Handles every finished API task: onEvent checks the task for a transport error, reads error_code
 * from the JSON result, shows a toast for known failure codes and stops, and otherwise parses the
 * body as a generic ResponseModel. From that model it stores unread notification counts, passes
 * the task on for follow and settings handling, and compares server cache stamps with stamps kept
 * in shared preferences to decide whether to refetch the following list and profile. The
 * following-list refetch is sent with the application instance as context, which is what lets
 * updateFollowingList recognise and save its answer.
 */
package com.lantator.influencer.network;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lantator.influencer.InfluencersApplication;
import com.lantator.influencer.R;
import com.lantator.influencer.api.UserRequest;
import com.lantator.influencer.database.NotifySettingDao;
import com.lantator.influencer.database.UserFollowDao;
import com.lantator.influencer.event.BaseResponseTask;
import com.lantator.influencer.event.BooleanHolder;
import com.lantator.influencer.event.NotificationTask;
import com.lantator.influencer.event.NotificationUnreadEvent;
import com.lantator.influencer.event.UserListTask;
import com.lantator.influencer.model.HeadModel;
import com.lantator.influencer.model.NotificationSettingModel;
import com.lantator.influencer.model.ResponseModel;
import com.lantator.influencer.model.UserModel;
import com.lantator.influencer.model.request.RequestUser;
import com.lantator.influencer.utils.Config;
import com.lantator.influencer.utils.SharePrefUtil;
import com.lantator.influencer.utils.ToastUtil;
import com.lantator.influencer.utils.Trace;
import com.lantator.influencer.utils.UserUtil;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONObject;

public class ApiResponseHandler {

	private static volatile ApiResponseHandler instance;
	private final static String TAG = ApiResponseHandler.class.getSimpleName();

	private ApiResponseHandler() {
	}

	/**
	 * Double-checked locking: the outer check keeps later calls cheap, the check inside the lock
	 * stops two threads that both saw null from each creating an instance, and the volatile field
	 * makes the finished instance visible to other threads.
	 */
	public static ApiResponseHandler getInstance() {
		if (instance == null) {
			synchronized (ApiResponseHandler.class) {
				if (instance == null) {
					instance = new ApiResponseHandler();
				}
			}
		}
		return instance;
	}

	/**
	 * For a 'follow' action answered with a user list, posts the first returned user's is_follow
	 * flag as a BooleanHolder; nothing is posted when there is no first user.
	 */
	private void handleFollowEvent(BaseResponseTask<?> task, int errorCode) {
		if (task.action.equals("follow")) {
			if (task instanceof UserListTask) {
				UserModel user = ((UserListTask) task).getFirst();
				if (user != null) {
					EventBus.getDefault().post(new BooleanHolder(user.isIs_follow()));
				}
			}
		}
	}

	private void updateFollowingList(BaseResponseTask<?> task, Context context) {
		// Only responses requested with the application instance as context are saved; the refetch
		// started in onEvent passes that instance, so its list replaces the stored follows, while
		// lists loaded with other contexts leave the database alone.
		if (context == InfluencersApplication.getInstance()) {
			if (task instanceof UserListTask) {
				UserListTask userListTask = (UserListTask) task;
				if (userListTask.action.equals("lists")) {
					RequestUser requestUser = (RequestUser) userListTask.getRequestParam().getRequestAsk();

					// Only the current user's own 'following' list is stored; a null or empty list
					// keeps the previous follows, because clearing happens only inside the size
					// check.
					if (requestUser.getUidstr().equals(UserUtil.getUidStr()) && requestUser.getType().equals("following")) {
						List<UserModel> userList = userListTask.parseItems();
						if (userList != null && userList.size() > 0) {
							Trace.d(" updateFollowingUserList size:" + userList.size());
							UserFollowDao.clearFollows(context);
							UserFollowDao.saveFollows(context, userList);
						}
					}

				}
			}
		}
	}

	/**
	 * Copies the four unread counters from the response head into the 'ife_user' preferences and
	 * posts a NotificationUnreadEvent so listeners can reread them; a response without a head or
	 * notification block changes nothing.
	 */
	public final static void saveUnreadCounts(ResponseModel response) {
		HeadModel headModel = response.getHead();
		if (headModel != null && headModel.getNotification() != null) {
			SharePrefUtil.saveShared("ife_user", "like_unread", headModel.getNotification().like);
			SharePrefUtil.saveShared("ife_user", "request_unread", headModel.getNotification().request);
			SharePrefUtil.saveShared("ife_user", "coment_unread", headModel.getNotification().comment);
			SharePrefUtil.saveShared("ife_user", "growth_unread", headModel.getNotification().growth);
			EventBus.getDefault().post(new NotificationUnreadEvent());
		}
	}

	/**
	 * Returns true only when processing should continue: a code that valueOf cannot map returns
	 * false, each listed code shows its message and returns false (130 also logs the user out),
	 * and any other constant reaches default and returns true.
	 */
	private boolean handleErrorCode(Context context, int errorCode) {
		Config.ErrorCode code = Config.ErrorCode.valueOf(errorCode);
		if (code == null) {
			return false;
		}
		switch (code) {
		case ERRORCODE130:
			Toast.makeText(context, R.string.user_not_login, Toast.LENGTH_LONG).show();
			UserUtil.logout(context);
			return false;
		case ERRORCODE134:
			Toast.makeText(context, R.string.user_not_exist, Toast.LENGTH_LONG).show();
			return false;
		case ERRORCODE135:
			Toast.makeText(context, R.string.user_connot_follow_self, Toast.LENGTH_LONG).show();
			return false;
		case ERRORCODE136:
			Toast.makeText(context, R.string.cannot_send_to_self, Toast.LENGTH_LONG).show();
			return false;
		case ERRORCODE141:
			Toast.makeText(context, R.string.like_or_unlike_failed, Toast.LENGTH_LONG).show();
			return false;
		case ERRORCODE142:
			Toast.makeText(context, R.string.favorite_or_unfavorite_failed, Toast.LENGTH_LONG).show();
			return false;
		case ERRORCODE143:
			Toast.makeText(context, R.string.relogin, Toast.LENGTH_LONG).show();
			return false;
		case ERRORCODE146:
			Toast.makeText(context, R.string.request_incorrect_error, Toast.LENGTH_LONG).show();
			return false;
		case ERRORCODE147:
			Toast.makeText(context, R.string.user_already_exists, Toast.LENGTH_LONG).show();
			return false;
		case ERRORCODE150:
			Toast.makeText(context, 2131099764, Toast.LENGTH_LONG).show();
			return false;
		case ERRORCODE163:
			Toast.makeText(context, 2131099751, Toast.LENGTH_LONG).show();
			// falls through to the message shown for 166
		case ERRORCODE166:
			Toast.makeText(context, R.string.log_or_like_require, Toast.LENGTH_LONG).show();
			return false;
		case ERRORCODE168:
			Toast.makeText(context, R.string.lower_app_warning, Toast.LENGTH_LONG).show();
			return false;
		default:
			break;
		}
		return true;
	}

	/**
	 * On success, 'setting' writes the values carried in the task's extras to the local settings
	 * store, while 'get_setting' parses the result again with NotificationSettingModel as the data
	 * type, replaces task.response and saves the first time_line item.
	 */
	private void handleSettingResponse(BaseResponseTask<?> task, int errorCode) {
		if (task instanceof NotificationTask) {
			NotificationTask notificationTask = (NotificationTask) task;
			if (task.action.equals("setting")) {
				if (errorCode == Config.ErrorCode.ERRORCODE0.getCode()) {
					if (notificationTask.extras != null) {
						NotifySettingDao.updateSettingItems(task.context, notificationTask.extras);
					}
				}
			} else if (task.action.equals("get_setting")) {
				if (errorCode == Config.ErrorCode.ERRORCODE0.getCode()) {
					Gson gson = new Gson();
					Type type = new TypeToken<ResponseModel<NotificationSettingModel>>() {
					}.getType();
					task.response = gson.fromJson(task.result, type);
					if (task.response != null && task.response.getData() != null) {
						List<?> items = task.response.getData().getTime_line();
						if (items != null && items.size() > 0) {
							NotificationSettingModel item = (NotificationSettingModel) items.get(0);
							NotifySettingDao.saveSetting(task.context, item);
						}
					}
				}
			}

		}
	}

	/**
	 * Shows the server-data error toast only when a network is available and never for the
	 * 'mark_baidu_user' action; with no network nothing is shown here.
	 */
	private void handleNetworkError(BaseResponseTask<?> task, Context context) {
		if (NetworkUtil.isNetworkAvailable() && !task.action.equals("mark_baidu_user")) {
			ToastUtil.errorGetServerData(context);
		}
	}
	
	public void onEvent(BaseResponseTask<?> task) {
		Context context = task.context;
		int errorCode = 0;
		if (TextUtils.isEmpty(task.error)) {
			try {
				// An empty result with no error is treated like a network failure; a missing
				// error_code or malformed JSON throws and is caught below, so no later step runs.
				if (!TextUtils.isEmpty(task.result)) {
					JSONObject object = new JSONObject(task.result);
					errorCode = object.getInt("error_code");
					if (!handleErrorCode(context, errorCode)) {
						return;
					}
					Gson gson = new Gson();
					Type type = new TypeToken<ResponseModel<Object>>() {
					}.getType();
					// Parsed with Object as the data type; handlers that need typed data, such as
					// get_setting, parse task.result again themselves.
					ResponseModel response = gson.fromJson(task.result, type);
					if (response != null) {
						saveUnreadCounts(response);
						handleFollowEvent(task, errorCode);
						handleSettingResponse(task, errorCode);
						if (errorCode == 0) {
							if (response.getHead() != null && response.getHead().getCache() != null) {
								int cacheTime = SharePrefUtil.getShareInt("ife_user", "following_cache");
								int serverTime = response.getHead().getCache().following;
								// Refetch only when the server stamp is nonzero and newer than the
								// stored one: stored 100 and server 150 requests up to 500
								// followed users and then stores 150, so a later response still
								// carrying 150 triggers nothing. The stored stamp is overwritten
								// even when the server value is lower or zero.
								if (serverTime > cacheTime && serverTime != 0) {
									UserRequest.getUserListByFilter(InfluencersApplication.getInstance(), UserUtil.getUidStr(), "following", 1, "500", null);
								}
								Trace.d("cacheTime:", "followingTime:" + cacheTime + ",serverFollowingTime:" + serverTime);
								SharePrefUtil.saveShared("ife_user", "following_cache", serverTime);

								cacheTime = SharePrefUtil.getShareInt("ife_user", "profile_cache");
								serverTime = response.getHead().getCache().profile;
								// Same stamp rule for the profile, which is refetched with the
								// caller's context.
								if (serverTime > cacheTime && serverTime != 0) {
									UserRequest.getProfile(context, UserUtil.getUidStr(), "me");
								}
								SharePrefUtil.saveShared("ife_user", "profile_cache", serverTime);
								Trace.d("cacheTime:", "profileTime:" + cacheTime + ",severProfileTime:" + serverTime);
							}
							updateFollowingList(task, context);
						}
					}

				} else {
					handleNetworkError(task, context);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			Trace.d(TAG + " onEvent network error ");
			handleNetworkError(task, context);
		}
	}

}
