/*
 * Builds Group endpoints. Action and a tag taken from the Context come from the base constructor,
 * and getUrl appends Group/ and then action.
 */
package com.lantator.influencer.model.param;

import android.content.Context;

public class GroupParam extends BaseRequestParam {

    private String group = "Group/";

    public GroupParam(Context context, String tag) {
        super(context, tag);
    }
    @Override
    public String getUrl() {
        return url.append(group).append(action).toString();
    }
}
