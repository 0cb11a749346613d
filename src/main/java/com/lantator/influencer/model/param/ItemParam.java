/*
 * Builds Item endpoints. The tag argument is stored as action, so getUrl returns the API root,
 * then Item/, then that action.
 */
package com.lantator.influencer.model.param;

import android.content.Context;

public class ItemParam extends BaseRequestParam{

    private final String itemBase = "Item/";

    public ItemParam(Context context,String tag) {
        super(context);
        this.action = tag;
    }

    @Override
    public String getUrl() {
        return url.append(itemBase).append(action).toString();
    }
}
