// Stand-in for Baidu Frontia's FrontiaApplication (cloud services init), not served by any registry. Does nothing.
package com.baidu.frontia;

import android.content.Context;

public class FrontiaApplication {
    public static void initFrontiaApplication(Context context) {
    }
}
