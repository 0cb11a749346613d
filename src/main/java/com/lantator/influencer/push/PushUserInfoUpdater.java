/*
 * Listens on the default EventBus for UserListTask results whose action is "mark_baidu_user". It
 * reads the server's is_binding flag from the response and stores it through PushUtil. If the
 * stored flag is still not marked, it sends UserRequest.markBaiduUser again. The constructor
 * registers the instance, and the first matching event unregisters it. The static retryCount caps
 * the number of re-sends across all instances.
 */
package com.lantator.influencer.push;

import android.text.TextUtils;

import com.lantator.influencer.api.UserRequest;
import com.lantator.influencer.event.UserListTask;
import com.lantator.influencer.network.NetworkUtil;
import com.lantator.influencer.utils.Trace;
import com.lantator.influencer.utils.UserUtil;

import de.greenrobot.event.EventBus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***************************************************************************************************************************
 *
 * 1. 监听百度账号绑定状态
 *
 * 2. 服务器未标记绑定就发送网络请求同步推送用户信息
 *
 * 3. 失败时最多重试10次
 *
 *****************************************************************************************************************************/
public class PushUserInfoUpdater {
    public static final String TAG = PushUserInfoUpdater.class.getSimpleName() ;

    /**
     * Shared by every instance and private, so nothing but retryUpdatePushUserInfo changes it. It
     * grows by one per attempt made while online, even after the cap is hit or when no uid exists.
     */
    private static int retryCount = 0 ;

    public PushUserInfoUpdater() {
        EventBus.getDefault().register(this);
    }

    // 请求网络去更新推送用户信息
    private void retryUpdatePushUserInfo (UserListTask event) {
        // When offline, no request is sent and the counter is left unchanged.
        if ( NetworkUtil.isNetworkAvailable() ) {
            // Counts 0 to 9 allow a request, so at most ten re-sends occur; from 10 on the call
            // only logs.
            if ( retryCount < 10 ) {
                if ( !TextUtils.isEmpty(UserUtil.getUidStr()) )
                    UserRequest.markBaiduUser(event.context , PushUtil.getPushUserId(event.context) , PushUtil.getPushChannelId(event.context));
            } else {
                Trace.d( TAG + " update push user info times > 10 return ");
            }
            retryCount ++ ;
        } else {
            Trace.d( TAG + " retryUpdatePushUserInfo but network is not available  ");
        }
    }

    public void onEvent(UserListTask event) {
        if ( event.action.equals("mark_baidu_user"))  {
            // Unregisters on the first matching event, whether it succeeded or failed.
            EventBus.getDefault().unregister(this);
            if ( TextUtils.isEmpty(event.error) ) {
                String result = event.result;
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    // A missing key throws JSONException, which is caught below; the finally block
                    // still decides on a retry.
                    String err = jsonObj.getString("error_code") ;
                    if (!TextUtils.isEmpty(err) && err.equals("0")) {
                        JSONArray jsonArray = jsonObj.getJSONObject("data").getJSONArray("time_line") ;
                        // Returning here still runs the finally block, so an empty time_line leads
                        // to a retry unless a flag was marked earlier.
                        if ( jsonArray == null || jsonArray.length() <= 0 )    {
                            return ;
                        }
                        // Only the first time_line entry is read.
                        Boolean is_binding = ((JSONObject)jsonArray.get(0)).getBoolean("is_binding") ;
                        PushUtil.saveServerBindingFlag( event.context , is_binding.booleanValue()) ;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Checks the stored flag rather than this response, so a flag saved earlier
                    // also counts as success.
                    if ( PushUtil.isServerBindingMarked(event.context) ) {
                        Trace.d( TAG + " update push user info success");
                    } else {
                        Trace.d( TAG + " update push user info fail time:" + retryCount );
                        retryUpdatePushUserInfo(event);
                    }
                }
                return ;
            } else {
                Trace.d( TAG + " update push user info fail : " + event.error );
                retryUpdatePushUserInfo(event);
            }
        }
    }
}
