/*
 * Builds Photo endpoints. The base constructor sets action and a tag taken from the Context, and
 * getUrl appends Photo/ and then action.
 */
package com.lantator.influencer.model.param;

import android.content.Context;

public class PhotoParam extends BaseRequestParam {

    private String userBase = "Photo/";

    public PhotoParam(Context context, String tag) {
        super(context, tag);
    }

    @Override
    public String getUrl() {
        return url.append(userBase).append(action).toString();
    }
}
