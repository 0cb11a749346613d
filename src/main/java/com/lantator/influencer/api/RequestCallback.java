/*
 * Carries an HTTP result back to the app. On failure it stores the message on the task and hides
 * the loading bar. On success it hands the raw body to the task's setResult. Either way it posts
 * the same task object on the default EventBus, so subscribers get the outcome of the request.
 */
package com.lantator.influencer.api;

import com.lantator.influencer.event.BaseResponseTask;
import com.lantator.influencer.model.param.BaseRequestParam;
import com.lantator.influencer.utils.Trace;
import com.lantator.influencer.utils.UIWidgetUtil;

import de.greenrobot.event.EventBus;

final class RequestCallback implements ResponseListener {
    final BaseResponseTask<?> action;
    final BaseRequestParam requestParam;

    RequestCallback(BaseResponseTask<?> action, BaseRequestParam requestParam) {
        this.action = action;
        this.requestParam = requestParam;
    }

    @Override
    public void onFailure(Exception e, String strMsg) {
        Trace.d("InfluencersApplication", "HttpDataManager request onFailure ,return :" + strMsg + ",action: " + action.action);
        // Subscribers can recognise a failure because the error field is set; the failure path
        // never calls setResult.
        action.error = strMsg;
        UIWidgetUtil.hideIfeLoadingBar(requestParam.getContext());
        EventBus.getDefault().post(action);
    }

    @Override
    public void onSuccess(Object data) {
        // The cast assumes the HTTP layer delivers the body as a String; any other type throws
        // ClassCastException.
        handleResponse((String) data);
    }


    public void handleResponse(String requestResult) {
        Trace.d("InfluencersApplication", "HttpDataManager request onSuccess thread id:" + Thread.currentThread().getId() + ",action: " + action.action);
        com.orhanobut.logger.Logger.json(requestResult);
        action.setResult(requestResult);
        EventBus.getDefault().post(action);
    }

}
