/*
 * Base for request descriptors. Each subclass turns its action into an endpoint URL by appending a
 * module path segment and the action to a per-instance url builder. The same object also carries
 * the Context, an optional tag, the request body as a string from setData, and a BaseAsk supplied
 * through setParamAsk.
 */
package com.lantator.influencer.model.param;

import android.content.Context;

import com.lantator.influencer.model.request.BaseAsk;
import com.lantator.influencer.utils.Utility;

public abstract class BaseRequestParam {

    /**
     * Default API root, used when the system property influencer.server is unset. When that
     * property is set, the root becomes its value plus /photozontal/ApiV2_0/, so the property
     * should hold only the scheme and host.
     */
    public static final String BASE_URL = "http://203.0.113.10/photozontal/ApiV2_0/";

    // 拼接
    protected StringBuilder url = new StringBuilder(System.getProperty("influencer.server") == null ? BASE_URL : System.getProperty("influencer.server") + "/photozontal/ApiV2_0/");
    private Context context;
    protected String tag;
    public String action;
    public String data;
    private BaseAsk ask;

    public BaseRequestParam(Context context) {
        this.context = context;
    }

    public BaseRequestParam(Context context, String action) {
        this(context);
        this.action = action;
        // Sets the tag to the simple class name of the Context. The context must be non-null here,
        // because getClass is called on it.
        this.tag = context.getClass().getSimpleName();
    }

    public abstract String getUrl();

    public void setContext(Context context) {
        this.context = context;
    }

    /**
     * 设置请求动作
     *
     * @param action
     */
    public void setAction(String action) {
        this.action = action;
    }

    public void setData(Object data) {
        this.data = Utility.getGsonStr(data);
    }

    public Context getContext() {
        return context;
    }

    public String getData() {
        return data;
    }

    /**
     * 设置请求参数
     *
     * @param paramAsk
     */
    public void setParamAsk(BaseAsk paramAsk) {
        this.ask = paramAsk;
    }

    /**
     * 获取请求Ask对象
     */
    public BaseAsk getRequestAsk() {
        return ask;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }


}
