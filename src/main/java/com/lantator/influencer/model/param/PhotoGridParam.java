/*
 * Builds grid endpoints. The tag argument becomes action, and getUrl returns the API root followed
 * by Grid/ and that action.
 */
package com.lantator.influencer.model.param;

import android.content.Context;

public class PhotoGridParam extends BaseRequestParam {

    private final String photoBase = "Grid/";

    public PhotoGridParam(Context context, String tag) {
        super(context);
        this.action = tag;
    }

    @Override
    public String getUrl() {
        return url.append(photoBase).append(action).toString();
    }
}
