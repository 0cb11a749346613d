/*
 * Builds Story endpoints. The base constructor sets action and a tag taken from the Context, and
 * getUrl appends Story/ and then action.
 */
package com.lantator.influencer.model.param;

import android.content.Context;

public class StoryParam extends BaseRequestParam {

    private String userBase = "Story/";

    public StoryParam(Context context, String tag) {
        super(context, tag);
    }

    @Override
    public String getUrl() {
        return url.append(userBase).append(action).toString();
    }
}
