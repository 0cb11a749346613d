/*
 * Builds user-account requests: listing, registration, login, profile edits, following, account
 * binding and push-channel registration. Each one fills a RequestUser and sends it with a
 * UserParam and a UserListTask named by the same action. Some methods also put values on the
 * task's query, sort, count or cursor fields. Those values are not in the request; they come back
 * with the posted task for the subscriber to read.
 */
package com.lantator.influencer.api;

import android.content.Context;

import com.lantator.influencer.event.UserListTask;
import com.lantator.influencer.model.param.UserParam;
import com.lantator.influencer.model.request.RequestUser;
import com.lantator.influencer.push.PushUserInfoUpdater;

public class UserRequest extends RequestHelper {


    public static void listUsers(Context context, RequestUser user) {
        // Sends the caller's RequestUser exactly as given, without adding any fields.
        sendRequest(new UserParam(context, "lists"), new UserListTask(context, "lists"), user);
    }
    public static void changeHeadImg(final Context context,  String headimg) {

        UserParam param = new UserParam(context, "change_headimg");
        RequestUser user=new RequestUser();
        // Only the image field is set, so every other field of the new RequestUser keeps its
        // default.
        user.setUser_headimg(headimg);
        sendRequest(param, new UserListTask(context, "change_headimg"), user);
    }

    public static void register(final Context context, String userName, String pwd) {

        UserParam param = new UserParam(context, "register");
        RequestUser user=new RequestUser();
        user.setUser_name(userName);
        user.setPassword(pwd);
        sendRequest(param, new UserListTask(context, "register"), user);
    }

    public static void getUserListByType(final Context context, String sort, String type, int page) {

        // The page and the type are sent. The sort is only stored on the task, where the
        // subscriber can read it back.
        UserParam param = new UserParam(context, "lists");
        RequestUser user=new RequestUser();
        user.setPage(page);
        user.setType(type);
        UserListTask task=new UserListTask(context, "lists");
        task.sort = sort;
        sendRequest(param, task, user);
    }

    /**
     * The followerid is sent as uidstr, and count is a String that goes to setCount unchanged.
     */
    public static void getUserListByFilter(final Context context,  String followerid,
                                           String type, int page,String count, String filter) {

        UserParam param = new UserParam(context, "lists");
        RequestUser user=new RequestUser();
        user.setFilter(filter);
        user.setType(type);
        user.setUidstr(followerid);
        user.setPage(page);
        user.setCount(count);
        sendRequest(param, new UserListTask(context, "lists"), user);
    }

    public static void followUser(Context context, String followerId, String filter, String type, int page) {
        UserParam param = new UserParam(context, "follow");
        // The followed user's id goes in through the RequestUser constructor, and type is the only
        // other request field set here.
        RequestUser user=new RequestUser(followerId);
        user.setType(type);
        UserListTask task=new UserListTask(context, "follow");
        task.query = followerId;
        // A null or empty filter becomes "other". For example, filter null gives sort "other",
        // while any non-empty filter is kept as it is.
        task.sort = (filter == null || filter.isEmpty()) ? "other" : filter;
        // The page is not sent with a follow request; it comes back on the task as count, next to
        // the id kept in query.
        task.count = page;
        sendRequest(param, task, user);
    }

    public static void login(final Context context, final String mobile,
                             final String password, String type, String token, String openid) {
        UserParam param = new UserParam(context, "login");
        RequestUser user=new RequestUser();
        // The mobile value is sent as user_name, together with the password, login type, token and
        // openid.
        user.setUser_name(mobile);
        user.setPassword(password);
        user.setType(type);
        user.setToken(token);
        user.setOpenid(openid);
        sendRequest(param, new UserListTask(context, "login"), user);
    }

    public static void modifyUser(final Context context, String uname, String pwd, String company,
                                  String fullname, String aboutme, String user_headimg, String followerId) {

        UserParam param = new UserParam(context, "modify");
        // All seven values go through the RequestUser constructor in this order, so the argument
        // order must match that constructor.
        RequestUser user=new RequestUser(uname, pwd, company, fullname, aboutme, user_headimg,followerId);
        sendRequest(param, new UserListTask(context, "modify"), user);

    }

    public static void getProfile(final Context context, String followerId, String sort) {

        UserParam param = new UserParam(context, "profile");
        RequestUser user=new RequestUser(followerId);
        UserListTask task=new UserListTask(context, "profile");
        // The followerId is both sent, through the constructor, and kept on task.query. The sort
        // is kept only on the task.
        task.query = followerId;
        task.sort = sort;
        sendRequest(param, task, user);

    }

    public static void bindAccount(final Context context, String type, String authcode) {

        UserParam param = new UserParam(context, "binding");
        RequestUser user=new RequestUser();
        user.setType(type);
        // The auth code is sent in the token field.
        user.setToken(authcode);
        UserListTask task=new UserListTask(context, "binding");
        // The binding type is sent and is also kept on task.cursor for the subscriber.
        task.cursor = type;
        sendRequest(param, task, user);
    }

    /**
     *  @功能描述  向服务器同步百度云用户信息
     */
    public static void markBaiduUser(Context context,
                                     String yunUserId,
                                     String channelId) {
        new PushUserInfoUpdater();
        // The push user id and the channel id go out in the yun_userid and channel_id fields under
        // the mark_baidu_user action.
        UserParam param = new UserParam(context, "mark_baidu_user");
        RequestUser user=new RequestUser();
        user.setYun_userid(yunUserId);
        user.setChannel_id(channelId);
        sendRequest(param, new UserListTask(context, "mark_baidu_user"), user);

    }
}
