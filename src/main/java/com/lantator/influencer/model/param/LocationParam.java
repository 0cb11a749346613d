/*
 * Returns one fixed places-lookup URL built from the influencer.server property or a default host.
 * getUrl ignores both action and the inherited url builder.
 */
package com.lantator.influencer.model.param;

import android.content.Context;

public class LocationParam extends BaseRequestParam {
    public LocationParam(Context context, String action) {
        super(context, action);
    }

    @Override
    public String getUrl() {
         return System.getProperty("influencer.server", "http://203.0.113.20") + "/awsinfluencer/Service/GooglePlaces/get_location_lists";
    }
}
