/*
 * Uses the same Custom/ path segment as CustomParam. The tag argument becomes action, so getUrl
 * yields root plus Custom/ plus action.
 */
package com.lantator.influencer.model.param;

import android.content.Context;

public class PopualrParam extends BaseRequestParam {

    private final String popualrBase = "Custom/";

    public PopualrParam(Context context, String tag) {
        super(context);
        this.action = tag;
    }

    @Override
    public String getUrl() {
        return url.append(popualrBase).append(action).toString();
    }
}
