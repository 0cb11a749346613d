/*
 * Builds HashTag endpoints. The base constructor sets action and a tag taken from the Context, and
 * getUrl appends HashTag/ and then action.
 */
package com.lantator.influencer.model.param;

import android.content.Context;

public class HashTagParam extends BaseRequestParam {

    private String userBase = "HashTag/";

    public HashTagParam(Context context, String tag) {
        super(context, tag);
    }
    @Override
    public String getUrl() {
        return url.append(userBase).append(action).toString();
    }
}
