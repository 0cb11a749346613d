/*
 * Builds Custom endpoints. The tag argument becomes action, so getUrl yields the API root, then
 * Custom/, then the action.
 */
package com.lantator.influencer.model.param;

import android.content.Context;

public class CustomParam extends BaseRequestParam {

    private final String customBase = "Custom/";

    public CustomParam(Context context, String tag) {
        super(context);
        this.action = tag;
    }

    @Override
    public String getUrl() {
        return url.append(customBase).append(action).toString();
    }
}
