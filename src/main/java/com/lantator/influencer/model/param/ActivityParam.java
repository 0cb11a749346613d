/*
 * Builds Activities endpoints. The tag argument is stored as action, so getUrl returns the API
 * root, then Activities/, then that action.
 */
package com.lantator.influencer.model.param;

import android.content.Context;

public class ActivityParam extends BaseRequestParam{

    private String activityBase = "Activities/";

    public ActivityParam(Context context,String tag) {
        super(context);
        this.action = tag;
    }

    @Override
    public String getUrl() {
        return url.append(activityBase).append(action).toString();
    }
}
