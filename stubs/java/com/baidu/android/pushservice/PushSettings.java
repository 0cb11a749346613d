// Stand-in for Baidu push's PushSettings, not served by any registry. Does nothing.
package com.baidu.android.pushservice;

import android.content.Context;

public class PushSettings {
    public static void enableDebugMode(Context context, boolean debug) {
    }
}
