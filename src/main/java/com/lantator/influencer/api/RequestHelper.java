/*
 * Shared send path for every request class. sendRequest attaches the ask to the param, links the
 * task to the param, then posts to the param's URL. A RequestCallback reports the result back
 * through the task.
 */
package com.lantator.influencer.api;

import com.lantator.influencer.event.BaseResponseTask;
import com.lantator.influencer.model.param.BaseRequestParam;
import com.lantator.influencer.model.request.BaseAsk;
import com.lantator.influencer.network.HttpUtil;

public class RequestHelper {

    private static void executeRequest(BaseRequestParam requestParam, BaseResponseTask<?> action) {
        HttpUtil.postData(requestParam.getUrl(), requestParam, new RequestCallback(action,
                requestParam));
    }

    public static void sendRequest(BaseRequestParam requestParam, BaseResponseTask<?> action, BaseAsk ask) {
        // The ask must be attached before executeRequest runs, because postData receives the param
        // and the param is what carries the payload.
        requestParam.setData(ask);
        requestParam.setParamAsk(ask);
        // The param is linked to the task so that the param can be reached from the task when the
        // task is posted back.
        action.setRequestParam(requestParam);
        executeRequest(requestParam, action);
    }
}
