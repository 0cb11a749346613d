/*
 * The tag argument is stored as action while the tag field stays null. getUrl yields the API root,
 * then User/, then the action.
 */
package com.lantator.influencer.model.param;

import android.content.Context;

/**
 * 相关请求参数的封装类(用户相关)
 *
 */
public class UserParam extends BaseRequestParam {

    private String userBase = "User/";

    public UserParam(Context context, String tag) {
        super(context);
        this.action = tag;
    }

    @Override
    public String getUrl() {
        return url.append(userBase).append(action).toString();
    }
}
