/*
 * Builds Reply endpoints. The constructor stores its tag argument as action, and getUrl appends
 * Reply/ and then that action to the root.
 */
package com.lantator.influencer.model.param;

import android.content.Context;

public class ReplyParam extends BaseRequestParam {

    private final String replyBase = "Reply/";

    public ReplyParam(Context context, String tag) {
        super(context);
        this.action = tag;
    }

    @Override
    public String getUrl() {
        return url.append(replyBase).append(action).toString();
    }
}
