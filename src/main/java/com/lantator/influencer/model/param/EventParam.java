/*
 * Builds Event endpoints. The two-argument base constructor sets action and names the tag after
 * the Context's class, so the URL is root plus Event/ plus action.
 */
package com.lantator.influencer.model.param;

import android.content.Context;

/**
 *与活动相关的接口全部可以用到此类进行外部动作拼接代表内部动作使用
 */
public class EventParam extends BaseRequestParam {

    private String userBase = "Event/";

    public EventParam(Context context, String tag) {
        super(context, tag);
    }
    @Override
    public String getUrl() {
        return url.append(userBase).append(action).toString();
    }
}
