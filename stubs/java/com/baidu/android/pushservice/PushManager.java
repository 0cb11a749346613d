// Stand-in for Baidu push's PushManager, not served by any registry. No push service is reached, so the
// work never binds and no push user or channel id is reported.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushManager {
    public static void startWork(Context context, int loginType, String apiKey) {
    }

    public static void stopWork(Context context) {
    }
}
