/*
 * Builds Blog endpoints. The constructor stores its tag argument as action, and getUrl appends
 * Blog/ and then that action to the root.
 */
package com.lantator.influencer.model.param;

import android.content.Context;

public class BlogParam extends BaseRequestParam{

    private final String blogBase = "Blog/";

    public BlogParam(Context context,String tag) {
        super(context);
        this.action = tag;
    }

    @Override
    public String getUrl() {
        return url.append(blogBase).append(action).toString();
    }

}
